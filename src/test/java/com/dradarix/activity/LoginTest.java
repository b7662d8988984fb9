/*
 * Exercises LoginActivity and RegisterActivity from field input through AccountTest's helpers, to
 * the submit button, the server call and what ends up in UserPrefs. setUp calls TestServer.start()
 * and keeps the base URL it returns, which the QQ and Weibo tests use to predict avatar URLs. The
 * third-party tests start each sign-in, wait for the login screen to finish, and then check the
 * stored name and avatar against the id the sign-in stored. The refusal tests check each
 * validation toast in turn. loginFailsWithoutTheServer points the server property at an
 * unreachable port and calls TestServer.start() again in finally.
 */
package com.dradarix.activity;

import static com.dradarix.activity.AccountTest.awaitToast;
import static com.dradarix.activity.AccountTest.newPhone;
import static com.dradarix.activity.AccountTest.submit;
import static com.dradarix.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.TestServer;
import com.dradarix.api.ApiClient;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;
import com.tencent.tauth.TAuthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Account, QQ and Weibo login and register against the replacement server and the sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {
	/**
	 * The application context that holds every UserPrefs value these tests read.
	 */
	private Context app;
	/**
	 * Base URL from TestServer.start(); expected avatar URLs are built on it.
	 */
	private String base;

	@Before
	public void setUp() {
		base = TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Fills account and password and taps function_button_third through AccountTest.submit, then
	 * returns the activity so callers can check whether it finished.
	 */
	private LoginActivity login(String account, String pwd) {
		return submit(LoginActivity.class, R.id.function_button_third, new int[] { R.id.user_account, R.id.user_password }, account, pwd);
	}

	@Test
	public void accountLoginStoresTheMember() throws Exception {
		// The padding around the number is dropped before sending, since the stored phone has no
		// spaces.
		final LoginActivity a = login(" 13800138000 ", "123456");
		// The activity finishes only after a successful login, so finishing is the signal here;
		// the wait allows 30.
		Shell.waitFor(() -> a.isFinishing(), 30);
		assertEquals("1001", UserPrefs.getMemberId(app));
		assertEquals("示例用户", UserPrefs.getUserName(app));
		assertEquals("13800138000", UserPrefs.getUserPhone(app));
	}

	@Test
	public void qqLoginBindsTheQqUser() throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The QQ entry starts TAuthView; the test then builds that activity from the same intent
		// so that its sign-in runs and reports back.
		a.findViewById(R.id.social_login_layout).performClick();
		Intent auth = shadowOf(a).getNextStartedActivity();
		assertEquals(TAuthView.class.getName(), auth.getComponent().getClassName());
		Robolectric.buildActivity(TAuthView.class, auth).setup();
		Shell.waitFor(() -> a.isFinishing(), 30);
		String openId = UserPrefs.getQqOpenId(app);
		// The stored name is the fixed prefix followed by the open id from its 29th character on
		// (substring(28)).
		assertEquals("QQ用户" + openId.substring(28), UserPrefs.getUserName(app));
		assertEquals(base + "/img/qq_" + openId + "_40", UserPrefs.getAvatarUrl(app));
		assertFalse(UserPrefs.getMemberId(app).isEmpty());
	}

	@Test
	public void weiboLoginBindsTheWeiboUser() throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The Weibo entry completes without the test driving any other activity.
		a.findViewById(R.id.other_login_layout).performClick();
		Shell.waitFor(() -> a.isFinishing(), 30);
		String uid = UserPrefs.getSinaUserId(app);
		assertEquals("微博用户" + uid, UserPrefs.getUserName(app));
		assertEquals(base + "/img/weibo_" + uid + ".png", UserPrefs.getAvatarUrl(app));
		assertFalse(UserPrefs.getMemberId(app).isEmpty());
	}

	@Test
	public void registerLogsTheNewMemberIn() throws Exception {
		final RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String phone = newPhone();
		type(r, R.id.accountInput, phone);
		// passwordInput takes the nickname and confirmInput the password, the same order that
		// register() below passes them in.
		type(r, R.id.passwordInput, "小明");
		type(r, R.id.confirmInput, "abc123");
		r.findViewById(R.id.clearAccountIcon).performClick();
		// Input type 145 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144),
		// so after the tap the password field shows plain text.
		assertEquals(145, r.confirmInput.getInputType());
		r.findViewById(R.id.agreementLink).performClick();
		Intent page = shadowOf(r).getNextStartedActivity();
		assertEquals("http://portal.example/html/protocol.html", page.getStringExtra("webview_url"));
		r.findViewById(R.id.registerButton).performClick();
		Shell.waitFor(() -> r.isFinishing(), 30);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("小明", UserPrefs.getUserName(app));
		// Logging in again directly with the encrypted password must return the same member id
		// that registration stored.
		assertEquals(UserPrefs.getMemberId(app), new ApiClient(app).login(phone, StringUtil2.encrypt("abc123"), "t")
				.getJSONObject("MemberInfo").getString("MemberId"));
	}

	@Test
	public void loginRefusals() throws Exception {
		// A blank account is refused before any request is made, so the toast can be read at once,
		// without waiting.
		login("  ", "123456");
		assertEquals("请输入邮箱或者手机号码！", ShadowToast.getTextOfLatestToast());
		login("13800138000", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		// A wrong password is refused by the server, so the toast is awaited; the activity stays
		// open and no member id is stored.
		LoginActivity a = login("13800138000", "1234567");
		awaitToast("密码错误");
		assertFalse(a.isFinishing());
		assertEquals("", UserPrefs.getMemberId(app));
	}

	@Test
	public void loginFailsWithoutTheServer() throws Exception {
		try {
			// Port 1 on loopback refuses the connection, so every request fails; finally calls
			// TestServer.start() again, whatever the outcome.
			System.setProperty("house.server", "http://127.0.0.1:1");
			LoginActivity a = login("13800138000", "123456");
			awaitToast("登陆失败！");
			assertFalse(a.progressDialog.isShowing());
			// a third-party login whose member bind fails
			LoginActivity q = Robolectric.buildActivity(LoginActivity.class).setup().get();
			// The dialog is set and shown by hand, so the test can see MemberLoginTask dismiss it
			// when the member bind fails.
			q.progressDialog = new ProgressDialog(q);
			q.progressDialog.show();
			new MemberLoginTask(q, "qq", "", "openid", "QQ登录", "device").execute();
			// The earlier identical toast is cleared, so the wait below can only be satisfied by
			// the task's own failure toast.
			ShadowToast.reset();
			awaitToast("登陆失败！");
			assertFalse(q.progressDialog.isShowing());
		} finally {
			TestServer.start();
		}
	}

	private RegisterActivity register(String phone, String nick, String pwd) {
		return submit(RegisterActivity.class, R.id.registerButton,
				new int[] { R.id.accountInput, R.id.passwordInput, R.id.confirmInput }, phone, nick, pwd);
	}

	@Test
	public void registerRefusals() throws Exception {
		// Checks run in this order: empty phone, 10-digit phone, empty nickname, empty password, a
		// 5-character password, and then an already registered number, which only the server can
		// refuse.
		register(" ", "小明", "abc123");
		assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
		register("1390000000", "小明", "abc123");
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		register(newPhone(), "", "abc123");
		assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
		register(newPhone(), "小明", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		register(newPhone(), "小明", "abc12");
		assertEquals("密码必须为6-16位！", ShadowToast.getTextOfLatestToast());
		register("13800138000", "小明", "abc123");
		awaitToast("该账号已注册");
		ShadowToast.reset();
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// After this tap isAgreed is false, and the register tap then does nothing visible, not
		// even a toast.
		r.findViewById(R.id.clearPasswordIcon).performClick();
		type(r, R.id.accountInput, newPhone());
		r.findViewById(R.id.registerButton).performClick();
		assertFalse(r.isAgreed);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// rightButton starts LoginActivity and finishes the register screen.
		r.findViewById(R.id.rightButton).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertTrue(r.isFinishing());
	}

}
