/*
 * Gives CommonApplication a network location at 31.23, 121.47 named 上海市, and checks that it is
 * stored as located city 2, 上海, with locate status 1 and the latitude kept in LocationState. The
 * city pick is opened first and waited on until its table holds three rows, so that the city
 * tables are loaded before the location arrives.
 */
package com.dradarix.service;

import static org.junit.Assert.assertEquals;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.dradarix.Shell;
import com.dradarix.activity.CityActivity;
import com.dradarix.config.CommonApplication;
import com.dradarix.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CommonApplication: a fix with its city (as the AMap stand-in passes it on) becomes the located city. */
@RunWith(RobolectricTestRunner.class)
public class LocationCityTest {
	@Test
	public void aFixInAKnownCityIsStoredAsTheLocatedCity() {
		Shell.server();
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs.setCityId(app, 1);
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		Shell.waitFor(() -> ((android.view.ViewGroup) city.findViewById(com.dradarix.R.id.table_layout_city_list)).getChildCount() == 3, 10);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		((CommonApplication) app).onLocationChanged(new AMapLocation(fix, "上海市"));
		// Gives the handling of the location time to finish before the preferences are read.
		Shell.idle(200);
		assertEquals(2, UserPrefs.getLocatedCityId(app));
		// The stored name drops the 市 suffix that the location carried.
		assertEquals("上海", UserPrefs.getLocatedCityName(app));
		assertEquals(1, UserPrefs.getLocateStatus(app));
		assertEquals(31.23, com.dradarix.config.LocationState.latitude, 1e-6);
	}
}
