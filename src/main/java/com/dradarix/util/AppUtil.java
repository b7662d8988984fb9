/*
 * Static helpers that read device, package, display and storage facts from the Android framework.
 * Each takes what it needs from the given context and keeps no state of its own.
 */
package com.dradarix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AppUtil {
	/** The id the server knows this device by. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) {
		try {
			// Returns an empty string if the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			// Returns 0 if the lookup fails. This is the installed build, not the value UserPrefs
			// stores.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// A package counts as installed when the package manager can find it; the returned
			// info itself is discarded.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The context is the activity whose keyboard is hidden. */
	public static void hideSoftInput(Context context) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
	}

	public static Display getDisplay(Context context) {
		// Casts the system service to WindowManager and asks it for its default display.
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	public static boolean isExternalStorageAvailable() {
		// True only for a writable mount; a read-only mount reports a different state and gives
		// false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Nothing needs preparing before a share. */
	public static void prepareShare(Context context) {
	}

	/** No activity list is kept, so there is nothing to remove. */
	public static void removeActivity(Context context) {
	}
}
