/*
 * Runs the group-buying screen for three cities and checks what each one shows. Beijing has a
 * pager of groups, with a call panel, sharing, sign-up and back handling. Guangzhou has no group,
 * so it shows a table of wanted estates with sign-up, expand and search. Shanghai is used for the
 * sign-up form's checks and for the countdown running out. Every test first calls Shell.server()
 * in setUp. It then opens the activity through open(), which stores the city in UserPrefs before
 * the activity is built.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.activity.PurchaseActivity;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.TimeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import im.yixin.sdk.api.YXAPIFactory;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Group viewing (Beijing's groups) and no group in the city (Guangzhou's most wanted), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void setUp() {
		Shell.server();
	}

	/**
	 * The city id and name are written to UserPrefs before the activity is built, so the screen is
	 * set up for that city. The fragment appears in ll_purchase_container only after setup, so the
	 * test waits for it (limit 10) before returning.
	 */
	static PurchaseActivity open(int cityId, String cityName) {
		UserPrefs.setCityId(RuntimeEnvironment.getApplication(), cityId);
		UserPrefs.setCityName(RuntimeEnvironment.getApplication(), cityName);
		PurchaseActivity a = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		Shell.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.ll_purchase_container) != null, 10);
		return a;
	}

	/**
	 * Counts only the children that are VISIBLE. Rows that are GONE or INVISIBLE are skipped, so
	 * the result is 5 when the table is folded and 8 when it is expanded.
	 */
	static int shown(android.view.ViewGroup rows) {
		int n = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			n += rows.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void groupsOfBeijingSignUpAndBack() {
		PurchaseActivity a = open(1, "北京");
		View page = a.getSupportFragmentManager().findFragmentById(R.id.ll_purchase_container).getView();
		ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((RadioGroup) page.findViewById(R.id.indicatorRadioGroup)).getChildCount());
		assertEquals("400-601-1037", text(page, R.id.phoneText));
		// the group ends 20 days from today at 20:00 (seed)
		long days = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(20).atTime(20, 0)).toDays();
		assertTrue(text(page, R.id.countdownView).startsWith("剩余" + days + "天"));
		// The main looper is idled after the page changes, so the page-change handling has run
		// before phoneText is read.
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals("400-605-1185", text(page, R.id.phoneText));
		// the page's phone icon opens the call panel
		pager.findViewById(R.id.iv_purchase_house_tel).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.detailLayout).getVisibility());
		// The call intent carries the number of the current page (page 1), not that of the first
		// page.
		page.findViewById(R.id.callButton).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-605-1185", call.getDataString());
		page.findViewById(R.id.cancelButton).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.detailLayout).getVisibility());
		// The count before signing up is kept, so the test can check that it rises by one after
		// submitting.
		int registered = Integer.parseInt(text(page, R.id.registeredNumber));

		// share: WeChat chat, Yixin moments, then Weibo (authorized by the stand-in), a repeat refused
		page.findViewById(R.id.rightTabButton).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.shareOverlay).getVisibility());
		page.findViewById(R.id.shareToMoments).performClick();
		// The last entry of WXAPIFactory.sentRequests is the request that the tap just sent.
		SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
		assertTrue(((WXTextObject) wx.message.mediaObject).text.startsWith("开团啦！龙湖壹号，团购价优惠5%，"));
		assertEquals(View.GONE, page.findViewById(R.id.shareOverlay).getVisibility());
		// The size of the Yixin request list is taken first, so the next tap must add exactly one
		// request.
		int yx = YXAPIFactory.sentRequests.size();
		page.findViewById(R.id.shareToSms).performClick();
		assertEquals(yx + 1, YXAPIFactory.sentRequests.size());
		page.findViewById(R.id.shareToFriends).performClick();
		// The Weibo share finishes asynchronously, so the test waits for the success toast. The
		// second tap is refused at once, with no wait.
		Shell.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10);
		page.findViewById(R.id.shareToFriends).performClick();
		assertEquals("您已经分享过这个看房团信息了!", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.groupButton).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.picker_layout).getVisibility());
		page.findViewById(R.id.dateInput).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The picker is confirmed without changing anything, so the field gets the picker's
		// default date: tomorrow, in yyyy/MM/dd form.
		picker.findViewById(R.id.btn_confirm).performClick();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(tomorrow.getTime()), text(page, R.id.dateInput));
		((EditText) page.findViewById(R.id.nameInput)).setText("王小明");
		((EditText) page.findViewById(R.id.phoneInput)).setText("13800138000");
		page.findViewById(R.id.submitButton).performClick();
		// The sign-up answer arrives asynchronously, and the hint layout showing marks that it has
		// come. By then the count has risen by one and the picker form is closed.
		Shell.waitFor(() -> page.findViewById(R.id.hintLayout).getVisibility() == View.VISIBLE, 10);
		assertEquals(String.valueOf(registered + 1), text(page, R.id.registeredNumber));
		assertTrue(text(page, R.id.hintText).endsWith("400-800-1234"));
		assertEquals(View.GONE, page.findViewById(R.id.picker_layout).getVisibility());

		// The first back press only closes the hint layout. The second one finishes the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, page.findViewById(R.id.hintLayout).getVisibility());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void noGroupInGuangzhouWantedSignUpAndSearch() {
		PurchaseActivity a = open(3, "广州");
		View page = a.getSupportFragmentManager().findFragmentById(R.id.ll_purchase_container).getView();
		assertTrue(text(page, R.id.noticeText).startsWith("亲！广州暂时没有可抱团楼盘"));
		android.widget.TableLayout rows = (android.widget.TableLayout) page.findViewById(R.id.itemTable);
		// Only five rows exist at first. Expanding later brings the visible count to 8.
		assertEquals(5, rows.getChildCount());
		assertEquals("阳光壹号", text(rows.getChildAt(0), R.id.purchase_item_title));
		View third = rows.getChildAt(2);
		assertEquals("碧桂园国际", text(third, R.id.purchase_item_title));
		// The count is parsed by removing the text suffix, leaving only the number.
		int count = Integer.parseInt(text(third, R.id.purchase_no_count).replace("人已报名", ""));

		third.findViewById(R.id.purchase_item_body).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.add_group_layout).getVisibility());
		((EditText) page.findViewById(R.id.dialogNameInput)).setText("李四");
		((EditText) page.findViewById(R.id.dialogPhoneInput)).setText("13900139000");
		page.findViewById(R.id.dialogSubmitButton).performClick();
		Shell.waitFor(() -> page.findViewById(R.id.tipLayout).getVisibility() == View.VISIBLE, 10);
		// The new count is written on the same table row that was tapped.
		assertEquals((count + 1) + "人已报名", text(third, R.id.purchase_no_count));
		assertTrue(text(page, R.id.tipText).endsWith("请拨打400-800-1234"));
		assertEquals(View.GONE, page.findViewById(R.id.add_group_layout).getVisibility());
		page.findViewById(R.id.expandButton).performClick();
		assertEquals(8, shown(rows));
		// After expanding, row index 2 still shows the raised count.
		assertEquals((count + 1) + "人已报名", text(rows.getChildAt(2), R.id.purchase_no_count));
		page.findViewById(R.id.expandButton).performClick();
		assertEquals(5, shown(rows));

		((EditText) page.findViewById(R.id.searchEdit)).setText("御景");
		// Setting the search text starts the search, with no button pressed. The test waits until
		// search_layout is shown.
		Shell.waitFor(() -> page.findViewById(R.id.search_layout).getVisibility() == View.VISIBLE, 10);
		android.widget.ListView results = (android.widget.ListView) page.findViewById(R.id.result_list);
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("御景湾", text(results.getAdapter().getView(0, null, results), R.id.result_item_name));
		// A null view is passed, so the click is handled by the position alone.
		results.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.add_group_layout).getVisibility());
		((EditText) page.findViewById(R.id.searchEdit)).setText("");
		assertEquals(View.VISIBLE, page.findViewById(R.id.list_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.search_layout).getVisibility());
	}

	@Test
	public void signUpChecksAndCountdownEnd() {
		PurchaseActivity a = open(2, "上海");
		View page = a.getSupportFragmentManager().findFragmentById(R.id.ll_purchase_container).getView();
		page.findViewById(R.id.groupButton).performClick();
		View submit = page.findViewById(R.id.submitButton);
		submit.performClick();
		// Every field is empty, so the empty-field toast appears first.
		assertEquals("输入框不可为空，请完善资料！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.phoneInput)).setText("1380013800");
		submit.performClick();
		// The phone has only 10 digits, but the name and date are still empty, so the empty check
		// runs before the length check.
		assertEquals("输入框不可为空，请完善资料！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.nameInput)).setText(" ");
		((EditText) page.findViewById(R.id.dateInput)).setText("2026/12/20");
		submit.performClick();
		// A name of a single space counts as filled, so the 11-digit phone check is the one that
		// fails.
		assertEquals("手机号必须为11位数字!", ShadowToast.getTextOfLatestToast());
		// the server refuses a sign-up with a blank name (code 102): its message is shown
		((EditText) page.findViewById(R.id.phoneInput)).setText("13800138000");
		submit.performClick();
		// The request reaches the server, and the server's own refusal message is shown as the
		// toast. The form stays open.
		Shell.waitFor(() -> "请填写您的姓名".equals(ShadowToast.getTextOfLatestToast()), 10);
		assertEquals(View.VISIBLE, page.findViewById(R.id.picker_layout).getVisibility());

		// the countdown reaching zero closes the group
		TimeTextView countdown = (TimeTextView) page.findViewById(R.id.countdownView);
		countdown.setTimes(new long[] { 0, 0, 0, 1 });
		// All elements of the array are zero except the last. After two seconds of main-looper
		// time, the countdown text ends with the closed marker and groupButton is disabled.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(text(page, R.id.countdownView).endsWith("截止"));
		assertTrue(!page.findViewById(R.id.groupButton).isEnabled());
	}
}
