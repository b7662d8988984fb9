/*
 * Tests MainActivity's sliding shell: which fragments fill the left and right containers, how the
 * centre slides on toggle, drag and tap, how the push_msg extra picks the right-hand page, the
 * two-press back exit, and the side menu's rows, footers and badge. The @Before method calls
 * Shell.server() and stores a city id and name so the home page can load. main() starts the
 * activity and idles 200 ms so its first fragment transactions settle before any checks. Touches
 * are built by touch() on a fixed y of 300, with only x varying.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.config.LocationState;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.fragment.LeftFragment;
import com.dradarix.view.fragment.MainFragment;
import com.dradarix.view.fragment.NewFragment;
import com.dradarix.view.fragment.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity: the sliding shell, the page a push picks, double back, and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void city() {
		Shell.server();
		UserPrefs.setCityId(app, 1);
		UserPrefs.setCityName(app, "北京");
	}

	/**
	 * Idles 200 ms after setup() so that fragments added during creation are in place before at()
	 * looks them up.
	 */
	private MainActivity main(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Shell.idle(200);
		return main;
	}

	private Fragment at(MainActivity main, int container) {
		return main.getSupportFragmentManager().findFragmentById(container);
	}

	/**
	 * Dispatches one event at (x, 300), with a down time of 0 and no meta state.
	 */
	private void touch(View v, int action, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300, 0));
	}

	@Test
	public void shellSlidesTheMenuOnToggleDragsAndTapsUnlessAChildKeepsTheDrag() {
		MainActivity main = main(new Intent());
		assertTrue(at(main, R.id.left_menu) instanceof LeftFragment);
		assertTrue(at(main, R.id.right_menu) instanceof MainFragment);
		View center = main.findViewById(R.id.right_menu);
		main.toggleMenu();
		Shell.idle(400);
		// When open, the centre is shifted by nine tenths of the shell's width, within 1 px; a 480
		// px shell gives 432.
		assertEquals(main.slidingMenu.getWidth() * 9 / 10, center.getTranslationX(), 1);
		main.toggleMenu();
		Shell.idle(400);
		assertEquals(0, center.getTranslationX(), 0);
		touch(main.slidingMenu, MotionEvent.ACTION_DOWN, 10);
		// Requesting no interception after the down stands for a child keeping the drag: the move
		// and up that follow leave the shell closed.
		main.slidingMenu.requestDisallowInterceptTouchEvent(true);
		touch(main.slidingMenu, MotionEvent.ACTION_MOVE, 200);
		touch(main.slidingMenu, MotionEvent.ACTION_UP, 300);
		Shell.idle(400);
		assertEquals(0, center.getTranslationX(), 0);
		touch(main.slidingMenu, MotionEvent.ACTION_DOWN, 10);
		// Moves in 50 px steps from 60 to 310 after a down at 10, which is a 300 px rightward drag
		// that opens the menu.
		for (int x = 60; x <= 310; x += 50) {
			touch(main.slidingMenu, MotionEvent.ACTION_MOVE, x);
		}
		touch(main.slidingMenu, MotionEvent.ACTION_UP, 310);
		Shell.idle(400);
		assertEquals(main.slidingMenu.getWidth() * 9 / 10, center.getTranslationX(), 1);
		// A down and up at the same spot, with no move, on the open shell closes it.
		touch(main.slidingMenu, MotionEvent.ACTION_DOWN, 310);
		touch(main.slidingMenu, MotionEvent.ACTION_UP, 310);
		Shell.idle(400);
		assertEquals(0, center.getTranslationX(), 0);
	}

	@Test
	public void pushTypePicksThePageAndBackTwiceExits() {
		// push_msg 5 shows NewFragment; a later intent with 4 swaps it for MainFragment without
		// recreating the activity.
		MainActivity main = main(new Intent().putExtra("push_msg", 5));
		assertTrue(at(main, R.id.right_menu) instanceof NewFragment);
		main.onNewIntent(new Intent().putExtra("push_msg", 4));
		Shell.idle(100);
		assertTrue(at(main, R.id.right_menu) instanceof MainFragment);
		// Waits for the city data to exist, so the final check shows that the exiting back press
		// removes it.
		Shell.waitFor(() -> SQLiteCityBean.isCityBean(main), 10);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only arms the exit; the second one finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertFalse(SQLiteCityBean.isCityBean(main));
	}

	@Test
	public void pushOpenIsRecordedAndA301LogsOut() {
		UserPrefs.setMemberId(app, "no-such-member");
		// An unknown member plus a push_msg_id: the open is recorded, and the server's answer
		// leads the app to clear the stored member id.
		main(new Intent().putExtra("push_msg", 4).putExtra("push_msg_id", "1"));
		Shell.waitFor(() -> UserPrefs.getMemberId(app).isEmpty(), 10);
	}

	@Test
	public void sideMenuHeaderRowsFooterAndBadge() {
		// A static flag that is read when the menu is built, so it is set before the activity
		// starts and cleared at the end of the test.
		LocationState.hasNewVersion = true;
		MainActivity main = main(new Intent());
		View left = main.findViewById(R.id.left_menu);
		assertEquals(View.VISIBLE, left.findViewById(R.id.menu_user_login).getVisibility());
		assertEquals(View.GONE, left.findViewById(R.id.menu_user_info).getVisibility());
		left.findViewById(R.id.menu_user_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ListView list = left.findViewById(R.id.main_menu_list);
		// Nine menu rows plus one further adapter entry.
		assertEquals(9 + 1, list.getAdapter().getCount());
		// Row 8 shows the hot image only because hasNewVersion is true.
		assertNotNull(((android.widget.ImageView) list.getAdapter().getView(8, null, list).findViewById(R.id.hot)).getDrawable());
		click(list, 3);
		assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The menu is opened first; picking row 8 then puts SettingFragment on the right and
		// slides the centre back to 0.
		main.toggleMenu();
		click(list, 8);
		Shell.idle(400);
		assertTrue(at(main, R.id.right_menu) instanceof SettingFragment);
		assertEquals(0, main.findViewById(R.id.right_menu).getTranslationX(), 0);
		// While no member is stored, footer 1 opens the history screen and footer 3 leads to
		// login.
		left.findViewById(R.id.menu_footer_layout_1).performClick();
		assertEquals(MineHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		left.findViewById(R.id.menu_footer_layout_3).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		UserPrefs.setMemberId(app, "1");
		UserPrefs.setNickName(app, "小王");
		// refresh() re-reads UserPrefs, so the header switches to the member info view.
		main.refresh();
		assertEquals(View.VISIBLE, left.findViewById(R.id.menu_user_info).getVisibility());
		left.findViewById(R.id.menu_footer_layout_2).performClick();
		assertEquals(MineMindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		LocationState.hasNewVersion = false;
	}

	/**
	 * Hands the adapter's own view for the row to performItemClick, with the row index used as
	 * both position and id.
	 */
	private static void click(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}
}
