/*
 * Drives the project detail screen and the screens it opens under Robolectric, with a local test
 * server running. Each test builds an activity from an Intent carrying a project id and waits for
 * the fetched detail. It then clicks views and checks the text shown, the latest toast and the
 * Intent started. Helpers start the screen, read TextView text, click and collect the next started
 * Intent, and wait for a toast. Touch helpers lay out the current ViewPager page and send pinch
 * and drag events, whose effect is read back through the ImageView matrix. Login state is set
 * through UserPrefs between steps, so the order of steps within a test matters.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.TestServer;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.share.ShareUtil;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.imagezoomviewpager.PhotoView;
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
		// Runs before every test so each test's requests have the server to reach; its returned
		// value is not needed in this class.
		TestServer.start();
	}

	/**
	 * Runs the activity through create, start and resume with the project id extra. It then polls
	 * until detailBean is set, so callers get a screen whose detail has arrived. The controller is
	 * returned so tests can drive later lifecycle steps themselves.
	 */
	static ActivityController<DetailActivity> start(String projectId) throws Exception {
		final ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("project_id", projectId)).setup();
		// Without this wait the assertions would race the asynchronous detail load.
		Shell.waitFor(() -> c.get().detailBean != null, 30);
		return c;
	}

	static DetailActivity open(String projectId) throws Exception {
		return start(projectId).get();
	}

	/**
	 * Reads the TextView with this id under any root view, so list rows and other windows can be
	 * read too; the cast fails if the id names another kind of view.
	 */
	static String text(View a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(DetailActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Clicks, then drains pending main-looper work so posted handlers run, then pops the next
	 * Intent the activity started. It returns null when the click started nothing, and the offline
	 * test relies on that.
	 */
	static Intent click(DetailActivity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * ShadowToast keeps only the latest toast, and one raised from background work may come after
	 * the call returns, so this polls until the text matches.
	 */
	static void toast(final String text) throws Exception {
		Shell.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openShowsTheProjectAndKeepsItInHistory() throws Exception {
		ActivityController<DetailActivity> c = start("1");
		final DetailActivity a = c.get();
		// These values are what project 1's detail from the test server must display.
		assertEquals("保利城", text(a, R.id.textview_detail_project_name_id));
		assertEquals("1078", text(a, R.id.textview_detail_unit_price_id));
		assertEquals("万元/套起", text(a, R.id.textview_detail_unit_price_unit_id));
		assertEquals("地铁沿线", text(a, R.id.textview_detail_feature_1_id));
		assertEquals("保利地产", text(a, R.id.textview_detail_developer_name_id));
		assertEquals("(0条)", text(a, R.id.textview_detail_comment_count_id));
		assertEquals(a.detailBean.getFocusNum(), text(a, R.id.textview_center_count_id));
		// The top image counter starts at the first of 9 images.
		assertEquals("1 / 9", text(a, R.id.textview_detail_top_image_counter_id));
		assertEquals(View.VISIBLE, a.salesLabel.getVisibility());
		assertEquals(View.VISIBLE, a.mainHouseTypeLayout.getVisibility());
		assertEquals(2, a.houseTypeGridView.getAdapter().getCount());
		// The top album advances on its own, so reaching the second image shows that the
		// auto-scroll runs.
		Shell.waitFor(() -> "2 / 9".equals(text(a, R.id.textview_detail_top_image_counter_id)), 30);
		assertEquals("2 / 9", text(a, R.id.textview_detail_top_image_counter_id));
		// back from a screen opened from the detail, the album scrolls on
		c.pause().stop().restart().start().resume();
		Shell.waitFor(() -> "3 / 9".equals(text(a, R.id.textview_detail_top_image_counter_id)), 30);
		// Expanding the features panel flips the toggle label and shows the hidden detail layout.
		a.findViewById(R.id.layout_detail_feature_toggle_id).performClick();
		assertEquals("收起详情", text(a, R.id.textview_detail_feature_toggle_id));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_feature_detail_id).getVisibility());
		// Opening the detail stored the project in the SQLite history, looked up here by project
		// id.
		assertEquals("保利城", SQLiteHistoryBean.queryByProjectID(a, "1").getProjectName());
		// The background image opens the video player with the project's video URL.
		Intent video = click(a, R.id.layout_detail_background_image_id);
		assertEquals(MediaPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(a.detailBean.getProjectVideo(), video.getStringExtra("video_url"));
		Intent gallery = click(a, R.id.layout_detail_gallery_entry_id);
		// The gallery entry passes its images as a serializable ArrayList; for project 1 it holds
		// two, while the top counter shows 9.
		assertEquals(2, ((ArrayList) gallery.getSerializableExtra("detail_images_bean_list")).size());
	}

	@Test
	public void followAsksForLoginThenRaisesTheCount() throws Exception {
		ActivityController<DetailActivity> c = start("29");
		DetailActivity a = c.get();
		String before = text(a, R.id.textview_center_count_id);
		// With no member id stored, follow starts LoginActivity instead and toasts the login
		// prompt.
		assertEquals(LoginActivity.class.getName(), click(a, R.id.layout_center_detail_id).getComponent().getClassName());
		assertEquals("您还没有登录，请登录", ShadowToast.getTextOfLatestToast());
		// Stands for a completed login by storing a member id directly.
		UserPrefs.setMemberId(a, "1001");
		// The follow is sent on the return to the screen, not on a second click.
		c.pause().stop().restart().start().resume();
		toast("关注成功");
		// Counts are compared as integers, e.g. 12 before must become 13 after.
		assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(a, R.id.textview_center_count_id)));
	}

	@Test
	public void callBookAndNavigate() throws Exception {
		DetailActivity a = open("1");
		// The sales-phone tab shows its panel, and the call button starts an Intent whose data is
		// a tel: URI.
		a.findViewById(R.id.detail_bottom_tab_sales_phone).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_sales_phone_panel_id).getVisibility());
		assertEquals("tel:400-601-1037", click(a, R.id.button_detail_sales_phone_call_id).getDataString());

		a.findViewById(R.id.detail_bottom_tab_booking).performClick();
		// Switching to the booking tab hides the phone panel.
		assertEquals(View.GONE, a.findViewById(R.id.layout_detail_sales_phone_panel_id).getVisibility());
		((EditText) a.findViewById(R.id.edittext_detail_appointment_name_id)).setText("李四");
		a.findViewById(R.id.radiobutton_detail_appointment_female_id).performClick();
		// The gender radio button stores its label in salesGender.
		assertEquals("女士", a.salesGender);
		((EditText) a.findViewById(R.id.edittext_detail_appointment_phone_id)).setText("13912345678");
		// The time field opens a picker dialog; confirming it writes a date and an hour into the
		// field, matched by pattern so the test does not depend on the preselected time.
		a.findViewById(R.id.textview_detail_appointment_time_id).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.btn_confirm).performClick();
		assertTrue(text(a, R.id.textview_detail_appointment_time_id).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d时"));
		// A complete form is submitted; success is toasted and the booking panel closes.
		a.findViewById(R.id.textview_detail_submit_appointment_id).performClick();
		toast("预约成功，置业顾问将尽快与您联系");
		assertEquals(View.GONE, a.findViewById(R.id.layout_detail_appointment_panel_id).getVisibility());

		a.findViewById(R.id.detail_bottom_tab_navigation).performClick();
		// With the map app missing, navigation only toasts a prompt to install it.
		assertEquals("请下载并安装《高德地图》App后重试", ShadowToast.getTextOfLatestToast());
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		// Installing a package with the app's name makes the same tap start a navigation Intent
		// whose URI carries the project name, the id and a latitude near 39.9.
		shadowOf(a.getPackageManager()).installPackage(amap);
		Intent navi = click(a, R.id.detail_bottom_tab_navigation);
		assertTrue(navi.getDataString().matches("androidamap://navi\\?sourceApplication=[^&]+&poiname=保利城&poiid=1&lat=39\\.9.*"));
	}

	@Test
	public void shareToWeiboWeChatAndYixin() throws Exception {
		final DetailActivity a = open("4");
		final String url = ((com.dradarix.bean.DetailImageInfoBean) a.galleryImages.get(0)).getImageUrl();
		// Waits until the first gallery image is in the image loader's disc cache before the share
		// steps start.
		Shell.waitFor(() -> DiscCacheUtil.findInCache(url, ImageLoader.getInstance().getDiscCache()) != null, 30);
		// The tab with this id is the one that shows the share panel.
		a.findViewById(R.id.detail_bottom_tab_mortgage).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_share_panel_id).getVisibility());
		a.findViewById(R.id.textview_detail_share_house_id).performClick();
		// The share completes in the background and is recorded per share link, so the test polls
		// ShareUtil.hasShared for that link.
		Shell.waitFor(() -> ShareUtil.hasShared(a, a.shareLink), 30);
		assertTrue(ShareUtil.isWeiboAuthorized(a));
		// A second share of the same link is refused with a toast.
		a.findViewById(R.id.textview_detail_share_house_id).performClick();
		assertEquals("您已经分享过这个楼盘了", ShadowToast.getTextOfLatestToast());

		// The SDK factories used here expose static sentRequests lists; clearing them first makes
		// the counts cover only these clicks.
		WXAPIFactory.sentRequests.clear();
		a.findViewById(R.id.textview_detail_share_weixin_friend_id).performClick();
		a.findViewById(R.id.textview_detail_share_weixin_timeline_id).performClick();
		assertEquals(2, WXAPIFactory.sentRequests.size());
		// The second request comes from the timeline button: its scene is the timeline and its
		// title is the project name.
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
		// The mortgage calculator receives the unit price as a string extra.
		assertEquals("48100", mortgage.getStringExtra("unit_price"));
		// The coupons row passes the project id under per_project_id.
		assertEquals("3", click(a, R.id.layout_coupons_id).getStringExtra("per_project_id"));
		// The second feature label opens a filtered result list carrying that feature's name and
		// id.
		Intent feature = click(a, R.id.textview_detail_feature_2_id);
		assertEquals(FilterResultActivity.class.getName(), feature.getComponent().getClassName());
		assertEquals("名校学区", feature.getStringExtra("PageName"));
		assertEquals("2", feature.getStringExtra("FeatureID"));
		assertEquals(ProjectNewsActivity.class.getName(), click(a, R.id.layout_detail_project_news_id).getComponent().getClassName());
		Intent map = click(a, R.id.layout_detail_map_entry_id);
		// The map entry passes the latitude as the same string the detail holds.
		assertEquals(a.detailBean.getLatitude(), map.getStringExtra("lat"));
		Intent bus = click(a, R.id.layout_detail_public_transport_id);
		assertEquals("公交信息", bus.getStringExtra("transportation_title"));
		assertEquals(a.detailBean.getPublicTransport(), bus.getStringExtra("transportation_info"));
		// A tap on the first top page opens the album screen with four images.
		a.imageViewPager.getChildAt(0).performClick();
		Intent album = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailShowImageInAlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(4, ((ArrayList) album.getSerializableExtra("detail_images_bean_list")).size());
		// Fires the grid's item click for position 1 without a view; the pager then opens at index
		// 1 over the three house-type images.
		a.houseTypeGridView.performItemClick(null, 1, 1);
		Intent types = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailShowImagesPagerActivity.class.getName(), types.getComponent().getClassName());
		assertEquals(1, types.getIntExtra("detail_image_index", -1));
		assertEquals(3, ((ArrayList) types.getSerializableExtra("detail_images_bean_list")).size());
	}

	@Test
	public void offlineTheCouponsRowAsksToWaitForTheDetail() throws Exception {
		// With no active network the screen is built directly rather than through start, whose
		// wait for a detail would not end.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("project_id", "3")).setup().get();
		// A null result means the coupons tap started nothing; only a wait message is toasted.
		assertEquals(null, click(a, R.id.layout_coupons_id));
		assertEquals("请稍等楼盘详情获取完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentsLoadAtTheBottomAndWritingNeedsLogin() throws Exception {
		final DetailActivity a = open("3");
		assertEquals("(" + a.detailBean.getCommentsCount() + "条)", text(a, R.id.textview_detail_comment_count_id));
		View content = a.scrollView.getChildAt(0);
		// Scrolls to the end of the content: the offset is content height minus viewport height,
		// e.g. 3000 minus 800 gives 2200.
		a.scrollView.scrollTo(0, content.getMeasuredHeight() - a.scrollView.getHeight());
		// The test relies on a touch move at the bottom to start loading the comments.
		a.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0));
		Shell.waitFor(() -> a.commentLoaded, 30);
		// After the comments load, the map counts as loaded but the placeholder is shown in its
		// place.
		assertTrue(a.mapLoaded);
		assertEquals(View.GONE, a.mapView.getVisibility());
		assertEquals(View.VISIBLE, a.mapPlaceholder.getVisibility());
		assertEquals(3, ((android.widget.ListView) a.findViewById(R.id.listview_detail_comments_id)).getAdapter().getCount());
		assertEquals(View.GONE, a.commentLoadingView.getVisibility());
		// Writing a comment without login goes to LoginActivity; with a member id it opens the
		// editor for project 3.
		assertEquals(LoginActivity.class.getName(), click(a, R.id.layout_detail_write_comment_id).getComponent().getClassName());
		UserPrefs.setMemberId(a, "1001");
		Intent write = click(a, R.id.layout_detail_write_comment_id);
		assertEquals(ProjectEditCommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("3", write.getStringExtra("project_id"));
		final android.widget.ListView shown = (android.widget.ListView) a.findViewById(R.id.listview_detail_comments_id);
		// Result code 20 is the one the edit screen sets after posting; the list clears to 0 rows
		// and then reloads to 3.
		shadowOf(a).receiveResult(write, 20, null);
		assertEquals(0, shown.getAdapter().getCount());
		Shell.waitFor(() -> shown.getAdapter().getCount() == 3, 30);
		assertEquals(3, shown.getAdapter().getCount());
	}

	@Test
	public void albumByCategoryThenTheZoomablePager() throws Exception {
		DetailActivity d = open("1");
		// Top page 3 leads to album index 1, so the album index is not the pager position.
		d.imageViewPager.setCurrentItem(3);
		current(d.imageViewPager).performClick();
		Intent toAlbum = shadowOf(d).getNextStartedActivity();
		assertEquals(1, toAlbum.getIntExtra("detail_image_index", -1));
		// The album screen is built from the very Intent the detail started.
		DetailShowImageInAlbumActivity album = Robolectric.buildActivity(DetailShowImageInAlbumActivity.class, toAlbum).setup().get();
		assertEquals("共9张", text(album.getWindow().getDecorView(), R.id.image_count));
		// Row 2 of the category list is built through the adapter, so it can be read without
		// laying out the list.
		View row = album.typeList.getAdapter().getView(2, null, album.typeList);
		assertEquals("样板间", text(row, R.id.detail_item_name));
		assertEquals("2张", text(row, R.id.detail_item_number));
		android.widget.GridView grid = (android.widget.GridView) row.findViewById(R.id.item_gv_detail);
		grid.performItemClick(null, 1, 1);
		Intent toPager = shadowOf(album).getNextStartedActivity();
		// The pager receives index 5, which it shows as 6 / 9 below, so the index counts over all
		// 9 images.
		assertEquals(5, toPager.getIntExtra("detail_image_index", -1));

		final DetailShowImagesPagerActivity pager = Robolectric.buildActivity(DetailShowImagesPagerActivity.class, toPager).setup().get();
		View screen = pager.getWindow().getDecorView();
		assertEquals("6 / 9", text(screen, R.id.detail_show_indicator));
		assertEquals("保利城样板间2", text(screen, R.id.detail_show_description));
		// The next button rewrites the indicator without spaces, e.g. 7/9.
		pager.findViewById(R.id.detail_show_next_button).performClick();
		assertEquals("7/9", text(screen, R.id.detail_show_indicator));
		// Moving to index 8, the last page, toasts that it is the last image.
		pager.pager.setCurrentItem(8);
		assertEquals("已是最后一张", ShadowToast.getTextOfLatestToast());

		PhotoView photo = (PhotoView) current(pager.pager);
		// UIL 1.8 drops a loadImage whose hidden target the GC took: the page stays blank until swiped away and back
		for (int i = 0; ; i++) {
			try {
				Shell.waitFor(loaded(photo), 5);
				break;
			} catch (AssertionError dropped) {
				if (i == 4) throw dropped;
			}
			pager.pager.setCurrentItem(6);
			pager.pager.setCurrentItem(8);
			// The page view may be a new instance after the swipe, so it is looked up again.
			photo = (PhotoView) current(pager.pager);
		}
		// A pinch from a 100 to a 300 pixel finger gap must raise the matrix scale by more than
		// half.
		float before = scale(photo);
		pinch(photo, 100, 300);
		assertTrue(scale(photo) > before * 1.5f);
		// the first finger lifts, the second drags on: the image follows it, without jumping by the fingers' gap
		float left = left(photo);
		liftFirstAndDrag(photo, 300, 10);
		// A tolerance of 1 pixel allows for rounding in the matrix translation.
		assertEquals(left + 10, left(photo), 1);
	}

	/**
	 * Condition for waitFor: true once the view holds a BitmapDrawable.
	 */
	static Callable<Boolean> loaded(final android.widget.ImageView v) {
		return () -> v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
	}

	/**
	 * Finds the child that shows the current item. It lays the pager out at its present size so
	 * page positions are settled. It then picks the child whose left equals item times width, e.g.
	 * item 8 on a 1080 wide pager sits at 8640. It throws if none matches.
	 */
	static View current(android.support.v4.view.ViewPager pager) {
		pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
		pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page in view");
	}

	/**
	 * Reads the horizontal scale from the image matrix; 1 means unscaled.
	 */
	static float scale(android.widget.ImageView v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m[android.graphics.Matrix.MSCALE_X];
	}

	/**
	 * Reads the horizontal translation, the left edge of the drawn image within the view.
	 */
	static float left(android.widget.ImageView v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m[android.graphics.Matrix.MTRANS_X];
	}

	/** Ends pinch(v, from, gap), whose fingers sit around x 200: finger 0 lifts, then finger 1 moves on by dx. */
	static void liftFirstAndDrag(View v, float gap, float dx) {
		long t = SystemClock.uptimeMillis();
		// The pointer-up leaves finger 1 at 200 + gap / 2, e.g. 350 for a gap of 300; the
		// single-finger move then puts it at 360 for dx 10.
		v.dispatchTouchEvent(Shell.fingers(t, t, MotionEvent.ACTION_POINTER_UP, 200, 200 - gap / 2, 200 + gap / 2));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + gap / 2 + dx, 200, 0));
	}

	/**
	 * Puts finger 0 down at 200 - from / 2, then adds finger 1 and moves both around x 200 in ten
	 * steps. For 100 to 300 the gap grows by 20 per step, so it ends with the fingers at 50 and
	 * 350.
	 */
	static void pinch(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		float c = 200;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c - from / 2, c, 0));
		for (int step = 0; step <= 10; step++) {
			float d = from + (to - from) * step / 10f;
			// A pointer-down must carry the pointer index in its action bits, here index 1 for the
			// second finger.
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(Shell.fingers(t, t + 20 * (step + 1), action, c, c - d / 2, c + d / 2));
		}
	}

	/**
	 * Counts only data rows, since header and footer views also count in the adapter.
	 */
	static int rows(android.widget.ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void commentListWriteReloadAndExpand() throws Exception {
		final ProjectCommentListActivity list = Robolectric.buildActivity(ProjectCommentListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProjectCommentListActivity.class).putExtra("project_id", "26")).setup().get();
		final android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.comment_contents_listview);
		Shell.waitFor(() -> rows.getAdapter() != null && rows(rows) > 0, 30);
		// The list for project 26 is expected to start with two comments.
		final int count = 2;
		assertEquals("共" + count + "条  评论", text(list.getWindow().getDecorView(), R.id.tv_project_comment_count));
		list.findViewById(R.id.common_single_right).performClick();
		// Composing without login goes to LoginActivity; once a member id is stored the same
		// button opens the editor.
		assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		UserPrefs.setMemberId(list, "1001");
		list.findViewById(R.id.common_single_right).performClick();
		Intent toEdit = shadowOf(list).getNextStartedActivity();
		final ProjectEditCommentActivity edit = Robolectric.buildActivity(ProjectEditCommentActivity.class, toEdit).setup().get();
		EditText input = (EditText) edit.findViewById(R.id.commentInput);
		// A single character is rejected, as the minimum is two characters.
		input.setText("好");
		edit.findViewById(R.id.submitButton).performClick();
		assertEquals("评论内容不能小于2个字", ShadowToast.getTextOfLatestToast());
		StringBuilder longText = new StringBuilder();
		// Six repeats make the comment long enough that its row later shows an expand control.
		for (int i = 0; i < 6; i++) {
			longText.append("小区环境安静，绿化很好，物业服务周到。");
		}
		input.setText(longText);
		// Each rating bar must be as wide as its unconstrained measure, so all five stars show,
		// before it is set to four stars.
		for (int id : new int[] {R.id.ratingFirst, R.id.ratingSecond, R.id.ratingThird, R.id.ratingFourth}) {
			android.widget.RatingBar bar = (android.widget.RatingBar) edit.findViewById(id);
			int shown = bar.getWidth();
			bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			assertEquals("all five stars show", bar.getMeasuredWidth(), shown);
			bar.setRating(4);
		}
		// Posting anonymously makes the new first row show the anonymous name.
		edit.findViewById(R.id.anonymousLayout).performClick();
		edit.findViewById(R.id.submitButton).performClick();
		Shell.waitFor(() -> edit.isFinishing(), 30);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The edit screen finishes with result code 20, and the list reloads when it receives that
		// code.
		assertEquals(20, shadowOf(edit).getResultCode());
		shadowOf(list).receiveResult(toEdit, 20, null);
		Shell.waitFor(() -> rows(rows) == count + 1, 30);
		// A manual refresh afterwards must still leave count + 1 rows and add no duplicates.
		list.onRefresh();
		Shell.waitFor(() -> rows(rows) == count + 1, 30);
		assertEquals(count + 1, rows(rows));
		View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("匿名用户", text(first, R.id.detail_comment_name));
		assertEquals(View.VISIBLE, first.findViewById(R.id.detail_comment_expand).getVisibility());
		first.findViewById(R.id.detail_comment_expand).performClick();
		assertEquals("收起", text(first, R.id.detail_comment_expand));
		// bound again, as after scrolling: the first tap collapses it
		rows.getAdapter().getView(rows.getHeaderViewsCount(), first, rows);
		// The rebound row keeps its expanded state, so this tap collapses it.
		first.findViewById(R.id.detail_comment_expand).performClick();
		assertEquals("展开", text(first, R.id.detail_comment_expand));
		// The title tap sets result code 10 on the list screen.
		list.findViewById(R.id.common_single_title).performClick();
		assertEquals(10, shadowOf(list).getResultCode());
	}

	@Test
	public void bookingChecksRunInOrder() throws Exception {
		DetailActivity a = open("1");
		EditText name = (EditText) a.findViewById(R.id.edittext_detail_appointment_name_id);
		EditText phone = (EditText) a.findViewById(R.id.edittext_detail_appointment_phone_id);
		// Each step fills in a little more, so the checks show their order: name, phone, phone
		// format, then time.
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
	public void aPushOpenWithAnExpiredLoginClearsItAndBackGoesHome() throws Exception {
		// With member 9999 stored and a push_msg_id extra, the screen toasts that login expired
		// and clears the member id.
		UserPrefs.setMemberId(RuntimeEnvironment.getApplication(), "9999");
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DetailActivity.class).putExtra("project_id", "1").putExtra("push_msg_id", "1")).setup().get();
		toast("登录已失效，请重新登录");
		assertEquals("", UserPrefs.getMemberId(a));
		// Opened from a push, back starts MainActivity and finishes this screen.
		assertEquals(MainActivity.class.getName(), click(a, R.id.button_detail_back_id).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
