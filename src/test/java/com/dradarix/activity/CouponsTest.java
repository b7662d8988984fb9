/*
 * Robolectric tests of PreferentialCouponsActivity for project 2 against a freshly reset
 * replacement server. open() waits until shareText is filled, which marks the loaded coupon data.
 * Each test then clicks the coupon items: share targets, SMS and QR submission through
 * PreferentialSubmitActivity, the project link and the visit booking layer. Sent share requests
 * are read from the recorded request lists of WXAPIFactory and YXAPIFactory.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.util.UserPrefs;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;

import im.yixin.sdk.api.YXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/** The coupon page of 绿地花园 (project 2): shown, shared, got by SMS and as a QR code, a visit booked. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	/**
	 * The project name and coupon text that the WeChat share message must contain.
	 */
	private static final String TEXT = "绿地花园，绿地花园购房优惠券，凭券购房优惠1万元";

	@Before
	public void setUp() {
		// Shell.server resets the database singleton and points the app at the replacement server
		// before each test.
		Shell.server();
	}

	static PreferentialCouponsActivity open() {
		PreferentialCouponsActivity a = Robolectric.buildActivity(PreferentialCouponsActivity.class,
				new Intent().putExtra("per_project_id", "2")).setup().get();
		// Waits up to 10 seconds for the coupon load to set shareText.
		Shell.waitFor(() -> !"".equals(a.shareText), 10);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void couponShownSharedAndProjectOpened() {
		PreferentialCouponsActivity a = open();
		assertEquals("绿地花园购房优惠券，凭券购房优惠1万元", text(a, R.id.tv_project_summary_name));
		// The validity range is relative to today: 10 days back to 60 days ahead, joined by "-".
		assertEquals(LocalDate.now().minusDays(10) + "-" + LocalDate.now().plusDays(60), text(a, R.id.tv_item_house_discounts_mini_price));
		assertEquals("每套房限用一张，不可兑现，不与其他优惠同享", text(a, R.id.tv_item_house_discounts_mini_area));

		// The right title button opens the share layer; the share ids do not match their labels,
		// so the test follows the labels.
		a.findViewById(R.id.common_single_right).performClick();
		assertEquals(View.VISIBLE, a.popupLayer.getVisibility());
		assertEquals("微信好友", text(a, R.id.tv_popup_share_friends));
		a.findViewById(R.id.tv_popup_share_friends).performClick();
		// The last entry of sentRequests is the request just sent.
		SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
		assertTrue(((WXTextObject) wx.message.mediaObject).text.contains(TEXT));
		assertEquals("微信朋友圈", text(a, R.id.tv_popup_share_weibo));
		a.findViewById(R.id.tv_popup_share_weibo).performClick();
		wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.scene);
		// Counting before the click checks that exactly one Yixin request is added.
		int yx = YXAPIFactory.sentRequests.size();
		assertEquals("易信朋友圈", text(a, R.id.tv_popup_share_copy));
		a.findViewById(R.id.tv_popup_share_copy).performClick();
		assertEquals(yx + 1, YXAPIFactory.sentRequests.size());
		assertEquals("新浪微博", text(a, R.id.tv_popup_share_wechat));
		a.findViewById(R.id.tv_popup_share_wechat).performClick();
		// The Weibo share completes asynchronously; a second try is refused at once with the
		// already-shared toast.
		Shell.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10);
		a.findViewById(R.id.tv_popup_share_wechat).performClick();
		assertEquals("您已经分享过这个优惠券了", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.item_coupons_third).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("project_id"));

		a.findViewById(R.id.common_single_right).performClick();
		// With the share layer open, back hides the layer and leaves the activity running.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, a.popupLayer.getVisibility());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void couponBySmsAndAsQrCode() throws Exception {
		PreferentialCouponsActivity a = open();
		a.findViewById(R.id.item_coupons_first).performClick();
		// The first item opens the form with submit_type 1. The success toast shows the phone
		// masked as 138****8000 and a coupon number beginning Q2-8000-.
		PreferentialSubmitActivity sms = submit(shadowOf(a).getNextStartedActivity(), 1);
		Shell.waitFor(sms::isFinishing, 10);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("优惠券已发送至138****8000，券号Q2-8000-"));

		a.findViewById(R.id.item_coupons_second).performClick();
		// a file where the QR folder goes: the save fails, and the form stays for another try
		File folder = new File(Environment.getExternalStorageDirectory(), "zft/QR");
		// A plain file at zft/QR makes the QR folder impossible to create, which forces the save
		// to fail.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		PreferentialSubmitActivity qr = submit(shadowOf(a).getNextStartedActivity(), 2);
		Shell.waitFor(() -> "二维码保存失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10);
		// After the failure the progress dialog is closed and the form stays open, so the same
		// screen can retry.
		assertFalse(qr.progressDialog.isShowing());
		assertFalse(qr.isFinishing());
		folder.delete();
		// With the blocking file removed, the same form is submitted again and now saves.
		qr.findViewById(R.id.btn_preferential_confirm).performClick();
		Shell.waitFor(qr::isFinishing, 10);
		assertEquals("二维码保存成功,在SDCard中的zft/QR目标下。", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "zft/QR").listFiles();
		// Exactly one non-empty QR image is expected in the folder.
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	/**
	 * Checks the form's type and project name extras, then builds the form, fills name and phone
	 * and taps confirm; the caller waits for the result.
	 */
	private static PreferentialSubmitActivity submit(Intent intent, int type) {
		assertEquals(type, intent.getIntExtra("submit_type", 0));
		assertEquals("绿地花园", intent.getStringExtra("per_project_name"));
		PreferentialSubmitActivity s = Robolectric.buildActivity(PreferentialSubmitActivity.class, intent).setup().get();
		((EditText) s.findViewById(R.id.et_preferential_name)).setText("张三");
		((EditText) s.findViewById(R.id.et_preferential_phone)).setText("13800138000");
		s.findViewById(R.id.btn_preferential_confirm).performClick();
		return s;
	}

	@Test
	public void bookAVisit() {
		PreferentialCouponsActivity a = open();
		a.findViewById(R.id.item_coupons_fourth).performClick();
		assertEquals(View.VISIBLE, a.bookingLayer.getVisibility());
		a.findViewById(R.id.tv_appointment_time).performClick();
		// Confirming the picker without changes selects the current hour, shown as "yyyy-MM-dd
		// HH时".
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH时").format(new Date()), text(a, R.id.tv_appointment_time));
		((EditText) a.findViewById(R.id.et_booking_name)).setText("张三");
		((EditText) a.findViewById(R.id.et_booking_phone)).setText("13800138000");
		a.findViewById(R.id.rb_booking_woman).performClick();
		// The woman radio button sets the salutation sent with the booking.
		assertEquals("女士", a.defaultSalutation);
		a.findViewById(R.id.tv_request_project_booking_submit).performClick();
		// A successful booking closes the layer and toasts the confirmation.
		Shell.waitFor(() -> a.bookingLayer.getVisibility() == View.GONE, 10);
		assertEquals("预约成功，置业顾问将尽快与您联系", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookingChecksInOrderAndExpiredLogin() {
		PreferentialCouponsActivity a = open();
		a.findViewById(R.id.item_coupons_fourth).performClick();
		View submit = a.findViewById(R.id.tv_request_project_booking_submit);
		submit.performClick();
		assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_booking_name)).setText("张三");
		submit.performClick();
		assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_booking_phone)).setText("12800138000");
		submit.performClick();
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_booking_phone)).setText("13800138000");
		submit.performClick();
		assertEquals("请填写预约时间", ShadowToast.getTextOfLatestToast());
		// The time is set directly, without the picker, to reach the server call.
		a.appointmentTimeView.setText("2030-03-07 14时");
		// a member the server does not know: code 301 logs out
		UserPrefs.setMemberId(a, "9999");
		submit.performClick();
		Shell.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10);
		assertEquals("", UserPrefs.getMemberId(a));
		// After the server's logout reply the stored member id is cleared, but the booking layer
		// stays open.
		assertEquals(View.VISIBLE, a.bookingLayer.getVisibility());
	}
}
