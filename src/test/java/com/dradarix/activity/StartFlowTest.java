/*
 * Drives the launch path under Robolectric against the local server that Shell.server starts
 * before each test. On a first run the splash keeps its animated image and hands over to the
 * six-page guide; once a city is stored, it hides the image instead. WelcomeHandler's message 0
 * chooses the guide, the city pick or the main screen from the guide flag, the stored version code
 * and the city id. The guide's last page and the city table save their choices through UserPrefs
 * and start the next screen, so each test sets the preferences it relies on before building an
 * activity.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash, guide and city pick, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
	/**
	 * The Robolectric application, through which the tests write the UserPrefs values that the
	 * activities then read.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		Shell.server();
	}

	@Test
	public void splashKeepsItsAnimationWithoutAnAdvertAndShowsTheGuideOnFirstRun() {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Lets the splash finish its start-up work; with no city stored yet, its image must still
		// be visible afterwards.
		Shell.settle();
		assertEquals(View.VISIBLE, splash.splashImage.getVisibility());
		// The guide follows and the splash finishes itself because the guide flag is unset, and
		// showing the guide records that flag.
		Activity guide = Shell.next(splash, 10);
		assertTrue(guide instanceof LeadUsersActivity);
		assertTrue(splash.isFinishing());
		assertTrue(UserPrefs.isGuideShown(app));

		// With city 1 stored, a second splash hides its image; the wait passes once the visibility
		// turns GONE.
		UserPrefs.setCityId(app, 1);
		WelcomeActivity advert = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Shell.waitFor(() -> advert.splashImage.getVisibility() == View.GONE, 10);
	}

	@Test
	public void splashRoutesByGuideVersionAndCity() {
		// The guide counts as shown, but the stored version is one below the installed one, so the
		// first route opens the guide again.
		UserPrefs.setGuideShown(app, true);
		UserPrefs.saveVersionCode(app, AppUtil.getVersionCode(app) - 1);
		assertEquals(LeadUsersActivity.class.getName(), route().getComponent().getClassName());
		// Routing a second time no longer opens the guide, and with no city stored it goes to the
		// city pick with select_city set.
		Intent intent = route();
		assertEquals(CityActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("select_city", false));
		// A stored city id sends the route straight to MainActivity.
		UserPrefs.setCityId(app, 1);
		assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
	}

	/**
	 * Creates the splash and feeds message 0 to a new WelcomeHandler directly, then returns the
	 * intent the handler started; the handler must also finish the splash.
	 */
	private Intent route() {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
		new WelcomeHandler(splash).handleMessage(Message.obtain(null, 0));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void guideHasSixPagesAndTheLastGoesOnToTheCityPick() {
		LeadUsersActivity guide = Robolectric.buildActivity(LeadUsersActivity.class).setup().get();
		ViewPager pages = guide.findViewById(R.id.lead_users_pages);
		assertEquals(6, pages.getAdapter().getCount());
		assertEquals(6, ((RadioGroup) guide.findViewById(R.id.lead_users_indicator_group)).getChildCount());
		// A tap on the first page must not move on, because only the last page leads to the city
		// pick.
		pages.getChildAt(0).performClick();
		assertFalse(guide.isFinishing());
		// Jumps without animation to index 5, the sixth and last page, and idles so the pager lays
		// it out.
		pages.setCurrentItem(5, false);
		Shell.idle(100);
		pages.getChildAt(pages.getChildCount() - 1).performClick();
		Intent intent = shadowOf(guide).getNextStartedActivity();
		assertEquals(CityActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("select_city", false));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void firstCityPickLoadsTheCityTablesAndSavesTheTappedCity() {
		// select_city marks the first pick, and in that case the back arrow is hidden.
		CityActivity city = Robolectric.buildActivity(CityActivity.class,
				new Intent(app, CityActivity.class).putExtra("select_city", true)).setup().get();
		assertEquals(View.GONE, city.findViewById(R.id.iv_back).getVisibility());
		TableLayout table = city.findViewById(R.id.table_layout_city_list);
		// The table fills asynchronously, and three rows match the three cities that queryCityInfo
		// returns afterwards.
		Shell.waitFor(() -> table.getChildCount() == 3, 10);
		assertEquals(3, SQLiteCityBean.queryCityInfo(city).size());
		// Row 1 is 上海, city id 2; tapping it saves both the id and the name, starts MainActivity
		// and finishes the pick.
		View shanghai = table.getChildAt(1);
		assertEquals("上海", ((TextView) shanghai.findViewById(R.id.cityName)).getText().toString());
		shanghai.performClick();
		assertEquals(2, UserPrefs.getCityId(app));
		assertEquals("上海", UserPrefs.getCityName(app));
		assertEquals(MainActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
		assertTrue(city.isFinishing());
	}

	@Test
	public void cityChangeReturnsResultThreeAndLocatedRowRules() {
		// Sets the located city to id 0 named 深圳, which the located row then shows.
		UserPrefs.setCity(app, 0);
		UserPrefs.setCity(app, "深圳");
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		TableLayout table = city.findViewById(R.id.table_layout_city_list);
		Shell.waitFor(() -> table.getChildCount() == 3, 10);
		assertEquals("深圳", ((TextView) city.findViewById(R.id.tv_city_name)).getText().toString());
		// A located city with id 0 only toasts "this city is not online yet" and keeps the screen
		// open.
		city.findViewById(R.id.ll_area).performClick();
		assertEquals("该城市暂未上线！", ShadowToast.getTextOfLatestToast());
		assertFalse(city.isFinishing());
		// With a located id of 3, the same tap saves 3 as the chosen city and finishes with result
		// code 3, the code HomeTest passes to onActivityResult.
		UserPrefs.setCity(app, 3);
		UserPrefs.setCity(app, "广州");
		city.findViewById(R.id.ll_area).performClick();
		assertEquals(3, UserPrefs.getCityId(app));
		assertEquals(3, shadowOf(city).getResultCode());
		assertTrue(city.isFinishing());
	}
}
