/*
 * Tests the mine page reached from MainActivity's side menu, together with the like, history,
 * followed and message list activities, against the server behind Shell.server(). mine() waits for
 * the home page's update dialog, dismisses it, and opens the page, returning the right-hand
 * container that the checks query. Expected list contents come from direct ApiClient calls, and
 * browsing history is written straight into SQLiteHistoryBean before a screen starts. The paged
 * lists are treated as one header row, then the items, then a footer; items() and more() depend on
 * that shape. Avatar tests answer the album, camera and crop intents with built results and a 64
 * by 64 bitmap.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.util.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine page in the main shell and the four mine lists, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Base URL from Shell.server(); uploaded avatar URLs are expected to start with it.
	 */
	private String base;

	@Before
	public void setUp() {
		base = Shell.server();
		UserPrefs.setCityId(app, 1);
		UserPrefs.setCityName(app, "北京");
	}

	/** Opens the mine page from the side menu's header, once home has loaded and offered its update. */
	private View mine(MainActivity main) {
		// ProgressDialog extends AlertDialog, so it has to be excluded for the wait to match the
		// update dialog rather than a loading dialog.
		Shell.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 10);
		// The update dialog is dismissed so that the clicks below reach the activity.
		ShadowDialog.getLatestDialog().dismiss();
		main.findViewById(R.id.menu_user_top_layout).performClick();
		Shell.idle(300);
		return main.findViewById(R.id.right_menu);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the mine menu rows: 4 while logged out and 5 once a member is stored.
	 */
	private static int rows(View root) {
		return ((ListView) root.findViewById(R.id.menu_list)).getAdapter().getCount();
	}

	private String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginFromTheMinePageShowsTheMemberThereAndInTheSideMenu() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		View mine = mine(main);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.logged_out_layout).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.album_button).getVisibility());
		assertEquals(4, rows(mine));
		// cache_size shows the city name that setUp stored.
		assertEquals("北京", text(mine, R.id.cache_size));
		mine.findViewById(R.id.feedback_view).performClick();
		// Pausing the main activity while login is in front lets resume() later trigger the
		// refresh that shows the member.
		c.pause();
		final Activity login = Shell.next(main, 5);
		AccountTest.type(login, R.id.user_account, "13800138000");
		AccountTest.type(login, R.id.user_password, "123456");
		login.findViewById(R.id.function_button_third).performClick();
		Shell.waitFor(() -> login.isFinishing(), 10);
		// On resume, both the mine page and the side menu show the member that the login stored.
		c.resume();
		Shell.idle(200);
		assertEquals("示例用户", text(mine, R.id.user_name));
		assertEquals("13800138000", text(mine, R.id.user_phone));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.logged_in_layout).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.album_button).getVisibility());
		assertEquals(5, rows(mine));
		View left = main.findViewById(R.id.left_menu);
		assertEquals("示例用户", text(left, R.id.menu_user_name));
		assertEquals("13800138000", text(left, R.id.menu_user_contact));
	}

	@Test
	public void menuRowsCityRowAndLogoutWithItsConfirmBar() {
		// The member is stored before the activity starts, so the page opens logged in with five
		// rows.
		UserPrefs.setMemberId(app, "1001");
		UserPrefs.setNickName(app, "示例用户");
		UserPrefs.setAccount(app, "13800138000");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		View mine = mine(main);
		ListView menu = (ListView) mine.findViewById(R.id.menu_list);
		Class<?>[] screens = { MineLikeActivity.class, MineHistoryActivity.class, MineMindActivity.class,
				MineMessageActivity.class, MinePasswordActivity.class };
		// Rows 0 to 4 open the five screens in array order.
		for (int i = 0; i < 5; i++) {
			menu.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), started(main));
		}
		mine.findViewById(R.id.login_layout).performClick();
		// The city row starts CityActivity for a result; the test builds it from that intent and
		// waits for the three rows of its city table.
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
		TableLayout table = (TableLayout) city.findViewById(R.id.table_layout_city_list);
		Shell.waitFor(() -> table.getChildCount() == 3, 10);
		table.getChildAt(1).performClick();
		// Hands CityActivity's result code and intent back to the main activity, as the platform
		// would, so the page shows the chosen city.
		shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("上海", text(mine, R.id.cache_size));
		mine.findViewById(R.id.album_button).performClick();
		// The album button shows the loading view and the about button hides it again; the album
		// is then opened a second time before logout.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.loading_view).getVisibility());
		mine.findViewById(R.id.about_button).performClick();
		assertEquals(View.GONE, mine.findViewById(R.id.loading_view).getVisibility());
		mine.findViewById(R.id.album_button).performClick();
		// Logout clears the member id, restores the logged-out layout with 4 rows, and shows the
		// side menu's login entry again.
		mine.findViewById(R.id.logout_button).performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", UserPrefs.getMemberId(app));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.logged_out_layout).getVisibility());
		assertEquals(4, rows(mine));
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_user_login).getVisibility());
	}

	private static Bitmap picture() {
		return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
	}

	/** Answers the crop the page starts with a cropped bitmap and waits for the upload's toast. */
	private void cropAndUpload(MainActivity main) {
		// The crop must be the latest activity started for a result; toasts are reset so the wait
		// sees only this upload's toast.
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		ShadowToast.reset();
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
		Shell.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()), 10);
	}

	@Test
	public void largeAvatarAndNewAvatarFromAlbumOrCamera() throws Exception {
		// External storage is marked mounted so the page can write the camera photo and the crop
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A freshly registered member has no avatar, so asking for the large avatar first gives
		// the no-avatar toast.
		AccountTest.loginNewMember(app, "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View mine = mine(main);
		mine.findViewById(R.id.user_avatar).performClick();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.header_rl).getVisibility());
		mine.findViewById(R.id.tv_item_one).performClick();
		assertEquals("当前用户未上传头像！", ShadowToast.getTextOfLatestToast());
		// The second item starts ACTION_PICK; answering with a content URI makes the page start
		// the crop.
		mine.findViewById(R.id.tv_item_two).performClick();
		IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		cropAndUpload(main);
		String first = UserPrefs.getAvatarUrl(app);
		assertTrue(first.startsWith(base + "/avatar/"));
		assertEquals(View.GONE, mine.findViewById(R.id.header_rl).getVisibility());
		// With the server unreachable, asking for the large avatar ends with the latest dialog no
		// longer showing.
		Shell.offline(() -> {
			mine.findViewById(R.id.user_avatar).performClick();
			mine.findViewById(R.id.tv_item_one).performClick();
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		mine.findViewById(R.id.user_avatar).performClick();
		mine.findViewById(R.id.tv_item_one).performClick();
		// With the server back, the large-avatar dialog stays showing and is not a progress
		// dialog.
		Shell.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 10);
		mine.findViewById(R.id.tv_item_three).performClick();
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// No camera runs, so the test writes a JPEG itself to the path the page put in
		// EXTRA_OUTPUT.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Thread.sleep(1100); // the crop's file is named by the second, as the photo's is
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAndUpload(main);
		// After the upload, the photo file has been removed and the stored avatar URL differs from
		// the first upload's.
		assertFalse(photo.exists());
		assertFalse(first.equals(UserPrefs.getAvatarUrl(app)));
	}

	/**
	 * Records a visit to projectId at time at in history; later times count as newer.
	 */
	private static void view(Context c, int projectId, long at) {
		SQLiteHistoryBean b = new SQLiteHistoryBean();
		b.setProjectID(String.valueOf(projectId));
		b.setProjectDate(new Date(at));
		SQLiteHistoryBean.addOrUpdateHistoryBean(c, b);
	}

	private static JSONArray projects(JSONObject reply) throws Exception {
		return reply.getJSONArray("ProjectList");
	}

	private static String rowName(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_house_name)).getText().toString();
	}

	@Test
	public void guessYouLikeFollowsTheBrowsingHistory() throws Exception {
		view(app, 3, 1000);
		view(app, 5, 2000);
		// Expected likes come from the server for the viewed ids 3 and 5, and the screen's rows
		// must match them in count, name and opened id.
		JSONArray expected = projects(new ApiClient(app).getFavoriteList("1", "t", "", "3,5", "1", null));
		MineLikeActivity like = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
		Shell.waitFor(() -> like.likeList.getAdapter() != null, 10);
		assertEquals(expected.length(), like.likeList.getAdapter().getCount());
		assertEquals(expected.getJSONObject(0).getString("ProjectName"), rowName(like.likeList, 0));
		like.likeList.performItemClick(null, 0, 0);
		assertEquals(expected.getJSONObject(0).getString("ProjectId"), shadowOf(like).getNextStartedActivity().getStringExtra("project_id"));
	}

	@Test
	public void browsingHistoryNewestFirstOrItsEmptyHint() throws Exception {
		MineHistoryActivity empty = Robolectric.buildActivity(MineHistoryActivity.class).setup().get();
		// With no history, the info view becomes visible instead of a list.
		Shell.waitFor(() -> empty.infoView.getVisibility() == View.VISIBLE, 10);
		view(app, 3, 1000);
		view(app, 5, 2000);
		// The history list is newest first: project 5, viewed at 2000, comes before project 3,
		// viewed at 1000.
		JSONArray expected = projects(new ApiClient(app).getHistoryList("5,3", 0, 0, "1", "t"));
		MineHistoryActivity history = Robolectric.buildActivity(MineHistoryActivity.class).setup().get();
		Shell.waitFor(() -> history.historyList.getAdapter() != null, 10);
		assertEquals(2, history.historyList.getAdapter().getCount());
		assertEquals(expected.getJSONObject(0).getString("ProjectName"), rowName(history.historyList, 0));
		// This list has no header row, so position 1 is the second item, project 3.
		history.historyList.performItemClick(null, 1, 1);
		assertEquals("3", shadowOf(history).getNextStartedActivity().getStringExtra("project_id"));
	}

	/**
	 * Down at y 10, then moves to 200 and 500 over 150 ms and an up at 500: a 490 px downward drag
	 * that triggers a refresh.
	 */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 500, 0));
	}

	/** Taps the list's "more" footer. */
	private static void more(ListView list) {
		// The last adapter position is the footer, and its first child is the clickable "more"
		// control.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
	}

	private static int items(ListView list) {
		// Leaves out the header row and the footer row, so only real items are counted.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void followedProjectsPageRefreshOpenAndUnfollow() throws Exception {
		String member = AccountTest.loginNewMember(app, "123456");
		MineMindActivity none = Robolectric.buildActivity(MineMindActivity.class).setup().get();
		// A new member follows nothing, so the header view becomes visible as the empty state.
		Shell.waitFor(() -> none.headerView.getVisibility() == View.VISIBLE, 10);
		ApiClient api = new ApiClient(app);
		// Following 12 projects gives one full page of 10, and "more" then brings the count to 12.
		for (int p = 1; p <= 12; p++) api.focusProject(member, String.valueOf(p), "0", "t");
		final MineMindActivity mind = Robolectric.buildActivity(MineMindActivity.class).setup().get();
		final ListView list = mind.refreshListView;
		Shell.waitFor(() -> list.getAdapter() != null, 10);
		assertEquals(10, items(list));
		// Only the first row shows the tag; passing that row back as convertView for row 1 checks
		// that the tag is hidden again when a view is reused.
		View special = mind.mindAdapter.getView(0, null, list);
		assertEquals(View.VISIBLE, special.findViewById(R.id.lin_mind_tag).getVisibility());
		assertEquals(View.GONE, mind.mindAdapter.getView(1, special, list).findViewById(R.id.lin_mind_tag).getVisibility());
		more(list);
		Shell.waitFor(() -> items(list) == 12, 10);
		final Object before = mind.mindAdapter;
		pull(list);
		// A refresh builds a new adapter, which is checked by identity, and drops back to the
		// first page of 10.
		Shell.waitFor(() -> mind.mindAdapter != before && items(list) == 10, 10);
		list.performItemClick(null, 1, 1);
		// Position 1, the first item, opens project 12, the most recently followed.
		assertEquals("12", shadowOf(mind).getNextStartedActivity().getStringExtra("project_id"));
		// a long press on the first project row opens the confirm dialog only
		int y = list.getChildAt(1).getTop() + 5;
		// The touch lands 5 px into the first item row and is held past the tap and long-press
		// timeouts plus 100 ms, so the long press fires before the up.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		Shell.idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, y, 0));
		assertEquals(null, shadowOf(mind).getNextStartedActivity());
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button carries out the unfollow: the list drops to 9 rows and the server
		// reports 11 follows.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shell.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 10);
		assertEquals(9, items(list));
		assertEquals(11, new ApiClient(app).getFocusList(member, "20", "0", "t").getInt("TotalRecords"));
	}

	@Test
	public void messagesPageByMemberAndOpenProjectMessages() throws Exception {
		String member = AccountTest.loginNewMember(app, "123456");
		ApiClient api = new ApiClient(app);
		// Following four projects produces enough messages for more than one page, which the total
		// check below requires.
		for (int p = 1; p <= 4; p++) api.focusProject(member, String.valueOf(p), "0", "t");
		JSONObject all = api.getMessageList(member, 100, 0, "t");
		final int total = all.getInt("TotalRecords");
		assertTrue(total > 10);
		final MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
		final ListView list = messages.refreshListView;
		Shell.waitFor(() -> list.getAdapter() != null, 10);
		assertEquals(10, items(list));
		JSONObject first = all.getJSONArray("MessageList").getJSONObject(0);
		// Position 1 is the first message, because position 0 is the header.
		assertEquals(first.getString("Title"), text(list.getAdapter().getView(1, null, list), R.id.tv_message_title));
		more(list);
		// The second page adds up to 10 rows, so the count becomes total or 20, whichever is
		// smaller.
		Shell.waitFor(() -> items(list) == Math.min(total, 20), 10);
		final Object before = messages.messageAdapter;
		pull(list);
		Shell.waitFor(() -> messages.messageAdapter != before && items(list) == 10, 10);
		// Paging again after the refresh gives 20 rows once more, so the scan below covers both
		// pages.
		more(list);
		Shell.waitFor(() -> items(list) == Math.min(total, 20), 10);
		int project = -1, welcome = -1;
		JSONArray l = all.getJSONArray("MessageList");
		// Finds the first message of Type 0 and the last of Type 1 among the loaded rows;
		// positions are shifted by one for the header.
		for (int i = 0; i < items(list); i++) {
			if (l.getJSONObject(i).getInt("Type") == 0 && project < 0) project = i;
			if (l.getJSONObject(i).getInt("Type") == 1) welcome = i;
		}
		// A Type 0 message opens the project with its ProjectId, while a Type 1 message starts
		// nothing.
		list.performItemClick(null, project + 1, 0);
		assertEquals(l.getJSONObject(project).getString("ProjectId"), shadowOf(messages).getNextStartedActivity().getStringExtra("project_id"));
		if (welcome >= 0) {
			list.performItemClick(null, welcome + 1, 0);
			assertEquals(null, shadowOf(messages).getNextStartedActivity());
		}
	}
}
