package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.TestServer;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.share.ShareUtil;
import com.dradarix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import im.yixin.sdk.api.YXAPIFactory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	static ActivityController<DetailActivity> start(String projectId) throws Exception {
		final ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("project_id", projectId)).setup();
		await(() -> c.get().detailBean != null);
		return c;
	}

	static DetailActivity open(String projectId) throws Exception {
		return start(projectId).get();
	}

	static String text(View a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(DetailActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static Intent click(DetailActivity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(a).getNextStartedActivity();
	}

	static void toast(final String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openShowsTheProjectAndKeepsItInHistory() throws Exception {
		DetailActivity a = open("1");
		assertEquals("保利城", text(a, R.id.textview_detail_project_name_id));
		assertEquals("1078", text(a, R.id.textview_detail_unit_price_id));
		assertEquals("万元/套起", text(a, R.id.textview_detail_unit_price_unit_id));
		assertEquals("地铁沿线", text(a, R.id.textview_detail_feature_1_id));
		assertEquals("保利地产", text(a, R.id.textview_detail_developer_name_id));
		assertEquals("(0条)", text(a, R.id.textview_detail_comment_count_id));
		assertEquals("11", text(a, R.id.textview_center_count_id));
		assertEquals("1 / 9", text(a, R.id.textview_detail_top_image_counter_id));
		assertEquals(View.VISIBLE, a.salesLabel.getVisibility());
		assertEquals(View.VISIBLE, a.mainHouseTypeLayout.getVisibility());
		assertEquals(2, a.houseTypeGridView.getAdapter().getCount());
		a.autoScrollHandler.handleMessage(android.os.Message.obtain(null, 2));
		assertEquals("3 / 9", text(a, R.id.textview_detail_top_image_counter_id));
		a.findViewById(R.id.layout_detail_feature_toggle_id).performClick();
		assertEquals("收起详情", text(a, R.id.textview_detail_feature_toggle_id));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_feature_detail_id).getVisibility());
		assertEquals("保利城", SQLiteHistoryBean.queryByProjectID(a, "1").getProjectName());
	}

	@Test
	public void followAsksForLoginThenRaisesTheCount() throws Exception {
		ActivityController<DetailActivity> c = start("2");
		DetailActivity a = c.get();
		String before = text(a, R.id.textview_center_count_id);
		assertEquals(LoginActivity.class.getName(), click(a, R.id.layout_center_detail_id).getComponent().getClassName());
		assertEquals("您还没有登录，请登录", ShadowToast.getTextOfLatestToast());
		UserPrefs.setMemberId(a, "1001");
		c.pause().stop().restart().start().resume();
		toast("关注成功");
		assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(a, R.id.textview_center_count_id)));
	}

	@Test
	public void callBookAndNavigate() throws Exception {
		DetailActivity a = open("1");
		a.findViewById(R.id.detail_bottom_tab_sales_phone).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_sales_phone_panel_id).getVisibility());
		assertEquals("tel:400-601-1037", click(a, R.id.button_detail_sales_phone_call_id).getDataString());

		a.findViewById(R.id.detail_bottom_tab_booking).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.layout_detail_sales_phone_panel_id).getVisibility());
		((EditText) a.findViewById(R.id.edittext_detail_appointment_name_id)).setText("李四");
		a.findViewById(R.id.radiobutton_detail_appointment_female_id).performClick();
		assertEquals("女士", a.salesGender);
		((EditText) a.findViewById(R.id.edittext_detail_appointment_phone_id)).setText("13912345678");
		a.findViewById(R.id.textview_detail_appointment_time_id).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.btn_confirm).performClick();
		assertTrue(text(a, R.id.textview_detail_appointment_time_id).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d时"));
		a.findViewById(R.id.textview_detail_submit_appointment_id).performClick();
		toast("预约成功，置业顾问将尽快与您联系");
		assertEquals(View.GONE, a.findViewById(R.id.layout_detail_appointment_panel_id).getVisibility());

		a.findViewById(R.id.detail_bottom_tab_navigation).performClick();
		assertEquals("请下载并安装《高德地图》App后重试", ShadowToast.getTextOfLatestToast());
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		shadowOf(a.getPackageManager()).installPackage(amap);
		Intent navi = click(a, R.id.detail_bottom_tab_navigation);
		assertTrue(navi.getDataString().startsWith("androidamap://navi?sourceApplication=找房通&poiname=保利城&poiid=1&lat=39.9"));
	}

	@Test
	public void shareToWeiboWeChatAndYixin() throws Exception {
		final DetailActivity a = open("4");
		final String url = ((com.dradarix.bean.DetailImageInfoBean) a.galleryImages.get(0)).getImageUrl();
		await(() -> DiscCacheUtil.findInCache(url, ImageLoader.getInstance().getDiscCache()) != null);
		ShareUtil.saveAccessToken(a, "5001", "token", "86400", String.valueOf(System.currentTimeMillis()));
		a.findViewById(R.id.detail_bottom_tab_mortgage).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_share_panel_id).getVisibility());
		a.findViewById(R.id.textview_detail_share_house_id).performClick();
		await(() -> ShareUtil.hasShared(a, a.shareLink));
		assertTrue(ShareUtil.hasShared(a, a.shareLink));
		a.findViewById(R.id.textview_detail_share_house_id).performClick();
		assertEquals("您已经分享过这个楼盘了", ShadowToast.getTextOfLatestToast());

		WXAPIFactory.sentRequests.clear();
		a.findViewById(R.id.textview_detail_share_weixin_friend_id).performClick();
		a.findViewById(R.id.textview_detail_share_weixin_timeline_id).performClick();
		assertEquals(2, WXAPIFactory.sentRequests.size());
		SendMessageToWX.Req timeline = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		assertEquals(a.detailBean.getProjectName(), timeline.message.title);
		YXAPIFactory.sentRequests.clear();
		a.findViewById(R.id.textview_detail_share_yixin_id).performClick();
		assertEquals(1, YXAPIFactory.sentRequests.size());
	}

	@Test
	public void entriesOpenMortgageCouponsFeatureNewsMapTransportAndGallery() throws Exception {
		DetailActivity a = open("3");
		Intent mortgage = click(a, R.id.imageview_detail_loan_mortgage_id);
		assertEquals(MortgageCalculatorActivity.class.getName(), mortgage.getComponent().getClassName());
		assertEquals("48100", mortgage.getStringExtra("unit_price"));
		assertEquals("3", click(a, R.id.layout_coupons_id).getStringExtra("per_project_id"));
		Intent feature = click(a, R.id.textview_detail_feature_2_id);
		assertEquals(FilterResultActivity.class.getName(), feature.getComponent().getClassName());
		assertEquals("名校学区", feature.getStringExtra("PageName"));
		assertEquals("2", feature.getStringExtra("FeatureID"));
		assertEquals(ProjectNewsActivity.class.getName(), click(a, R.id.layout_detail_project_news_id).getComponent().getClassName());
		Intent map = click(a, R.id.layout_detail_map_entry_id);
		assertEquals(a.detailBean.getLatitude(), map.getStringExtra("lat"));
		Intent bus = click(a, R.id.layout_detail_public_transport_id);
		assertEquals("公交信息", bus.getStringExtra("transportation_title"));
		assertEquals(a.detailBean.getPublicTransport(), bus.getStringExtra("transportation_info"));
		a.imageViewPager.getChildAt(0).performClick();
		Intent album = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailShowImageInAlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(4, ((ArrayList) album.getSerializableExtra("detail_images_bean_list")).size());
		a.houseTypeGridView.performItemClick(null, 1, 1);
		Intent types = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailShowImagesPagerActivity.class.getName(), types.getComponent().getClassName());
		assertEquals(1, types.getIntExtra("detail_image_index", -1));
		assertEquals(3, ((ArrayList) types.getSerializableExtra("detail_images_bean_list")).size());
	}

	@Test
	public void commentsLoadAtTheBottomAndWritingNeedsLogin() throws Exception {
		final DetailActivity a = open("3");
		assertEquals("(3条)", text(a, R.id.textview_detail_comment_count_id));
		View content = a.scrollView.getChildAt(0);
		a.scrollView.scrollTo(0, content.getMeasuredHeight() - a.scrollView.getHeight());
		a.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0));
		await(() -> a.commentLoaded);
		assertEquals(3, ((android.widget.ListView) a.findViewById(R.id.listview_detail_comments_id)).getAdapter().getCount());
		assertEquals(View.GONE, a.commentLoadingView.getVisibility());
		assertEquals(LoginActivity.class.getName(), click(a, R.id.layout_detail_write_comment_id).getComponent().getClassName());
		UserPrefs.setMemberId(a, "1001");
		Intent write = click(a, R.id.layout_detail_write_comment_id);
		assertEquals(ProjectEditCommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("3", write.getStringExtra("project_id"));
	}

	@Test
	public void bookingChecksRunInOrder() throws Exception {
		DetailActivity a = open("1");
		EditText name = (EditText) a.findViewById(R.id.edittext_detail_appointment_name_id);
		EditText phone = (EditText) a.findViewById(R.id.edittext_detail_appointment_phone_id);
		String[][] steps = {{"", "", "请填写您的姓名"}, {"王五", "", "请填写您的手机号码"}, {"王五", "1234", "请填写正确的手机号码"},
				{"王五", "13912345678", "请填写预约时间"}};
		for (String[] step : steps) {
			name.setText(step[0]);
			phone.setText(step[1]);
			a.findViewById(R.id.textview_detail_submit_appointment_id).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void anExpiredLoginIsClearedOnOpen() throws Exception {
		UserPrefs.setMemberId(RuntimeEnvironment.getApplication(), "9999");
		Robolectric.buildActivity(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("project_id", "1")).setup();
		toast("登录已失效，请重新登录");
		assertEquals("", UserPrefs.getMemberId(RuntimeEnvironment.getApplication()));
	}
}
