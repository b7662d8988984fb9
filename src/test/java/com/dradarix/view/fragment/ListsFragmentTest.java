/*
 * Opens the side-menu list fragments inside MainActivity, either through the push_msg extra (5 for
 * NewFragment, 7 for FeatureFragment) or by switching to a fragment built here with a smaller
 * pageSize. What each fragment shows is compared with seed.json from /house/server. seed filters
 * and sorts one array of that file, so the expected counts, names and orders are computed from it
 * rather than fixed. Helpers drive RefreshListView by clicking its footer for the next page or
 * dragging it for a refresh, and they read the header and footer texts through the
 * HeaderViewListAdapter.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.activity.DetailActivity;
import com.dradarix.activity.FilterResultActivity;
import com.dradarix.activity.MainActivity;
import com.dradarix.activity.MapActivity;
import com.dradarix.activity.SearchActivity;
import com.dradarix.activity.ShowImagesPagerActivity;
import com.dradarix.activity.SortFilterActivity;
import com.dradarix.activity.ThemeDetailActivity;
import com.dradarix.bean.FeatureBean;
import com.dradarix.bean.NewHouseBean;
import com.dradarix.bean.PreferentialBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.bean.ThemeListBean;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.RefreshListView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

/** The list screens of the side menu (newest, discounted, themes, features), hosted in MainActivity as a push or the menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class ListsFragmentTest {
	/**
	 * Static, so it is parsed once and shared by the later tests of this class.
	 */
	static JsonNode seed;
	MainActivity activity;
	/**
	 * Set by pushed, and left null in a test that opens no activity, which the teardown checks.
	 */
	ActivityController<MainActivity> controller;

	@After
	public void stopBannerTimers() {
		// pause, stop and destroy are called in lifecycle order, so a banner timer cannot run into
		// the next test.
		if (controller != null) controller.pause().stop().destroy();
	}

	@Before
	public void setUp() throws IOException {
		Shell.server();
		// Read only on the first setUp, while the field is still null.
		if (seed == null) seed = new ObjectMapper().readTree(getClass().getResource("/house/server/seed.json"));
		UserPrefs.setCityId(RuntimeEnvironment.getApplication(), 1);
	}

	/**
	 * Keeps the nodes of seed[key] that pass p, in file order, and sorts them when an order is
	 * given; List.sort is stable, so ties keep file order. For example, inCity1 with
	 * by("open").reversed() gives city 1's projects, latest opening first.
	 */
	static List<JsonNode> seed(String key, Predicate<JsonNode> p, Comparator<JsonNode> order) {
		List<JsonNode> l = new ArrayList<>();
		for (JsonNode n : seed.get(key)) if (p.test(n)) l.add(n);
		if (order != null) l.sort(order);
		return l;
	}

	/**
	 * Compares the field's integer value; a node without the field throws.
	 */
	static Comparator<JsonNode> by(String field) {
		return Comparator.comparingInt(n -> n.get(field).asInt());
	}

	static boolean inCity1(JsonNode p) {
		return p.get("city").asInt() == 1;
	}

	static boolean special(JsonNode p) {
		// A project counts as discounted if it is in city 1 and has a specials or coupon field,
		// whatever the field's value.
		return inCity1(p) && (p.has("specials") || p.has("coupon"));
	}

	/** The page a push of this type opens in MainActivity. */
	Fragment pushed(int type) {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger on the screen, as the pull needs
		// The push_msg type decides which fragment MainActivity puts into right_menu.
		controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("push_msg", type)).setup();
		activity = controller.get();
		Shell.idle(100);
		return activity.getSupportFragmentManager().findFragmentById(R.id.right_menu);
	}

	/** A page the side menu switches to (here with a smaller page, for more than one page of seed data). */
	<T extends Fragment> T menu(T fragment) {
		// Type 7 opens the features page first, and switchFragment then replaces it; a pageSize
		// set before the call is already in place for the first request.
		pushed(7);
		activity.switchFragment(fragment);
		Shell.idle(100);
		return fragment;
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> c) {
		Shell.waitFor(c, 10);
	}

	public static TextView footer(RefreshListView list) {
		// The wrapping adapter adds the header and footer around the rows, so its last position is
		// the footer, whose first child holds the label.
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		return (TextView) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
	}

	static TextView header(RefreshListView list) {
		// Position 0 is the pull header, read the same way as the footer.
		return (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
	}

	static void loadMore(RefreshListView list) {
		footer(list).performClick();
	}

	/** Drags the rows down while the list is at its top and lets go: RefreshListView asks for a refresh. */
	public static void pull(RefreshListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 250, a move to 420 and up there give a 170 px downward drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 420, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 420, 0));
	}

	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		Shell.idle(60);
	}

	@Test
	public void newestShowsBannerPagesSortsFiltersAndOpens() {
		NewFragment f = (NewFragment) pushed(5);
		// City 1's projects, latest opening first, which is the list's order on its first load.
		List<JsonNode> all = seed("projects", ListsFragmentTest::inCity1, by("open").reversed());
		waitFor(() -> f.adapter != null && f.bannerViews != null);
		assertEquals("共" + all.size() + "个楼盘", f.sortLabel.getText().toString());
		// The first page holds 10 rows.
		assertEquals(10, f.adapter.getCount());
		assertEquals(all.get(0).get("name").asText(), ((NewHouseBean) f.adapter.getItem(0)).getProjectName());
		List<JsonNode> ads = seed("ads", a -> a.get("city").asInt() == 1 && a.get("type").asInt() == 1, null);
		assertEquals(ads.size(), f.bannerViews.size());
		assertEquals(ads.size(), f.indicatorGroup.getChildCount());

		loadMore(f.listView);
		// A single footer click must bring in all of city 1's projects.
		waitFor(() -> f.adapter.getCount() == all.size());
		assertEquals("没有更多了", footer(f.listView).getText().toString());
		// A pull refresh goes back to the first page of 10 and resets the footer label to "see
		// more".
		pull(f.listView);
		waitFor(() -> f.adapter.getCount() == 10);
		assertEquals("查看更多", footer(f.listView).getText().toString());

		// tab 1 sorts by opening date, each tap flips the direction; tab 2 by price
		click(f.bannerContainer, R.id.ll_new_sort1);
		// The first tap on tab 1 sorts by opening date ascending, so the earliest opening comes
		// first.
		waitFor(() -> f.adapter.getCount() == 10 && ((NewHouseBean) f.adapter.getItem(0)).getProjectName()
				.equals(seed("projects", ListsFragmentTest::inCity1, by("open")).get(0).get("name").asText()));
		click(f.bannerContainer, R.id.ll_new_sort1);
		// The second tap flips back to descending, so the first row matches the default order
		// again.
		waitFor(() -> f.adapter.getCount() > 0 && ((NewHouseBean) f.adapter.getItem(0)).getProjectName().equals(all.get(0).get("name").asText()));
		click(f.bannerContainer, R.id.ll_new_sort2);
		// Tab 2 puts the cheapest project first.
		waitFor(() -> f.adapter.getCount() > 0 && ((NewHouseBean) f.adapter.getItem(0)).getProjectName()
				.equals(seed("projects", ListsFragmentTest::inCity1, by("price")).get(0).get("name").asText()));

		// the filter screen answers 9 with a SearchBean: the list reloads with its codes
		click(f.bannerContainer, R.id.ll_new_sort4);
		// Reads the filter request without consuming it, because receiveResult needs that intent
		// to route the answer back.
		Intent filter = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(SortFilterActivity.class.getName(), filter.getComponent().getClassName());
		// The filter opened from the newest list asks for Type 1.
		assertEquals(1, filter.getIntExtra("Type", 0));
		SearchBean bean = new SearchBean();
		bean.setAreaCode("102");
		// Result code 9 carrying area 102 reloads the list with only that district's projects.
		shadowOf(activity).receiveResult(filter, 9, new Intent().putExtra("filter_return", bean));
		int inDistrict = seed("projects", p -> inCity1(p) && p.get("district").asInt() == 102, null).size();
		// The district's projects all fit on one page, as the count check shows.
		waitFor(() -> f.sortLabel.getText().toString().equals("共" + inDistrict + "个楼盘"));
		assertEquals(inDistrict, f.adapter.getCount());

		String first = ((NewHouseBean) f.adapter.getItem(0)).getProjectID();
		// Position 2 maps to item 0, past the list's two header views.
		f.listView.performItemClick(null, 2, 0);
		assertEquals(first, started().getStringExtra("project_id"));
		click(f.getView(), R.id.btn_title_left);
		Shell.idle(400);
		// The title's left button opens the side menu, which moves right_menu to the right;
		// toggleMenu closes it again before the next buttons.
		assertTrue(activity.findViewById(R.id.right_menu).getTranslationX() > 0);
		activity.toggleMenu();
		Shell.idle(400);
		click(f.getView(), R.id.btn_title_right);
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
		click(f.getView(), R.id.btn_new_middle);
		Intent map = started();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		// This list's map uses MapType 2, with one marker for each loaded row of the district.
		assertEquals(2, map.getIntExtra("MapType", 0));
		assertEquals(inDistrict, ((List<?>) map.getSerializableExtra("MarkerInfo")).size());

		// a tap on the banner opens what the advert's ExtensionTypeId names
		int shown = f.bannerIndex % f.bannerViews.size();
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point and time make a tap.
		f.bannerPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		f.bannerPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent opened = started();
		JsonNode tapped = ads.get(shown);
		// This check expects an ext of 2 to open DetailActivity and any other value to open the
		// image viewer.
		assertEquals(tapped.get("ext").asInt() == 2 ? DetailActivity.class.getName() : ShowImagesPagerActivity.class.getName(),
				opened.getComponent().getClassName());

		// nothing in the district is under the lowest price band: the map button then has no markers
		click(f.bannerContainer, R.id.ll_new_sort4);
		// The bean still holds area 102, so both the area and the price band apply.
		bean.setPriceCode("1");
		shadowOf(activity).receiveResult(filter, 9, new Intent().putExtra("filter_return", bean));
		waitFor(() -> f.sortLabel.getText().toString().equals("暂无符合条件的数据！"));
		click(f.getView(), R.id.btn_new_middle);
		assertEquals(0, ((List<?>) started().getSerializableExtra("MarkerInfo")).size());
	}

	@Test
	public void discountedPagesSortsAndFiltersBySaleState() {
		PreferentialFragment f = new PreferentialFragment();
		// pageSize is set before the fragment attaches, so its very first request already asks for
		// 4 rows.
		f.pageSize = 4;
		menu(f);
		List<JsonNode> all = seed("projects", ListsFragmentTest::special, null);
		waitFor(() -> f.adapter != null && f.bannerViews != null);
		assertEquals("共" + all.size() + "个楼盘", f.sortLabel.getText().toString());
		assertEquals(4, f.adapter.getCount());
		// This page shows the adverts of type 2.
		assertEquals(seed("ads", a -> a.get("city").asInt() == 1 && a.get("type").asInt() == 2, null).size(), f.bannerViews.size());
		loadMore(f.listView);
		// One footer click must reach all discounted projects, so there are at most 8 of them.
		waitFor(() -> f.adapter.getCount() == all.size());
		assertEquals("没有更多了", footer(f.listView).getText().toString());

		click(f.bannerContainer, R.id.ll_preferential_sort1);
		String cheapest = seed("projects", ListsFragmentTest::special, by("price")).get(0).get("name").asText();
		// Sort tab 1 orders this list by price, cheapest first, and reloads a single page of 4.
		waitFor(() -> f.adapter.getCount() == 4 && ((PreferentialBean) f.adapter.getItem(0)).getProjectName().equals(cheapest));

		click(f.bannerContainer, R.id.ll_preferential_sort3);
		Intent filter = shadowOf(activity).peekNextStartedActivityForResult().intent;
		// The filter opened from the discounted list asks for Type 2.
		assertEquals(2, filter.getIntExtra("Type", 0));
		SearchBean bean = new SearchBean();
		bean.setSaleStateCode("2");
		shadowOf(activity).receiveResult(filter, 9, new Intent().putExtra("filter_return", bean));
		// Discounted projects with sale state 2.
		int selling = seed("projects", p -> special(p) && p.get("state").asInt() == 2, null).size();
		waitFor(() -> f.sortLabel.getText().toString().equals("共" + selling + "个楼盘"));

		click(f.getView(), R.id.btn_preferential_middle);
		Intent map = started();
		assertEquals(1, map.getIntExtra("MapType", 0));
		// The map receives only the loaded rows, a single page of at most 4.
		assertEquals(Math.min(4, selling), ((List<?>) map.getSerializableExtra("MarkerInfo")).size());
		String first = ((PreferentialBean) f.adapter.getItem(0)).getProjectID();
		f.listView.performItemClick(null, 2, 0);
		assertEquals(first, started().getStringExtra("project_id"));

		// nothing on sale is under the lowest price band: the map button then has no markers
		click(f.bannerContainer, R.id.ll_preferential_sort3);
		bean.setPriceCode("1");
		shadowOf(activity).receiveResult(filter, 9, new Intent().putExtra("filter_return", bean));
		waitFor(() -> f.sortLabel.getText().toString().equals("暂无符合条件的数据！"));
		click(f.getView(), R.id.btn_preferential_middle);
		assertEquals(0, ((List<?>) started().getSerializableExtra("MarkerInfo")).size());
	}

	@Test
	public void themesPageThroughNextUrlAndOpenTheArticle() {
		ThemeFragment f = new ThemeFragment();
		f.pageSize = 4;
		menu(f);
		// Themes whose city is 1 or lower, sorted newest day first.
		List<JsonNode> themes = seed("themes", t -> t.get("city").asInt() <= 1, by("day").reversed());
		waitFor(() -> f.adapter != null);
		assertEquals(4, f.adapter.getCount());
		loadMore(f.listView);
		// Pages of 4 follow the next URL the server returns: 4, then 8, then the rest. Item 9 is
		// read below, so there are between ten and twelve themes.
		waitFor(() -> f.adapter.getCount() == 8);
		loadMore(f.listView);
		waitFor(() -> f.adapter.getCount() == themes.size());
		// Paging through the next URL leaves the keyword empty.
		assertEquals("", f.keyword);
		assertEquals("没有更多了", footer(f.listView).getText().toString());
		assertEquals(themes.get(9).get("title").asText(), ((ThemeListBean) f.adapter.getItem(9)).getCmsItemTitle());
		pull(f.listView);
		waitFor(() -> f.adapter.getCount() == 4);
		assertEquals("查看更多", footer(f.listView).getText().toString());
		// a second finger on the pulled header neither refreshes nor lets it go; letting go does
		TextView header = header(f.listView);
		long t = SystemClock.uptimeMillis();
		// The first finger drags 170 px down, and a second pointer, index 1 in the action's
		// pointer bits, goes down and then up while the first finger stays.
		f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
		f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 420, 0));
		f.listView.dispatchTouchEvent(Shell.fingers(t, t + 100, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 420, 50, 150));
		// The header still reads 松开刷新, "release to refresh".
		assertTrue(header.getText().toString().startsWith("松开刷新"));
		f.listView.dispatchTouchEvent(Shell.fingers(t, t + 100, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 420, 50, 150));
		// Only the last finger's up starts the refresh.
		f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 420, 0));
		// The refresh empties the rows at once, before the first page comes back.
		assertEquals(0, f.adapter.getCount());
		waitFor(() -> f.adapter.getCount() == 4);

		f.listView.performItemClick(null, 1, 0);
		Intent open = started();
		assertEquals(ThemeDetailActivity.class.getName(), open.getComponent().getClassName());
		// The article URL ends with act=getDetail and the id of the newest theme.
		assertTrue(open.getStringExtra("cmsUrl").endsWith("act=getDetail&id=" + themes.get(0).get("id").asText()));

		// a recycled row keeps its new item's picture when the earlier item's picture comes in late
		ImageLoader.getInstance().clearMemoryCache();
		// A row built for item 1 without a convertView; with the cache emptied, its picture has to
		// load.
		View row = f.adapter.getView(1, null, f.listView);
		ImageView icon = (ImageView) row.findViewById(R.id.theme_icon);
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		Bitmap second = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		// The row is reused for item 2 and straight away for item 1 again, so item 2's picture may
		// still be loading.
		f.adapter.getView(2, row, f.listView);
		f.adapter.getView(1, row, f.listView);
		String late = ((ThemeListBean) f.adapter.getItem(2)).getCmsItemImageFile();
		// Waits until item 2's bitmap is in the memory cache, that is, until its late load has
		// finished.
		waitFor(() -> !MemoryCacheUtil.findCachedBitmapsForImageUri(late, ImageLoader.getInstance().getMemoryCache()).isEmpty());
		Shell.idle(100);
		// The row must still show item 1's bitmap, the very same object.
		assertSame(second, ((BitmapDrawable) icon.getDrawable()).getBitmap());
	}

	@Test
	public void featuresGridOpensProjectsByFeature() {
		FeatureFragment f = (FeatureFragment) pushed(7);
		waitFor(() -> f.adapter != null);
		// There is one cell for each seed feature, named by that feature's text.
		assertEquals(seed.get("features").size(), f.adapter.getCount());
		View cell = f.adapter.getView(0, null, f.featureGrid);
		assertEquals(seed.get("features").get(0).asText(), ((TextView) cell.findViewById(R.id.tv_feature_name)).getText().toString());
		f.featureGrid.performItemClick(cell, 0, 0);
		Intent open = started();
		assertEquals(FilterResultActivity.class.getName(), open.getComponent().getClassName());
		// The first feature opens with FeatureID 1 and passes its name as the page title.
		assertEquals("1", open.getStringExtra("FeatureID"));
		assertEquals(((FeatureBean) f.adapter.getItem(0)).getProjectFeatureName(), open.getStringExtra("PageName"));
	}

	@Test
	public void emptyFirstLoadKeepsBannerAndTabs() {
		// City 99 has no seed data, so the first load comes back empty.
		UserPrefs.setCityId(RuntimeEnvironment.getApplication(), 99);
		NewFragment f = (NewFragment) pushed(5);
		waitFor(() -> f.adapter != null);
		assertEquals("暂无符合条件的数据！", f.sortLabel.getText().toString());
		assertEquals(0, f.adapter.getCount());
		// The banner and tab headers stay in place even when there are no rows.
		assertEquals(2, f.listView.getHeaderViewsCount());
		assertEquals("没有更多了", footer(f.listView).getText().toString());
	}
}
