/*
 * Exercises the project search flow and the projects map against seed data read from the test
 * resources. The form and keyword screens hand their choices to SearchResultActivity through
 * intent extras, and its rows are compared as name sets with the seed projects the same rules
 * select. seed() and km() rebuild those expected sets from the JSON, while start(), started() and
 * results() build activities and pull the intents they start. Screens that return a result are
 * driven by starting the next activity with the captured intent, then feeding its result code and
 * intent back through receiveResult. Every test runs after setUp has called Shell.server() and set
 * city 1.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.util.UserPrefs;
import com.iflytek.speech.RecognizerResult;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search form, keyword suggestions, voice input, results, sort filter and the projects map. */
@RunWith(RobolectricTestRunner.class)
public class SearchMapTest {
	/**
	 * Passed to UserPrefs, SQLiteSearchKeyBean and the package manager shadow.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Seed projects parsed in setUp. map() indexes them by id − 1, so the seed must list projects
	 * in id order starting at 1.
	 */
	private JSONArray projects;

	@Before
	public void setUp() throws Exception {
		Shell.server();
		// Most seed() filters below select city 1 to match this setting.
		UserPrefs.setCityId(ctx, 1);
		InputStream in = getClass().getResourceAsStream("/house/server/seed.json");
		// The \\A delimiter makes next() return the whole stream as one string.
		projects = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("projects");
	}

	/** Names of the seed projects of city 1 that pass the test, in seed order. */
	private Set<String> seed(java.util.function.Predicate<JSONObject> test) throws Exception {
		// A TreeSet sorts names and collapses duplicates, so comparisons with rows() ignore order
		// and count each name once.
		Set<String> names = new TreeSet<String>();
		for (int i = 0; i < projects.length(); i++) {
			JSONObject p = projects.getJSONObject(i);
			if (test.test(p)) names.add(p.getString("name"));
		}
		return names;
	}

	private static float km(LatLng a, JSONObject p) {
		float[] d = new float[1];
		Location.distanceBetween(a.latitude, a.longitude, p.optDouble("lat"), p.optDouble("lng"), d);
		// distanceBetween writes metres into d[0]; dividing by 1000 gives kilometres for the 3 km
		// and 5 km radii below.
		return d[0] / 1000;
	}

