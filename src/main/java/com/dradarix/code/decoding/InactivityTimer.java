package com.dradarix.code.decoding;

import android.app.Activity;

import com.dradarix.code.camera.CameraManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Turns the camera preview off after five minutes without a scan, to spare the battery; the scan
 * starts again when the page is shown again. (The page lives in the main activity, so it is not
 * finished.)
 */
public final class InactivityTimer {
	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;
	private final Activity activity;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture<?> idle;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		if (idle != null) {
			idle.cancel(false);
		}
		idle = timer.schedule(new Runnable() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CameraManager.get().stopPreview();
					}
				});
			}
		}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
	}

	public void shutdown() {
		timer.shutdownNow();
	}
}
