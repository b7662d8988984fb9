/*
 * Background service that starts one thread running PushPollTask when it is created. That thread
 * polls the server for push messages and hands each one back to showPushNotification. The poll
 * thread reads the static apiClient built in onCreate, so apiClient must be assigned before the
 * thread starts. The running and fetching fields are shared with that thread. onDestroy clears
 * running so the loop exits at its next check, and it cancels the notifications on screen. Binding
 * returns a LocalBinder that wraps this service.
 */
package com.dradarix.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dradarix.activity.DetailActivity;
import com.dradarix.activity.MainActivity;
import com.dradarix.activity.ThemeDetailActivity;
import com.dradarix.activity.WebViewBrowserActivity;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.PushMessageBean;

public class PullService extends Service
{
	/**
	 * Static so that PushPollTask can reach it through the class. It is replaced each time
	 * onCreate runs.
	 */
	public static ApiClient apiClient;
	private NotificationManager notificationManager;
	/**
	 * The poll thread sets it false while a fetch is in progress and back to true afterwards. The
	 * loop fetches only while it is true.
	 */
	boolean fetching = true;
	/**
	 * volatile because onDestroy writes it on the main thread while the poll thread reads it in
	 * its loop condition.
	 */
	public volatile boolean running = true;

	private Runnable pollTask = new PushPollTask(this);
	private final IBinder binder = new LocalBinder(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		apiClient = new ApiClient(this);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// apiClient is assigned above before this point, because the new thread uses it on its
		// first pass.
		Thread thread = new Thread(null, pollTask, "PullService");
		thread.start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		notificationManager.cancelAll();
		running = false;
	}

	final void showPushNotification(PushMessageBean pushMessageBean)
	{
		Intent notifyIntent = null;
		// Type 1 opens WebViewBrowserActivity with the content as webview_url and the title as
		// webview_title. Types 2 and 3 pass the content to their detail screens. Types 4 to 8 open
		// MainActivity with the type itself as push_msg; for example, type 6 gives push_msg 6.
		switch (pushMessageBean.getType())
		{
			case 1:
				notifyIntent = new Intent(this, WebViewBrowserActivity.class);
				notifyIntent.putExtra("webview_url",
						pushMessageBean.getTypeContent());
				notifyIntent.putExtra("webview_title",
						pushMessageBean.getTitle());
				break;
			case 2:
				notifyIntent = new Intent(this, DetailActivity.class);
				notifyIntent.putExtra("project_id",
						pushMessageBean.getTypeContent());
				break;
			case 3:
				notifyIntent = new Intent(this, ThemeDetailActivity.class);
				notifyIntent.putExtra("cmsUrl",
						pushMessageBean.getTypeContent());
				break;
			case 4:
				notifyIntent = new Intent(this, MainActivity.class);
				notifyIntent.putExtra("push_msg", 4);
				break;
			case 5:
				notifyIntent = new Intent(this, MainActivity.class);
				notifyIntent.putExtra("push_msg", 5);
				break;
			case 6:
				notifyIntent = new Intent(this, MainActivity.class);
				notifyIntent.putExtra("push_msg", 6);
				break;
			case 7:
				notifyIntent = new Intent(this, MainActivity.class);
				notifyIntent.putExtra("push_msg", 7);
				break;
			case 8:
				notifyIntent = new Intent(this, MainActivity.class);
				notifyIntent.putExtra("push_msg", 8);
				break;
			default:
				break;
		}
		// Unknown message types get no notification
		if (notifyIntent == null)
		{
			return;
		}
		// Every handled type also carries the message id, so the opened screen can tell which push
		// launched it.
		notifyIntent.putExtra("push_msg_id", pushMessageBean.getPushMsgID());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so its extras are
		// replaced by those of the latest message.
		PendingIntent intent = PendingIntent.getActivity(this, 0, notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(2130837712).setWhen(System.currentTimeMillis())
				.setContentTitle(pushMessageBean.getTitle())
				.setContentText(pushMessageBean.getContent()).setContentIntent(intent)
				.setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);
		// API 26 and above need a channel. Creating channel "push" again on every call does not
		// duplicate it.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("push", "推送消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("push");
		}
		Notification notification = builder.build();
		// The fixed id 0 means each new push replaces the notification still shown from the
		// previous one.
		notificationManager.notify(0, notification);
	}
}
