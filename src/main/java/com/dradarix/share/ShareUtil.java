/*
 * Keeps its values in the private file share_prefs, apart from the token keys UserPrefs writes,
 * and commits each write synchronously.
 */
package com.dradarix.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Weibo token and the texts already shared to Weibo.
 */
public class ShareUtil {
	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("share_prefs", Context.MODE_PRIVATE);
	}

	public static void saveAccessToken(Context c, String uid, String token, String expiresTime, String savedAt) {
		prefs(c).edit().putString("uid", uid).putString("token", token).putString("expires", expiresTime)
				.putString("saved_at", savedAt).commit();
	}

	public static String getAccessToken(Context c) {
		return prefs(c).getString("token", "");
	}

	public static boolean isWeiboAuthorized(Context c) {
		// An empty token, including one that was never saved, counts as not authorized.
		return getAccessToken(c).length() > 0;
	}

	public static void saveSharedStatus(Context c, String text) {
		// Texts are trimmed before they form the key, so texts that differ only in outer
		// whitespace share one flag.
		prefs(c).edit().putBoolean("shared:" + text.trim(), true).commit();
	}

	public static boolean hasShared(Context c, String text) {
		return prefs(c).getBoolean("shared:" + text.trim(), false);
	}

	public static void clear(Context c) {
		prefs(c).edit().clear().commit();
	}
}
