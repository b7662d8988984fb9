/*
 * Runs the settings screen opened from the main screen's side menu at position 8, one test per
 * feature. In open(), the server is started, city 1 is stored, MainActivity is built and a
 * start-up dialog is awaited. Robolectric's dialog record is then reset, so tap() returns only
 * dialogs that settings rows open. Rows 0 to 4 are clear cache, clear search history, version
 * check, about and feedback. The help activity is built on its own. The feedback test goes through
 * a local check, a server message, an unknown member and a final success.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.activity.MainActivity;
import com.dradarix.activity.SettingAboutActivity;
import com.dradarix.activity.SettingFeedBackActivity;
import com.dradarix.activity.SettingHelpActivity;
import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (SettingFragment) as the side menu's last row opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The application context is shared with UserPrefs and the search-key table, so the values the
	 * tests write are the ones the screens read.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private MainActivity main;
	private ListView rows;

	@Before
	public void open() {
		Shell.server();
		UserPrefs.setCityId(app, 1);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shell.dialog(15);
		ShadowDialog.reset();
		ListView menu = main.findViewById(R.id.main_menu_list);
		menu.performItemClick(null, 8, 8);
		Shell.settle();
		rows = main.findViewById(R.id.setting_list);
	}

	private AlertDialog tap(int row) {
		// tap() passes the row's own view and returns the latest alert dialog. For rows that start
		// an activity, the caller reads the started intent instead.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		Shell.idle(100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Shell.idle(100);
	}

	@Test
	public void clearSearchHistoryAndCache() {
		SQLiteSearchKeyBean key = new SQLiteSearchKeyBean();
		key.setKey("保利");
		SQLiteSearchKeyBean.addOrUpdateSearchKeyBean(app, key);
		// The clear action sits on the negative button of the confirm dialog.
		press(tap(1), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(SQLiteSearchKeyBean.querySearchKeys(app).isEmpty());
		assertEquals("搜索记录清除成功……", ShadowToast.getTextOfLatestToast());
		UserPrefs.setMemberId(app, "1");
		press(tap(0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("", UserPrefs.getMemberId(app));
		// Clearing the cache resets the member id to empty and the city id to 0, although open()
		// had stored city 1.
		assertEquals(0, UserPrefs.getCityId(app));
		assertEquals("清除缓存成功……", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionCheckOffersTheUpdateAndDownloadsIt() {
		TextView version = rows.getAdapter().getView(2, null, rows).findViewById(R.id.item_version);
		assertEquals("(V" + AppUtil.getVersionName(app) + ")", version.getText().toString());
		tap(2);
		AlertDialog update = Shell.dialog(10);
		assertEquals("更新提醒", shadowOf(update).getTitle());
		press(update, AlertDialog.BUTTON_POSITIVE);
		// Pressing the positive button downloads the update asynchronously. The install intent
		// appears once the download is done, and it must point to a non-empty file.
		Shell.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void aboutShowsTheVersion() {
		tap(3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingAboutActivity.class.getName(), intent.getComponent().getClassName());
		SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class, intent).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.version_code)).getText().toString()
				.contains("V" + AppUtil.getVersionName(app)));
	}

	@Test
	public void helpPageShowsAndGoesBack() {
		SettingHelpActivity help = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
		assertEquals("帮助中心", ((TextView) help.findViewById(R.id.id_header_title)).getText().toString());
		// the back button's text reads on the button's own light grey, so it isn't white
		assertNotEquals(Color.WHITE, ((TextView) help.findViewById(R.id.id_header_back)).getCurrentTextColor());
		help.findViewById(R.id.id_header_back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyShowsServerMessagesAndSubmits() {
		tap(4);
		Intent intent = shadowOf(main).getNextStartedActivity();
		SettingFeedBackActivity feedback = Robolectric.buildActivity(SettingFeedBackActivity.class, intent).setup().get();
		assertNotEquals(Color.WHITE, ((TextView) feedback.findViewById(R.id.id_header_back)).getCurrentTextColor());
		TextView text = feedback.findViewById(R.id.feedback_text);
		feedback.findViewById(R.id.feedback_submit).performClick();
		assertEquals("反馈内容不可以为空！", ShadowToast.getTextOfLatestToast());
		text.setText("   ");
		feedback.findViewById(R.id.feedback_submit).performClick();
		// Spaces pass the local empty check, so the request is sent and the server's message is
		// shown. The activity stays open.
		Shell.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10);
		assertFalse(feedback.isFinishing());
		UserPrefs.setMemberId(app, "no-such-member");
		text.setText("很好用");
		feedback.findViewById(R.id.feedback_submit).performClick();
		// For an unknown member, the member id ends up cleared, and the activity stays open.
		Shell.waitFor(() -> UserPrefs.getMemberId(app).isEmpty(), 10);
		assertFalse(feedback.isFinishing());
		// With the member id now empty, the same text is accepted. The activity finishes and shows
		// a thank-you toast.
		feedback.findViewById(R.id.feedback_submit).performClick();
		Shell.waitFor(feedback::isFinishing, 10);
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
	}
}
