/*
 * Wraps two private preference files behind typed getters and setters, and commits each write
 * synchronously. Settings, the located city, third-party tokens and app flags go to user_prefs,
 * while the member's id, names, avatar and account go to member_prefs. Most unset strings read as
 * empty and unset numbers as 0. Booleans default to false, except the sign alert, which defaults
 * to true.
 */
package com.dradarix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings and login, one key per value. The logged-in member's values live in their
 * own file, so that logout clears just them.
 */
public class UserPrefs {
	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
	}

	private static SharedPreferences member(Context c) {
		return c.getSharedPreferences("member_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Missing keys read as the empty string, never null.
	 */
	private static String get(SharedPreferences p, String key) {
		return p.getString(key, "");
	}

	/**
	 * keyValues alternates key and value, so it must hold an even count; with an odd count the
	 * last key has no partner and indexing past the end throws. All pairs go in one commit.
	 */
	private static void put(SharedPreferences p, String... keyValues) {
		SharedPreferences.Editor e = p.edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			e.putString(keyValues[i], keyValues[i + 1]);
		}
		e.commit();
	}

	private static void putInt(Context c, String key, int value) {
		prefs(c).edit().putInt(key, value).commit();
	}

	private static void putBoolean(Context c, String key, boolean value) {
		prefs(c).edit().putBoolean(key, value).commit();
	}

	// the city the user chose
	public static int getCityId(Context c) {
		// 0 until a city has been chosen.
		return prefs(c).getInt("city_id", 0);
	}

	public static void setCityId(Context c, int cityId) {
		putInt(c, "city_id", cityId);
	}

	public static String getCityName(Context c) {
		return get(prefs(c), "city_name");
	}

	public static void setCityName(Context c, String name) {
		put(prefs(c), "city_name", name);
	}

	public static void setCityChosen(Context c, boolean chosen) {
		putBoolean(c, "city_chosen", chosen);
	}

	// the city the device was located in
	public static void setCity(Context c, int locatedCityId) {
		putInt(c, "located_city_id", locatedCityId);
	}

	public static void setCity(Context c, String locatedCityName) {
		put(prefs(c), "located_city_name", locatedCityName);
	}

	public static int getLocatedCityId(Context c) {
		return prefs(c).getInt("located_city_id", 0);
	}

	public static String getLocatedCityName(Context c) {
		// Falls back to a fixed placeholder text, not an empty string, before any location is
		// stored.
		return prefs(c).getString("located_city_name", "未知");
	}

	public static int getLocateStatus(Context c) {
		return prefs(c).getInt("locate_status", 0);
	}

	public static void setLocateStatus(Context c, int status) {
		putInt(c, "locate_status", status);
	}

	public static boolean isLocationChecked(Context c) {
		// Reads the key that setLocationPromptShown writes.
		return prefs(c).getBoolean("location_prompt_shown", false);
	}

	public static void setLocationPromptShown(Context c, boolean shown) {
		putBoolean(c, "location_prompt_shown", shown);
	}

	public static void setDataVersion(Context c, int version) {
		putInt(c, "data_version", version);
	}

	// the logged-in member
	public static String getMemberId(Context c) {
		return get(member(c), "member_id");
	}

	public static void setMemberId(Context c, String memberId) {
		put(member(c), "member_id", memberId);
	}

	/**
	 * Reads nick_name, the key that setNickName writes.
	 */
	public static String getUserName(Context c) {
		return get(member(c), "nick_name");
	}

	public static void setNickName(Context c, String nickName) {
		put(member(c), "nick_name", nickName);
	}

	public static String getAvatarUrl(Context c) {
		return get(member(c), "avatar_url");
	}

	public static void saveAvatarUrl(Context c, String url) {
		put(member(c), "avatar_url", url);
	}

	/** The login name, a mobile number. */
	public static String getUserPhone(Context c) {
		// Reads the key that setAccount writes.
		return get(member(c), "account");
	}

	public static void setAccount(Context c, String account) {
		put(member(c), "account", account);
	}

	public static void setLoginType(Context c, String type) {
		put(member(c), "login_type", type);
	}

	public static void setNeedGuide(Context c, String needGuide) {
		put(member(c), "need_guide", needGuide);
	}

	/** Logout, also when the server answers 301 (login expired). */
	public static void clearLoginInfo(Context c) {
		// Only the member file is cleared; settings and third-party tokens in user_prefs remain.
		member(c).edit().clear().commit();
	}

	public static void clearAll(Context c) {
		// Clears the member file first, then every setting, tokens included.
		clearLoginInfo(c);
		prefs(c).edit().clear().commit();
	}

	// third-party accounts
	public static void saveWeiboToken(Context c, String uid, String token, String expiresTime, String savedAt) {
		// Stored under keys with a sina_ prefix in user_prefs, apart from the token ShareUtil
		// keeps in its own file, so logout leaves them in place.
		put(prefs(c), "sina_uid", uid, "sina_token", token, "sina_expires", expiresTime, "sina_saved_at", savedAt);
	}

	public static String getSinaUserId(Context c) {
		return get(prefs(c), "sina_uid");
	}

	public static String getSinaAccessToken(Context c) {
		return get(prefs(c), "sina_token");
	}

	public static void saveSinaUserInfo(Context c, String nickName, String imageUrl) {
		put(prefs(c), "sina_nick_name", nickName, "sina_image_url", imageUrl);
	}

	public static String getSinaNickName(Context c) {
		return get(prefs(c), "sina_nick_name");
	}

	public static String getSinaImageUrl(Context c) {
		return get(prefs(c), "sina_image_url");
	}

	public static void saveQqToken(Context c, String token, String secret, String openId, String savedAt) {
		// All four values are written in one commit and, like the other third-party keys, survive
		// logout.
		put(prefs(c), "qq_token", token, "qq_secret", secret, "qq_open_id", openId, "qq_saved_at", savedAt);
	}

	public static String getQqOpenId(Context c) {
		return get(prefs(c), "qq_open_id");
	}

	public static void saveQqUserInfo(Context c, String nickName, String imageUrl) {
		put(prefs(c), "qq_nick_name", nickName, "qq_image_url", imageUrl);
	}

	public static String getQqNickName(Context c) {
		return get(prefs(c), "qq_nick_name");
	}

	public static String getQqImageUrl(Context c) {
		return get(prefs(c), "qq_image_url");
	}

	// app state
	public static int getVersionCode(Context c) {
		// The version code last saved here, as opposed to the installed one that AppUtil reads.
		return prefs(c).getInt("version_code", 0);
	}

	public static void saveVersionCode(Context c, int versionCode) {
		putInt(c, "version_code", versionCode);
	}

	public static boolean isGuideShown(Context c) {
		return prefs(c).getBoolean("guide_shown", false);
	}

	public static void setGuideShown(Context c, boolean shown) {
		putBoolean(c, "guide_shown", shown);
	}

	public static boolean shouldShowSignAlert(Context c) {
		// Defaults to true, so the alert shows until setShowSignGuide turns it off; both use the
		// key sign_alert.
		return prefs(c).getBoolean("sign_alert", true);
	}

	public static void setShowSignGuide(Context c, boolean show) {
		putBoolean(c, "sign_alert", show);
	}

	public static boolean hasNewMessage(Context c) {
		return prefs(c).getBoolean("new_message", false);
	}

	public static void setHasNewMessage(Context c, boolean hasNew) {
		putBoolean(c, "new_message", hasNew);
	}

	/** "0" while MainActivity runs. */
	public static String getMainState(Context c) {
		// A state that was never written reads "1", the same as not running.
		return prefs(c).getString("main_state", "1");
	}

	public static void setRunning(Context c, boolean running) {
		// Stored as the strings "0" and "1" rather than as a boolean.
		put(prefs(c), "main_state", running ? "0" : "1");
	}

	/** Milliseconds between two push polls. */
	public static long getPollInterval(Context c) {
		// A constant five minutes, 300000 ms; the context is not read.
		return 5 * 60 * 1000L;
	}
}
