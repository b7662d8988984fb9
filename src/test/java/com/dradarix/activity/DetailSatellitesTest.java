/*
 * Covers the screens reached from the project detail under Robolectric: the surroundings map,
 * transport text, project news, the video player and two web view screens. Each test builds its
 * activity from an Intent with the extras it needs. It then taps views or calls player callbacks
 * directly and checks what is shown. The server field holds the value TestServer.start returns
 * before each test; video and page URLs are built on it.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.TestServer;
import com.dradarix.util.UserPrefs;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DetailSatellitesTest {
	private String server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Sends a down and an up 50 ms apart at one point. It then drains the main looper so the click
	 * handling the view posts runs before the asserts.
	 */
	static void tap(View v, Point p) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void surroundingsMapSearchesACategoryAndShowsMarkers() throws Exception {
		final DetailMapActivity a = Robolectric.buildActivity(DetailMapActivity.class,
				intent(DetailMapActivity.class).putExtra("lat", "39.92597").putExtra("lon", "116.40674")).setup().get();
		assertEquals("周边配套", ((TextView) a.findViewById(R.id.headertitle)).getText().toString());
		View map = a.findViewById(R.id.map);
		// The project's center coordinate is turned into a screen point so the tap lands on it.
		tap(map, a.aMap.getProjection().toScreenLocation(a.centerLatLng));
		// The first category starts a nearby search; at most ten markers come back, and the first
		// title must contain the category word.
		a.findViewById(R.id.ll_type_1).performClick();
		Shell.waitFor(() -> !a.poiMarkers.isEmpty(), 30);
		assertTrue(a.poiMarkers.size() <= 10);
		Marker marker = a.poiMarkers.get(0);
		assertTrue(marker.getTitle().contains("公交"));
		// The chosen category's background switches to the selected color.
		assertEquals(a.getResources().getColor(R.color.type_bg_small_selected),
				((ColorDrawable) a.findViewById(R.id.ll_type_1).getBackground()).getColor());
		// Taps on the marker toggle its info window; a tap at (5, 5), away from any marker, closes
		// it.
		tap(map, a.aMap.getProjection().toScreenLocation(marker.getPosition()));
		assertTrue(marker.isInfoWindowShown());
		tap(map, a.aMap.getProjection().toScreenLocation(marker.getPosition()));
		assertFalse(marker.isInfoWindowShown());
		tap(map, a.aMap.getProjection().toScreenLocation(marker.getPosition()));
		assertTrue(marker.isInfoWindowShown());
		tap(map, new Point(5, 5));
		assertFalse(marker.isInfoWindowShown());

		// The first tap on the location button starts locating. After a simulated fix, the second
		// tap moves the camera there, checked to 1e-6 degrees.
		a.findViewById(R.id.iv_location).performClick();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.95);
		fix.setLongitude(116.45);
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		a.findViewById(R.id.iv_location).performClick();
		assertEquals(39.95, a.aMap.getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void aSearchWithNoResultIsToasted() throws Exception {
		DetailMapActivity a = Robolectric.buildActivity(DetailMapActivity.class,
				intent(DetailMapActivity.class).putExtra("lat", "10.0").putExtra("lon", "10.0")).setup().get();
		// A search at 10, 10 for the sixth category finds nothing and toasts the shared error
		// message.
		a.findViewById(R.id.ll_type_6).performClick();
		Shell.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 30);
		assertEquals(a.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transportInfoShowsTitleAndText() {
		TransportationInfoActivity a = Robolectric.buildActivity(TransportationInfoActivity.class,
				intent(TransportationInfoActivity.class).putExtra("transportation_title", "地铁信息")
						.putExtra("transportation_info", "地铁2号线")).setup().get();
		assertEquals("地铁信息", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals("地铁2号线", ((TextView) a.findViewById(R.id.transportation_info)).getText().toString());
		a.findViewById(R.id.back_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void projectNewsListsTheTrendsNewestFirst() throws Exception {
		ProjectNewsActivity a = Robolectric.buildActivity(ProjectNewsActivity.class,
				intent(ProjectNewsActivity.class).putExtra("project_id", "3")).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.newsList);
		Shell.waitFor(() -> list.getAdapter() != null, 30);
		// Only the first row's text is checked; its date must read as a yyyy-MM-dd date.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("万科国际3号楼加推房源，均价49100元/㎡", ((TextView) row.findViewById(R.id.tvNewsContent)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tvNewsDate)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
	}

	@Test
	public void projectNewsOfAnUnknownProjectIsToastedEmpty() throws Exception {
		// An unknown project id leads to the no-data toast.
		ProjectNewsActivity a = Robolectric.buildActivity(ProjectNewsActivity.class,
				intent(ProjectNewsActivity.class).putExtra("project_id", "999")).setup().get();
		Shell.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 30);
		assertEquals(a.getString(R.string.sorry_no_data), ShadowToast.getTextOfLatestToast());
	}

	/** Starts the video screen on a 90 s video, as its surface appears. */
	private MediaPlayerActivity play() {
		// Registers a 90000 ms duration with no preparation delay for this URL, so the shadow
		// player can prepare that source.
		String url = server + "/video/1.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
		MediaPlayerActivity a = Robolectric.buildActivity(MediaPlayerActivity.class,
				intent(MediaPlayerActivity.class).putExtra("video_url", url)).setup().get();
		SurfaceView surface = (SurfaceView) a.findViewById(R.id.surface);
		// The fake holder never reports a surface by itself, so its callbacks are called by hand
		// to let the activity start playback.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		ShadowLooper.idleMainLooper();
		return a;
	}

	@Test
	public void videoPlaysPausesMutesAndHidesItsControls() throws Exception {
		MediaPlayerActivity a = play();
		assertTrue(a.mediaPlayer.isPlaying());
		// The seek bar max is the duration in ms, shown as 00:01:30 for 90000.
		assertEquals(90000, ((android.widget.SeekBar) a.findViewById(R.id.seekBar)).getMax());
		assertEquals("00:01:30", ((TextView) a.findViewById(R.id.durationTime)).getText().toString());
		a.findViewById(R.id.mid_button).performClick();
		assertFalse(a.mediaPlayer.isPlaying());
		// the end is reached while paused: play starts again, and the toggle then pauses
		a.onCompletion(a.mediaPlayer);
		a.findViewById(R.id.left_button).performClick();
		assertTrue(a.mediaPlayer.isPlaying());
		a.findViewById(R.id.mid_button).performClick();
		assertFalse(a.mediaPlayer.isPlaying());
		// The right button mutes the music stream.
		a.findViewById(R.id.right_button).performClick();
		assertEquals(0, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		// Ten seconds of idle time let the delayed hiding of the control panel run.
		ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.control_panel).getVisibility());
		// A media error toasts the load failure.
		a.onError(a.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoTimesReadAsDurationsOutsideUtcPlus8() throws Exception {
		// The default zone is set to one far from UTC+8 and restored in finally so other tests
		// keep theirs. Times must still read as durations, e.g. 45000 ms as 00:00:45.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			MediaPlayerActivity a = play();
			assertEquals("00:01:30", ((TextView) a.findViewById(R.id.durationTime)).getText().toString());
			// Pauses first, then seeks the bar to the midpoint and checks the current time.
			a.findViewById(R.id.mid_button).performClick();
			Shell.idle(50);
			((SeekBar) a.findViewById(R.id.seekBar)).setProgress(45000);
			assertEquals("00:00:45", ((TextView) a.findViewById(R.id.currentTime)).getText().toString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void browserFromAPushShowsThePageRecordsTheOpenAndReturnsToMain() throws Exception {
		// A push open with member 9999 stored clears the id in the background, so the test waits
		// for the empty value.
		UserPrefs.setMemberId(RuntimeEnvironment.getApplication(), "9999");
		final WebViewBrowserActivity a = Robolectric.buildActivity(WebViewBrowserActivity.class,
				intent(WebViewBrowserActivity.class).putExtra("webview_url", server + "/web/project/2").putExtra("webview_title", "热盘推荐")
						.putExtra("push_msg_id", "1")).setup().get();
		assertEquals("热盘推荐", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(server + "/web/project/2", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		Shell.waitFor(() -> "".equals(UserPrefs.getMemberId(a)), 30);
		assertEquals("", UserPrefs.getMemberId(a));
		// Back from a screen opened by a push starts MainActivity and finishes this one.
		a.findViewById(R.id.back_btn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void flashPageLoadsTheGivenUrl() {
		// The flash screen loads the given URL into its own WebView.
		WebViewFlashActivity a = Robolectric.buildActivity(WebViewFlashActivity.class,
				intent(WebViewFlashActivity.class).putExtra("webview_url", server + "/web/project/1").putExtra("webview_title", "保利城")).setup().get();
		assertEquals(server + "/web/project/1", shadowOf((WebView) a.findViewById(R.id.webview_flash)).getLastLoadedUrl());
	}
}
