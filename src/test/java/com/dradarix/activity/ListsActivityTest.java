/*
 * Drives ThemeDetailActivity and FilterResultActivity under Robolectric against the server whose
 * base URL Shell.server() returns, taking expected titles, contents and project counts from the
 * parsed seed JSON. Before each test, setUp reads the seed and fixes the city to 1. theme() and
 * projects() each build and start an activity from an intent shaped like its caller's, and theme()
 * also waits until the detail has loaded. The theme tests cover the web content, the four share
 * targets and the push launch; the project tests cover paging, a failed page, refresh, opening a
 * row and the empty state.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dradarix.view.fragment.ListsFragmentTest.footer;
import static com.dradarix.view.fragment.ListsFragmentTest.pull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.share.ShareUtil;
import com.dradarix.util.UserPrefs;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import im.yixin.sdk.api.YXAPIFactory;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The theme article and the projects of one feature, started with the extras their callers send. */
@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {
	/**
	 * Base URL from Shell.server(); theme() puts it in front of the cmsUrl extra so the activity
	 * fetches from that server.
	 */
	String base;
	/**
	 * The parsed seed.json; tests take themes and projects from it so expected values follow the
	 * seed rather than literals.
	 */
	JsonNode seed;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws IOException {
		base = Shell.server();
		seed = new ObjectMapper().readTree(getClass().getResource("/house/server/seed.json"));
		// City 1 is the city whose seed projects newProjectsPageAndOpen counts;
		// noProjectsShowsTheEmptyText switches to another city.
		UserPrefs.setCityId(app, 1);
	}

	ThemeDetailActivity theme(JsonNode t, String pushMsgId) {
		// The chosen theme's seed id goes into the getDetail query, so the activity loads that
		// same record.
		Intent i = new Intent(app, ThemeDetailActivity.class).putExtra("cmsUrl", base + "/acre/api.php?act=getDetail&id=" + t.get("id").asText());
		// push_msg_id is added only when given, so a null pushMsgId starts the activity as an
		// ordinary launch.
		ThemeDetailActivity a = Robolectric.buildActivity(ThemeDetailActivity.class, pushMsgId == null ? i : i.putExtra("push_msg_id", pushMsgId)).setup().get();
		// The detail arrives asynchronously, so nothing that depends on themeDetail may be read
		// before this wait, which allows 10.
		Shell.waitFor(() -> a.themeDetail != null, 10);
		return a;
	}

	/**
	 * Opens the share menu from the right title button, checks that it became visible, then taps
	 * the chosen target; every share below goes through this order.
	 */
	void share(ThemeDetailActivity a, int id) {
		a.findViewById(R.id.right_btn).performClick();
		assertEquals(View.VISIBLE, a.shareMenuLayout.getVisibility());
		a.findViewById(id).performClick();
	}

	@Test
	public void themeArticleShowsInWebViewAndShares() {
		JsonNode t = seed.get("themes").get(0);
		ThemeDetailActivity a = theme(t, null);
		WebView web = a.findViewById(R.id.detailsContent);
		assertEquals(t.get("content").asText(), shadowOf(web).getLastLoadDataWithBaseURL().data);

		// The sent-request lists keep entries from earlier tests, so their sizes are taken first
		// and wx and wx + 1 then index this test's two requests.
		int wx = WXAPIFactory.sentRequests.size(), yx = YXAPIFactory.sentRequests.size();
		share(a, R.id.share_weixin);
		// Picking a target hides the menu again.
		assertEquals(View.GONE, a.shareMenuLayout.getVisibility());
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(wx);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertEquals(t.get("title").asText(), chat.message.description);
		share(a, R.id.share_pengyouquan);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(wx + 1)).scene);
		share(a, R.id.share_yaoyiyao);
		// This target is checked only by its request count, which rises by exactly one.
		assertEquals(yx + 1, YXAPIFactory.sentRequests.size());

		// Weibo: authorised first, then posted; a repeat is refused on the phone
		share(a, R.id.share_sina_wb);
		// hasShared turns true only once the post has finished, so the second tap waits for it;
		// that tap then produces the refusal toast instead of a new post.
		Shell.waitFor(() -> ShareUtil.hasShared(app, a.shareMessage), 10);
		assertTrue(ShareUtil.isWeiboAuthorized(app));
		share(a, R.id.share_sina_wb);
		assertEquals("您已经分享过这个主题导购的内容了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushLaunchRecordsTheOpenAndBackReturnsToMain() {
		UserPrefs.setMemberId(app, "999999");
		// Passing a push message id makes the activity record the open against the stored member
		// id set just above.
		ThemeDetailActivity a = theme(seed.get("themes").get(1), "7");
		// the record answers with Message code 301 for an unknown member: the login is cleared
		Shell.waitFor(() -> UserPrefs.getMemberId(app).isEmpty(), 10);
		// Back on a push-launched theme starts MainActivity and finishes this activity, rather
		// than only closing it.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	FilterResultActivity projects(Intent intent) {
		ActivityController<FilterResultActivity> c = Robolectric.buildActivity(FilterResultActivity.class,
				intent.setClass(app, FilterResultActivity.class));
		// Touch mode is switched on before setup(), so the activity is created with it already in
		// effect.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		return c.setup().get();
	}

	@Test
	public void newProjectsPageAndOpen() {
		// Counts the seed projects in city 1, which is the length the list must reach once paging
		// is exhausted.
		int n = 0;
		for (JsonNode p : seed.get("projects")) {
			if (p.get("city").asInt() == 1) n++;
		}
		int total = n;
		FilterResultActivity a = projects(new Intent().putExtra("Type", 1).putExtra("PageName", "新房").putExtra("SearchInfo", new SearchBean()));
		Shell.waitFor(() -> a.resultAdapter != null, 10);
		// The first page holds 10 rows.
		assertEquals(10, a.resultAdapter.getCount());
		// a load-more that fails leaves its page to the next one
		Shell.offline(() -> footer(a.listView).performClick());
		assertEquals(10, a.resultAdapter.getCount());
		// Each tap should add up to ten rows; with 23 projects, want is 20 and then 23, and the
		// loop stops when shown reaches 40, which is past total + 10 = 33.
		for (int shown = 20; shown < total + 10; shown += 10) {
			int want = Math.min(shown, total);
			footer(a.listView).performClick();
			Shell.waitFor(() -> a.resultAdapter.getCount() == want, 10);
		}
		// Once every page is loaded, the footer's text changes to the asserted end-of-list text.
		assertEquals("没有更多了", footer(a.listView).getText().toString());
		assertEquals(View.GONE, a.emptyText.getVisibility());
		// pull from ListsFragmentTest refreshes the list back to its first page of 10.
		pull(a.listView);
		Shell.waitFor(() -> a.resultAdapter.getCount() == 10, 10);
		String id = ((ProjectInfoBean) a.resultAdapter.getItem(0)).getProjectID();
		// Position 1 opens adapter item 0, so the list has one row before the items.
		a.listView.performItemClick(null, 1, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getStringExtra("project_id"));
	}

	@Test
	public void noProjectsShowsTheEmptyText() {
		// With city 99 and FeatureID 1, the request returns no projects: the empty text shows and
		// no adapter is ever set.
		UserPrefs.setCityId(app, 99);
		FilterResultActivity a = projects(new Intent().putExtra("Type", 0).putExtra("PageName", "地铁沿线").putExtra("FeatureID", "1"));
		Shell.waitFor(() -> a.emptyText.getVisibility() == View.VISIBLE, 10);
		assertNull(a.resultAdapter);
	}
}
