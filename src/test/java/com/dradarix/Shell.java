package com.dradarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Waiting for the app's threads and tasks: the main looper runs while the condition is false. */
public final class Shell {
	/** Starts the replacement server; the app's database singleton opens this test's database anew. */
	public static String server() {
		settle();
		try {
			java.lang.reflect.Field instance = com.dradarix.db.AppDatabaseHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			if (instance.get(null) != null) {
				instance.set(null, null);
				com.j256.ormlite.android.apptools.OpenHelperManager.releaseHelper();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return TestServer.start();
	}

	public static void waitFor(Callable<Boolean> condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity that from starts within the given seconds, created and resumed as Android does. */
	public static Activity next(Activity from, int seconds) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, seconds);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits for an AlertDialog other than a progress dialog and returns it. */
	public static AlertDialog dialog(int seconds) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), seconds);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Advances the app's clock by ms milliseconds, 20 at a time, giving the background work as long on the wall clock. */
	public static void idle(long ms) {
		for (long passed = 0; passed < ms; passed += 20) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits until the app's queued AsyncTasks (and those they start) have run, as a user waits for a page to load. */
	public static void settle() {
		for (int round = 0; round < 5; round++) {
			java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
			android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			try {
				done.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return;
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/** Does the step with the server out of reach, until the tasks that it starts are done. */
	public static void offline(Runnable step) {
		String server = System.getProperty("house.server");
		System.setProperty("house.server", "http://127.0.0.1:1");
		try {
			step.run();
			settle();
		} finally {
			System.setProperty("house.server", server);
		}
	}

	/** A touch event of fingers 0, 1, … at the given x positions, all at height y. */
	public static MotionEvent fingers(long down, long time, int action, float y, float... xs) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xs[i];
			at[i].y = y;
		}
		return MotionEvent.obtain(down, time, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