	private static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static Intent started(Activity a) {
		// Pops the next started intent, so a second call sees the one after it. The assertion
		// fails when nothing was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}

	private static Set<String> rows(SearchResultActivity a) {
		Set<String> names = new TreeSet<String>();
		// resultList holds raw objects, each cast to ProjectInfoBean.
		for (Object o : a.resultList) names.add(((ProjectInfoBean) o).getProjectName());
		return names;
	}

	private static SearchResultActivity results(Intent i) {
		SearchResultActivity a = start(SearchResultActivity.class, i);
		// Returns only once the loading dialog has closed, which the tests take as the first page
		// having arrived.
		Shell.waitFor(() -> !a.progressDialog.isShowing(), 10);
		return a;
	}

	private static void clickFooter(ListView list) {
		// The footer is taken as the adapter's last position. getView builds a view for it, and
		// the click goes to that view's first child.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
	}

	private static void clickGroupIcon(ExpandableListView list, int group) {
		// Idling lays the list out first, since getChildAt reads visible children and returns null
		// before layout. The child index matches the group only while no group above it is
		// expanded.
		ShadowLooper.idleMainLooper();
		list.getChildAt(group).findViewById(R.id.image).performClick();
	}

	private static Intent keyBean(String key, int mode) {
		SQLiteSearchKeyBean b = new SQLiteSearchKeyBean();
		b.setKey(key);
		b.setMode(mode);
		// searchType 2 sends a SQLiteSearchKeyBean. The tests use mode 4 for keywords, 2 for
		// nearby and 3 for labels.
		return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchType", 2)
				.putExtra("searchKeyBean_result", b);
	}

	@Test
	public void searchFormLoadsTablesTakesKeywordAndFiltersAndOpensResults() throws Exception {
		SearchActivity a = start(SearchActivity.class, new Intent(ctx, SearchActivity.class));
		// filterAdapter is set once the filter tables have loaded.
		Shell.waitFor(() -> a.filterAdapter != null, 10);
		assertEquals(7, a.filterAdapter.getGroupCount());
		assertEquals(5, a.filterAdapter.getChildrenCount(1));
		assertEquals("朝阳区", a.filterAdapter.getChild(1, 1));
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.filterList);
		// Once group 2 is expanded, groups 0–2 sit at flat positions 0–2 and group 2's children
		// start at 3. So position 0 is group 0's header and position 5 is group 2's third child.
		clickGroupIcon(list, 2);
		list.performItemClick(list, 0, 0);
		list.performItemClick(list, 5, 0);
		assertEquals("4-6万元/㎡", a.filterTitles.get(0));

		a.findViewById(R.id.keywordView).performClick();
		// The key screen is started with the captured intent, and its result is handed back by
		// hand, since Robolectric does not run the other activity.
		Intent toKey = shadowOf(a).getNextStartedActivityForResult().intent;
		SearchKeyActivity k = start(SearchKeyActivity.class, toKey);
		((EditText) k.findViewById(R.id.keywordView)).setText("国际");
		k.findViewById(R.id.rightButton).performClick();
		assertEquals(5, shadowOf(k).getResultCode());
		shadowOf(a).receiveResult(toKey, 5, shadowOf(k).getResultIntent());
		assertEquals("国际", ((TextView) a.findViewById(R.id.keywordView)).getText().toString());

		a.findViewById(R.id.searchButton).performClick();
		Intent i = started(a);
		assertEquals(1, i.getIntExtra("searchType", 0));
		SearchBean b = (SearchBean) i.getSerializableExtra("searchBean_result");
		assertEquals("国际", b.getKey());
		// Price code 4 and subway code 1 are what the form sends after the clicks above. 4-6万 per
		// ㎡ matches prices from 40000 up to, but not including, 60000 in the seed check.
		assertEquals("4", b.getPriceCode());
		assertEquals("1", b.getSubWayCode());
		// The search also stores its keyword first in history.
		assertEquals("国际", ((SQLiteSearchKeyBean) SQLiteSearchKeyBean.querySearchKeys(ctx).get(0)).getKey());
		assertEquals(seed(p -> p.optInt("city") == 1 && p.optString("name").contains("国际") && p.optInt("subway") == 1
				&& p.optInt("price") >= 40000 && p.optInt("price") < 60000), rows(results(i)));
	}

	@Test
	public void keywordScreenListsHistorySuggestsAndReturnsText() throws Exception {
		// Two mode-4 history entries; the later one is expected first in the list.
		for (String key : new String[] { "万科", "龙湖" }) {
			SQLiteSearchKeyBean b = new SQLiteSearchKeyBean();
			b.setKey(key);
			b.setMode(4);
			SQLiteSearchKeyBean.addOrUpdateSearchKeyBean(ctx, b);
		}
		Intent intent = new Intent(ctx, SearchKeyActivity.class).putExtra("search_keyword", "");
		SearchKeyActivity a = start(SearchKeyActivity.class, intent);
		assertEquals("龙湖", a.historyItems.get(0).getKey());
		assertEquals("万科", a.historyItems.get(1).getKey());

		EditText input = (EditText) a.findViewById(R.id.keywordView);
		input.setText("朝阳");
		// The title text switches once the typed text has brought suggestions.
		Shell.waitFor(() -> "可能的地点".contentEquals(a.historyTitle.getText()), 10);
		ListView list = (ListView) a.findViewById(R.id.historyList);
		// The suggestion list is the projects whose address holds the text, followed by one
		// district row. So the last index equals the number of those projects.
		int district = a.historyItems.size() - 1;
		assertEquals("朝阳区", a.historyItems.get(district).getKey());
		assertEquals(seed(p -> p.optInt("city") == 1 && p.optString("address").contains("朝阳")).size(), district);
		// The district row opens a nearby search: searchType 2 with a mode-2 bean.
		list.performItemClick(list, district, district);
		Intent near = started(a);
		assertEquals(2, near.getIntExtra("searchType", 0));
		assertEquals(2, ((SQLiteSearchKeyBean) near.getSerializableExtra("searchKeyBean_result")).getMode());
		// A project row opens its detail with the project id as a string.
		list.performItemClick(list, 0, 0);
		Intent detail = started(a);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(a.historyItems.get(0).getProjectID()), detail.getStringExtra("project_id"));
		// Four entries: the two seeded keys plus the district and the project just opened.
		assertEquals(4, SQLiteSearchKeyBean.querySearchKeys(ctx).size());

