/*
 * Opens MainActivity for city 1, 北京, against the local server, and inspects MainFragment's fields
 * directly. The expected sizes and names come from repeating the same ApiClient requests, so they
 * follow the server's data rather than fixed numbers. open waits for the fragment and for its
 * first dialog before any check. started pops one intent per call, so the checks consume the
 * started screens in the order they were clicked.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.activity.CityActivity;
import com.dradarix.activity.DetailActivity;
import com.dradarix.activity.ShowImagesPagerActivity;
import com.dradarix.activity.MainActivity;
import com.dradarix.activity.MapActivity;
import com.dradarix.activity.PurchaseActivity;
import com.dradarix.activity.SearchActivity;
import com.dradarix.activity.SearchResultActivity;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.bean.DetailImagesBean;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home (MainFragment): data, guess-you-like, update and location prompts, title and entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private MainActivity main;
	private MainFragment home;

	@Before
	public void city() {
		Shell.server();
		// Each test starts as if 北京, id 1, had already been picked, so the home loads without
		// going through the splash or the city pick.
		UserPrefs.setCityId(app, 1);
		UserPrefs.setCityName(app, "北京");
	}

	private void open() {
		// setup runs the lifecycle through resume, and the idle lets the fragment attach into
		// right_menu.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shell.idle(100);
		home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.right_menu);
		// Waits until the home has shown a dialog, so its start-up requests have been handled
		// before the checks begin.
		Shell.dialog(15);
	}

	private Intent started() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// screen.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeShowsStartDataGuessYouLikeAndTheUpdatePrompt() throws Exception {
		// Puts a viewed project, id 3, into history before the home opens.
		SQLiteHistoryBean seen = new SQLiteHistoryBean();
		seen.setProjectID("3");
		seen.setProjectName("seen");
		SQLiteHistoryBean.addOrUpdateHistoryBean(app, seen);
		open();
		String device = AppUtil.getDeviceId(app);
		// Repeats the start request to learn what the server sends, so the counts below follow its
		// data.
		JSONObject start = new ApiClient(app).getStartData("1", 1, "0", "5", "1", "", device);
		JSONArray projects = start.getJSONArray("ProjectList");
		assertEquals(projects.length(), home.listAdapter.getCount());
		assertEquals(projects.getJSONObject(0).getString("ProjectName"),
				((HomeRecommendBean) home.listAdapter.getItem(0)).getProjectName());
		assertEquals(projects.length(), home.listItems.size());
		// a row that showed a special-price project, reused for one that is not, hides the badge
		int special = -1, plain = -1;
		for (int i = 0; i < home.listAdapter.getCount(); i++) {
			if (((HomeRecommendBean) home.listAdapter.getItem(i)).getIsSpecials() == 1) special = i; else plain = i;
		}
		android.view.View row = home.listAdapter.getView(special, null, home.listView);
		assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.lin_house_tag).getVisibility());
		// Passing the special row back as convertView reuses it, so the badge has to be reset to
		// GONE for a plain item.
		home.listAdapter.getView(plain, row, home.listView);
		assertEquals(android.view.View.GONE, row.findViewById(R.id.lin_house_tag).getVisibility());
		int ads = start.getJSONArray("Advertise").length();
		// There is one banner view and one indicator button for each advert.
		assertEquals(ads, home.bannerViews.size());
		assertEquals(ads, home.indicatorGroup.getChildCount());
		JSONArray liked = new ApiClient(app).getFavoriteList("1", device, "", "3", "1", "3").getJSONArray("ProjectList");
		assertEquals(liked.length(), home.gridView.getAdapter().getCount());
		assertEquals(liked.getJSONObject(0).getString("ProjectName"),
				((TextView) home.gridView.getAdapter().getView(0, null, home.gridView).findViewById(R.id.tv_like_item)).getText());
		// The latest alert is the update prompt, and its message carries the release notes.
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("更新提醒", shadowOf(update).getTitle());
		assertTrue(shadowOf(update).getMessage().toString().contains("新增看房团功能"));
	}

	@Test
	public void bannerTapOpensItsTargetAndAutoScrollMovesOn() throws Exception {
		open();
		// Autoscroll must change the current page on its own within the wait.
		int page = home.bannerPager.getCurrentItem();
		Shell.waitFor(() -> home.bannerPager.getCurrentItem() != page, 12);
		// Resets the fragment's page counter to 0, so the tap lands on the first advert.
		home.currentPage = 0;
		long t = SystemClock.uptimeMillis();
		// A short down/up pair that moves 2 px across and 1 px down reads as a tap, not a swipe.
		home.bannerPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		home.bannerPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 52, 51, 0));
		AdvertiseBean first = new AdvertiseBean(new ApiClient(app).getStartData("1", 1, "0", "5", "1", "",
				AppUtil.getDeviceId(app)).getJSONArray("Advertise").getJSONObject(0));
		// The first advert has ExtensionTypeId 4, which opens the image viewer on its image list
		// from index 0.
		assertEquals(4, first.getExtensionTypeId());
		Intent intent = started();
		assertEquals(ShowImagesPagerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(first.getImageList().size(), ((ArrayList<?>) intent.getSerializableExtra("detail_images_bean_list")).size());
		assertEquals(0, intent.getIntExtra("detail_image_index", -1));
		// opened on the second image, the viewer counts and titles that one
		ShowImagesPagerActivity viewer = Robolectric.buildActivity(ShowImagesPagerActivity.class,
				intent.putExtra("detail_image_index", 1)).setup().get();
		// With index 1, the header shows 2/N, where N is the size of the image list, and the title
		// is the second image's description.
		assertEquals("2/" + first.getImageList().size(), ((TextView) viewer.findViewById(R.id.id_header_right_text)).getText().toString());
		assertEquals(((DetailImagesBean) first.getImageList().get(1)).getDescription(),
				((TextView) viewer.findViewById(R.id.id_header_text)).getText().toString());
	}

	@Test
	public void locatedCityPromptSwitchesAndReloads() {
		// The located 上海, id 2, differs from the chosen 北京, so opening the home asks whether to
		// switch.
		UserPrefs.setCity(app, 2);
		UserPrefs.setCity(app, "上海");
		open();
		// Several dialogs may be showing at once, so the switch prompt is found by its exact
		// message.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> shadowOf((AlertDialog) d).getMessage().toString().equals("系统定位您在上海，是否切换？")).findFirst().get();
		// Here it is the negative button that switches the city.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Shell.idle(100);
		assertEquals(2, UserPrefs.getCityId(app));
		assertEquals("上海", home.cityView.getText().toString());
		// The list reloads for city 2, and the wait ends once its first row belongs to that city.
		Shell.waitFor(() -> home.listAdapter.getCount() > 0
				&& ((HomeRecommendBean) home.listAdapter.getItem(0)).getCityID() == 2, 10);
	}

	@Test
	public void titleButtonsAndEntriesOpenTheirPages() {
		open();
		view(R.id.home_top_btn_left_list).performClick();
		Shell.idle(400);
		// The list button slides right_menu across by nine tenths of its width, within 1 px.
		assertEquals(main.findViewById(R.id.right_menu).getWidth() * 9 / 10, main.findViewById(R.id.right_menu).getTranslationX(), 1);
		view(R.id.home_top_city_container).performClick();
		// The city title opens CityActivity for a result.
		assertEquals(CityActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		UserPrefs.setCityId(app, 3);
		UserPrefs.setCityName(app, "广州");
		// With city 3 saved and the earlier dialogs cleared, result code 3 makes the home retitle
		// and reload, and the dialog wait covers that reload.
		ShadowDialog.reset();
		home.onActivityResult(1, 3, new Intent());
		assertEquals("广州", home.cityView.getText().toString());
		Shell.dialog(10);
		assertEquals(3, ((HomeRecommendBean) home.listAdapter.getItem(0)).getCityID());
		view(R.id.home_top_btn_right_search).performClick();
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
		view(R.id.home_top_btn_right_map).performClick();
		Intent map = started();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		// The home's map uses MapType 3, with one marker for each list item.
		assertEquals(3, map.getIntExtra("MapType", 0));
		assertEquals(home.listItems.size(), ((ArrayList<?>) map.getExtras().get("MarkerInfo")).size());
		home.rootLayout.findViewById(R.id.home_precise_search_layout).performClick();
		assertEquals(PurchaseActivity.class.getName(), started().getComponent().getClassName());
		// The see-all row is found through the list view, because it is one of the list's own
		// views.
		home.listView.findViewById(R.id.home_see_all_layout).performClick();
		Intent all = started();
		assertEquals(SearchResultActivity.class.getName(), all.getComponent().getClassName());
		assertEquals(1, all.getIntExtra("searchType", 0));
		// Position 1 maps to item 0, so one view sits above the rows.
		home.listView.performItemClick(null, 1, 1);
		assertEquals(((HomeRecommendBean) home.listAdapter.getItem(0)).getProjectID(), started().getStringExtra("project_id"));
		// The discount-search entry replaces the fragment in right_menu with PreferentialFragment.
		home.rootLayout.findViewById(R.id.home_tk_search_layout).performClick();
		Shell.idle(100);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_menu) instanceof PreferentialFragment);
	}

	@Test
	public void anUpdateBelowTheMinimumVersionIsForced() {
		// An installed versionCode of 300 is below the minimum version, so the prompt hides its
		// negative button and the update cannot be skipped.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 300;
		open();
		AlertDialog forced = Shell.dialog(5);
		assertEquals("更新提醒", shadowOf(forced).getTitle());
		assertEquals(android.view.View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void noNetworkToastsAndLeavesNoDialog() {
		// Inside offline, the home must toast the network failure and close its progress dialog.
		Shell.offline(() -> {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Shell.idle(100);
			home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.right_menu);
			Shell.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10);
			Shell.waitFor(() -> !home.progressDialog.isShowing(), 5);
		});
	}

	private android.view.View view(int id) {
		return main.findViewById(id);
	}
}
