/*
 * Checks the recommended-apps screen against the app list API. It compares the shown rows with a
 * direct getAppList call and opens the download offer from the first row. It then blocks the
 * target file path with a directory, so the download fails and its dialog must close.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.api.ApiClient;
import com.dradarix.util.AppUtil;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recommended apps: the list from getAppList and the download offer. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppTest {
	@Test
	public void listsTheAppsAndOffersTheDownload() throws Exception {
		Shell.server();
		RecommendAppActivity store = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
		assertNotEquals(android.graphics.Color.WHITE, ((TextView) store.findViewById(R.id.backButton)).getCurrentTextColor());
		ListView list = store.findViewById(R.id.appList);
		Shell.waitFor(() -> list.getAdapter() != null, 10);
		// The expectations come from a second live call with the same platform and device id, so
		// the test holds for whatever list the server returns.
		JSONArray apps = new ApiClient(store).getAppList("android", AppUtil.getDeviceId(store)).getJSONArray("AppList");
		assertEquals(apps.length(), list.getAdapter().getCount());
		// getView with a null convertView builds a fresh row for position 0.
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals(apps.getJSONObject(0).getString("AppName"), ((TextView) row.findViewById(R.id.title)).getText().toString());
		row.findViewById(R.id.InternetUpdateBtn).performClick();
		AlertDialog offer = Shell.dialog(5);
		assertEquals("下载提醒", shadowOf(offer).getTitle());
		// a folder where the file goes: the download fails, and its dialog closes
		File blocked = new File(Environment.getExternalStorageDirectory(), "zft/" + apps.getJSONObject(0).getString("AppName") + ".apk");
		// A directory with a child at the apk's path keeps the file from being created there.
		assertTrue(new File(blocked, "in-the-way").mkdirs());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shell.waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10);
		// The latest dialog must no longer be showing once the failure toast has appeared.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