		// Enter finishes the screen with result code 5 and the typed text under key_back, the same
		// code the search form receives above.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(a.isFinishing());
		assertEquals(5, shadowOf(a).getResultCode());
		assertEquals("朝阳", shadowOf(a).getResultIntent().getStringExtra("key_back"));
	}

	@Test
	public void keywordScreenWithoutAKeywordKeepsItsHistoryWhenTheTextIsCleared() throws Exception {
		SQLiteSearchKeyBean b = new SQLiteSearchKeyBean();
		b.setKey("万科");
		b.setMode(4);
		SQLiteSearchKeyBean.addOrUpdateSearchKeyBean(ctx, b);
		// No search_keyword extra here, so the field starts empty.
		SearchKeyActivity a = start(SearchKeyActivity.class, new Intent(ctx, SearchKeyActivity.class));
		EditText input = (EditText) a.findViewById(R.id.keywordView);
		assertEquals("", input.getText().toString());
		// cleared before the suggestions for "朝阳" arrive
		input.setText("朝阳");
		input.setText("");
		// Lets pending suggestion work complete, so a late answer for the cleared text would show
		// up in the asserts below.
		Shell.settle();
		assertEquals("历史记录", a.historyTitle.getText().toString());
		ListView list = (ListView) a.findViewById(R.id.historyList);
		// Only the single history entry is listed, with no suggestions.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("万科", a.historyItems.get(0).getKey());
	}

	@Test
	public void voiceIconOffersTheInstallOrPutsTheRecognisedTextInTheField() {
		Intent intent = new Intent(ctx, SearchKeyActivity.class).putExtra("search_keyword", "");
		SearchKeyActivity a = start(SearchKeyActivity.class, intent);
		// clearIcon acts as the voice icon here; with no speech engine present, it offers the
		// install.
		a.findViewById(R.id.clearIcon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.speech_install_comfirm), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the button's handler start the store intent before it is read.
		ShadowLooper.idleMainLooper();
		assertTrue(started(a).getDataString().startsWith("market://"));

		ComponentName engine = new ComponentName("com.iflytek.speechcloud", "com.iflytek.speechcloud.VoiceInput");
		// Registering an activity with the voice-input filter makes the action resolve. The next
		// click then starts recognition for result instead of showing the dialog.
		shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(engine);
		IntentFilter filter = new IntentFilter("com.iflytek.speech.action.voiceinput");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(engine, filter);
		a.findViewById(R.id.clearIcon).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult voice = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1099, voice.requestCode);
		assertEquals("com.iflytek.speech.action.voiceinput", voice.intent.getAction());
		ArrayList<String> said = new ArrayList<String>();
		said.add("保利城");
		// The first entry of the returned results list is put into the field.
		shadowOf(a).receiveResult(voice.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", said));
		assertEquals("保利城", ((EditText) a.findViewById(R.id.keywordView)).getText().toString());

		// the in-app recognizer's results, part by part
		((EditText) a.findViewById(R.id.keywordView)).setText("");
		// Each call hands over one piece of recognized text. The second call, marked as the last,
		// completes the text, which is expected only after the looper runs.
		new RecognizerCallback(a).onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"万科\"}]}]}"), false);
		new RecognizerCallback(a).onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"城\"}]}]}"), true);
		ShadowLooper.idleMainLooper();
		assertEquals("万科城", ((EditText) a.findViewById(R.id.keywordView)).getText().toString());
	}

	@Test
	public void allProjectsPageOnRefreshAndOpenARow() throws Exception {
		// search_require with an empty SearchBean asks for all projects of the city.
		Intent intent = new Intent(ctx, SearchResultActivity.class).putExtra("searchType", 1).putExtra("search_require", true)
				.putExtra("searchBean_result", new SearchBean());
		SearchResultActivity a = results(intent);
		assertEquals("所有楼盘", ((TextView) a.findViewById(R.id.id_header_title)).getText().toString());
		Set<String> all = seed(p -> p.optInt("city") == 1);
		// The first page holds 10 rows; one footer tap loads the rest of city 1's projects.
		assertEquals(10, a.resultList.size());
		clickFooter(a.refreshListView);
		Shell.waitFor(() -> a.resultList.size() == all.size(), 10);
		assertEquals(all, rows(a));

		ListView list = a.refreshListView;
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 down to 400 in steps of 30 is the pull-down that reloads the first page
		// of 10.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 40; y <= 400; y += 30) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 400, 0));
		Shell.waitFor(() -> !a.progressDialog.isShowing() && a.resultList.size() == 10, 10);

		// List position 1 maps to resultList index 0, so position 0 is taken by a row above the
		// results.
		list.performItemClick(list, 1, 1);
		Intent detail = started(a);
		assertEquals(((ProjectInfoBean) a.resultList.get(0)).getProjectID(), detail.getStringExtra("project_id"));
	}

	@Test
	public void resultRules() throws Exception {
		// keyword search pages to the end; a further footer tap asks nothing more
		SearchResultActivity a = results(keyBean("区", 4));
		// Keyword mode is expected to match the address text here, not only the name.
		Set<String> byKey = seed(p -> p.optInt("city") == 1 && p.optString("address").contains("区"));
		clickFooter(a.refreshListView);
		Shell.waitFor(() -> a.resultList.size() == byKey.size(), 10);
		clickFooter(a.refreshListView);
		// Gives a second load time to arrive, if one were sent, before checking that nothing
		// changed.
		Shell.idle(300);
		assertEquals(byKey, rows(a));
		// pageOffset stays at 10, the offset after the one extra page, so the last tap did not
		// advance it.
		assertEquals(10, a.pageOffset);

		// nearby: the key's point within 3 km
		Intent near = keyBean("朝阳区", 2);
		SQLiteSearchKeyBean nb = (SQLiteSearchKeyBean) near.getSerializableExtra("searchKeyBean_result");
		// The point set on the bean is the nearby centre. The expected set has no city filter,
		// only the 3 km radius.
		nb.setLat(39.92);
		nb.setLng(116.48);
		assertEquals(seed(p -> km(new LatLng(39.92, 116.48), p) <= 3), rows(results(near)));

		// by label
		Intent label = keyBean("名校学区", 3);
		((SQLiteSearchKeyBean) label.getSerializableExtra("searchKeyBean_result")).setLabelID("2");
		// features is matched as text, and \\b2\\b finds 2 only as a whole number, so 12 or 21 do
		// not count.
		assertEquals(seed(p -> p.optInt("city") == 1 && p.optJSONArray("features").toString().matches(".*\\b2\\b.*")),
				rows(results(label)));

		// an empty result shows the hint
		SearchResultActivity none = results(keyBean("无此楼盘", 4));
		assertEquals(View.VISIBLE, none.hintView.getVisibility());
		assertEquals(0, none.resultList.size());

		// a Message is toasted; 301 ends the stored login
		UserPrefs.setMemberId(ctx, "no-such-member");
		results(new Intent(ctx, SearchResultActivity.class).putExtra("searchType", 1).putExtra("searchBean_result", new SearchBean()));
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", UserPrefs.getMemberId(ctx));
	}

	@Test
	public void sortFilterShowsStateOnlyForDiscountsAndReturnsTheBean() {
		// Type 1 is the 新盘 page with 6 filter groups; Type 2, below, is the 优惠 page with 7.
		Intent news = new Intent(ctx, SortFilterActivity.class).putExtra("Type", 1).putExtra("PageName", "新盘");
		SortFilterActivity n = start(SortFilterActivity.class, news);
		Shell.waitFor(() -> n.filterAdapter != null, 10);
		assertEquals(6, n.filterAdapter.getGroupCount());
		// Reset closes the screen with RESULT_CANCELED.
		n.findViewById(R.id.filter_reset_view).performClick();
		assertTrue(n.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(n).getResultCode());

		Intent pref = new Intent(ctx, SortFilterActivity.class).putExtra("Type", 2).putExtra("PageName", "优惠");
		SortFilterActivity a = start(SortFilterActivity.class, pref);
		assertEquals(7, a.filterAdapter.getGroupCount());
		assertEquals("优惠", ((TextView) a.findViewById(R.id.tv_filter_title)).getText().toString());
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.filter_menu_list);
		// Flat positions count group headers plus the children of expanded groups. The indices
		// clicked below depend on which groups the clicks leave open, starting from group 3.
		clickGroupIcon(list, 3);
		list.performItemClick(list, 6, 0);
		list.performItemClick(list, 8, 0);
		assertEquals("在售", a.groupNames.get(6));
		list.performItemClick(list, 0, 0);
		list.performItemClick(list, 2, 0);
		a.findViewById(R.id.filter_confirm_view).performClick();
		// Confirm returns result code 9 with the SearchBean under filter_return.
		assertEquals(9, shadowOf(a).getResultCode());
		SearchBean b = (SearchBean) shadowOf(a).getResultIntent().getSerializableExtra("filter_return");
		assertEquals("1", b.getPriceCode());
		assertEquals("2", b.getSaleStateCode());
		assertEquals("1", b.getSchoolCode());
		assertEquals("0", b.getSubWayCode());
	}

	@Test
	public void failedLoadsCloseTheirDialogs() throws Exception {
		// The map is built before the offline block, so only its category reload runs inside it.
		MapActivity map = map(1);
		ArrayList<Activity> forms = new ArrayList<Activity>();
		Shell.offline(() -> {
			forms.add(start(SearchActivity.class, new Intent(ctx, SearchActivity.class)));
			forms.add(start(SortFilterActivity.class, new Intent(ctx, SortFilterActivity.class).putExtra("Type", 1).putExtra("PageName", "新盘")));
			map.findViewById(R.id.map_filter_text).performClick();
			map.findViewById(R.id.left_button).performClick();
		});
		// Each failed load must still close its loading dialog.
		assertFalse(((SearchActivity) forms.get(0)).progressDialog.isShowing());
		assertFalse(((SortFilterActivity) forms.get(1)).progressDialog.isShowing());
		assertFalse(map.loadingDialog.isShowing());
	}

	/** The new-projects map, opened on the markers of the given seed projects. */
	private MapActivity map(int... ids) throws Exception {
		ArrayList<MapInfoBean> infos = new ArrayList<MapInfoBean>();
		for (int id : ids) {
			JSONObject p = projects.getJSONObject(id - 1);
			MapInfoBean m = new MapInfoBean();
			// The seed position id becomes the marker's info id, later read back as the detail's
			// project_id.
			m.setInfoID(String.valueOf(id));
			m.setInfoName(p.getString("name"));
			m.setInfoLat(p.getDouble("lat"));
			m.setInfoLon(p.getDouble("lng"));
			infos.add(m);
		}
		Bundle extras = new Bundle();
		// MapType 2 opens the new-projects category.
		extras.putInt("MapType", 2);
		extras.putSerializable("MarkerInfo", infos);
		MapActivity a = start(MapActivity.class, new Intent(ctx, MapActivity.class).putExtras(extras));
		// Idling lets the markers and camera move from setup settle before the test reads them.
		ShadowLooper.idleMainLooper();
		return a;
	}

	@Test
	public void mapShowsMarkersSwitchesCategoriesReloadsLocatesAndOpensDetail() throws Exception {
		MapActivity a = map(1, 6, 5);
		TextView category = (TextView) a.findViewById(R.id.map_filter_text);
		assertEquals("新盘", category.getText().toString());
		// Three ids give three marker positions, and the camera centres on their mean latitude.
		assertEquals(3, a.markerPositions.size());
		LatLng centre = a.aMap.getCameraPosition().target;
		double lat = 0;
		for (LatLng p : a.markerPositions) lat += p.latitude / 3;
		assertEquals(lat, centre.latitude, 1e-9);
		assertEquals(centre, a.lastTarget);

		// a move of 5 km or more adds the new projects near the camera, after one already shown
		LatLng far = new LatLng(39.94, 116.435);
		// Zoom 11 on a point away from the centre. The expected set keeps ids 1 and 5 from the
		// first markers and drops 6 unless it is near. It adds seed projects within 5 km that have
		// state 1 or an open value above −90.
		a.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(far).zoom(11).build()));
		Shell.waitFor(() -> a.loadingDialog != null && !a.loadingDialog.isShowing(), 10);
		Set<String> shown = new TreeSet<String>();
		for (MapInfoBean m : a.markerInfos) shown.add(m.getInfoName());
		assertEquals(seed(p -> p.optInt("id") == 1 || p.optInt("id") == 5 || km(far, p) <= 5
				&& (p.optInt("state") == 1 || p.optInt("open") > -90)), shown);

		// The category text opens the bottom panel, and left_button there picks 优惠. That replaces
		// all markers with projects within 5 km of the moved camera that have specials or a
		// coupon.
		category.performClick();
		assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
		a.findViewById(R.id.left_button).performClick();
		assertEquals("优惠", category.getText().toString());
		Shell.waitFor(() -> !a.loadingDialog.isShowing(), 10);
		shown.clear();
		for (MapInfoBean m : a.markerInfos) shown.add(m.getInfoName());
		assertEquals(seed(p -> (p.has("specials") || p.has("coupon")) && km(far, p) <= 5), shown);

		MapView map = (MapView) a.findViewById(R.id.main_map);
		// Marker screen points are re-read before the second round of taps. The info window is
		// tapped 30 dp above the marker point.
		Point p = a.aMap.getProjection().toScreenLocation(a.markerPositions.get(0));
		DetailSatellitesTest.tap(map, p);
		float dp = ctx.getResources().getDisplayMetrics().density;
		// a second tap on the marker closes its window: a tap there then reaches the map, whose click hides the panel
		DetailSatellitesTest.tap(map, p);
		DetailSatellitesTest.tap(map, new Point(p.x, (int) (p.y - 30 * dp)));
		// No detail opened, because the window was already closed.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		p = a.aMap.getProjection().toScreenLocation(a.markerPositions.get(0));
		DetailSatellitesTest.tap(map, p);
		DetailSatellitesTest.tap(map, new Point(p.x, (int) (p.y - 30 * dp)));
		Intent detail = started(a);
		// The detail opens for the first marker's info id, with the positions and infos lists read
		// at the same index.
		assertEquals(a.markerInfos.get(0).getInfoID(), detail.getStringExtra("project_id"));

		a.findViewById(R.id.project_menu_button).performClick();
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		// The menu button starts location updates, shown by a listener registered on the
		// LocationManager shadow.
		assertTrue(!shadowOf(lm).getLocationUpdateListeners().isEmpty());
		a.findViewById(R.id.back_icon).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void mapCategoryPickerReturnsItsChoiceToTheMap() {
		Bundle extras = new Bundle();
		// MapType 3 with no markers; the picker starts on 推荐.
		extras.putInt("MapType", 3);
		extras.putSerializable("MarkerInfo", new ArrayList<MapInfoBean>());
		MapActivity map = start(MapActivity.class, new Intent(ctx, MapActivity.class).putExtras(extras));
		map.findViewById(R.id.tab_bar_text).performClick();
		Intent toPicker = shadowOf(map).getNextStartedActivityForResult().intent;
		MapSearchTypeActivity picker = start(MapSearchTypeActivity.class, toPicker);
		assertEquals("推荐", ((TextView) picker.findViewById(R.id.map_filter_text)).getText().toString());
		picker.findViewById(R.id.mid_button).performClick();
		// mid_button returns result code 6, and the map then shows 优惠.
		assertEquals(6, shadowOf(picker).getResultCode());
		shadowOf(map).receiveResult(toPicker, 6, shadowOf(picker).getResultIntent());
		assertEquals("优惠", ((TextView) map.findViewById(R.id.map_filter_text)).getText().toString());
	}
}
