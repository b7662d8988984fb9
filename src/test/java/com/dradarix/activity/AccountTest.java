/*
 * Robolectric tests of the password-change screen against the replacement server, plus static
 * helpers that other account tests call. loginNewMember registers a new phone through ApiClient
 * and stores the member id. submit then builds a screen, fills its fields and clicks its button.
 * The expected toasts check local refusals first, then the server's wrong-password and
 * expired-login replies.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.TestServer;
import com.dradarix.api.ApiClient;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Password change against the replacement server, and the helpers of the account tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {
	private Context app;

	@Before
	public void setUp() {
		// Only TestServer.start is called, not Shell.server, so the app database is not reopened
		// between these tests.
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	static String newPhone() {
		// "139" plus eight zero-padded digits: nanoTime ending in 00000042 gives "13900000042".
		// Each call gives an 11-digit number that is unlikely to be registered yet.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	/** A fresh member registered on the server and stored as the logged-in user. */
	static String loginNewMember(Context c, String password) throws Exception {
		// The password goes through StringUtil2.encrypt before register, and the new id is read
		// from MemberInfo.MemberId.
		String id = new ApiClient(c).register(newPhone(), StringUtil2.encrypt(password), "新用户", "t")
				.getJSONObject("MemberInfo").getString("MemberId");
		UserPrefs.setMemberId(c, id);
		return id;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void awaitToast(final String text) throws Exception {
		Shell.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}, 30);
	}

	/** Starts the screen, types the texts into the fields and taps the button. */
	static <T extends Activity> T submit(Class<T> screen, int button, int[] fields, String... texts) {
		T a = Robolectric.buildActivity(screen).setup().get();
		// Fields and texts are paired by index, so texts needs at least fields.length entries.
		for (int i = 0; i < fields.length; i++) {
			type(a, fields[i], texts[i]);
		}
		a.findViewById(button).performClick();
		return a;
	}

	private MinePasswordActivity password(String old, String neu, String confirm) {
		return submit(MinePasswordActivity.class, R.id.password_submit_btn,
				new int[] { R.id.password_old, R.id.password_new, R.id.password_confirm }, old, neu, confirm);
	}

	@Test
	public void changePasswordThenLoginWithTheNewOne() throws Exception {
		loginNewMember(app, "123456");
		final MinePasswordActivity a = password("123456", "654321", "654321");
		awaitToast("密码修改成功");
		// A successful change finishes the screen; the toggles below still work on the finishing
		// activity.
		assertTrue(a.isFinishing());
		a.findViewById(R.id.visible_toggle_old).performClick();
		// 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 | 144), and 129 is the
		// hidden form (1 | 128). Each toggle click flips between the two.
		assertEquals(145, a.oldPasswordEdit.getInputType());
		a.findViewById(R.id.visible_toggle_old).performClick();
		assertEquals(129, a.oldPasswordEdit.getInputType());
		a.findViewById(R.id.visible_toggle_new).performClick();
		a.findViewById(R.id.visible_toggle_confirm).performClick();
		assertEquals(145, a.newPasswordEdit.getInputType());
		assertEquals(145, a.confirmPasswordEdit.getInputType());
	}

	@Test
	public void passwordChangeRefusals() throws Exception {
		loginNewMember(app, "123456");
		// These toasts are asserted without waiting, so the empty, same and mismatch checks must
		// happen before any request is sent.
		password("123456", "", "654321");
		assertEquals("请将密码填写完整！", ShadowToast.getTextOfLatestToast());
		password("123456", "123456", "123456");
		assertEquals("新密码不能与原密码一致!", ShadowToast.getTextOfLatestToast());
		MinePasswordActivity a = password("123456", "654321", "654320");
		assertEquals("新密码，两次输入的内容不一致!", ShadowToast.getTextOfLatestToast());
		// A mismatch also empties both new-password fields.
		assertEquals("", a.newPasswordEdit.getText().toString());
		assertEquals("", a.confirmPasswordEdit.getText().toString());
		password("12345", "54321", "54321");
		assertEquals("密码位数必须大于6位！", ShadowToast.getTextOfLatestToast());
		// A wrong old password passes the local checks and is refused by the server, so its toast
		// is awaited.
		password("1234567", "654321", "654321");
		awaitToast("原密码错误");
		// The server does not know this member id. The app answers by clearing the stored id and
		// toasting the expired-login message.
		UserPrefs.setMemberId(app, "999999");
		password("123456", "654321", "654321");
		Shell.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "".equals(UserPrefs.getMemberId(app));
			}
		}, 30);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
