/*
 * Creates PullService, lets it poll the local server, and waits for exactly one notification
 * titled 热盘推荐. It then clears running so that nothing more is posted, and unwraps the
 * notification's content intent to check that it opens DetailActivity with project_id 1 and
 * push_msg_id 1. The service is destroyed at the end.
 */
package com.dradarix.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradarix.Shell;
import com.dradarix.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** PullService polls zft_pushmsg and posts a notification that opens the page by type. */
@RunWith(RobolectricTestRunner.class)
public class PushPollTest {
	@Test
	public void firstPushOpensItsProjectWithTheMessageId() {
		Shell.server();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		ServiceController<PullService> service = Robolectric.buildService(PullService.class).create();
		Shell.waitFor(() -> shadowOf(manager).size() == 1, 10);
		// Cleared right after the first notification, so later polls add nothing before the
		// checks.
		service.get().running = false;
		Notification n = shadowOf(manager).getNotification(0);
		assertEquals("热盘推荐", n.extras.getString(Notification.EXTRA_TITLE));
		// getSavedIntent returns the Intent that the PendingIntent wraps, without sending it.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("project_id"));
		assertEquals("1", open.getStringExtra("push_msg_id"));
		service.destroy();
	}
}
