// Stand-in for Sina Weibo web authorization (sign-in service, not rebuilt): this device's Weibo user gets a token at once.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.UUID;

public class WeiboAuth {
	private final Context context;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
	}

	/**
	 * Unlike the Weibo SDK's web login dialog, this shows nothing and always reports success with
	 * a token it generates itself.
	 */
	public void anthorize(final WeiboAuthListener listener) {
		SharedPreferences prefs = context.getSharedPreferences("weibo_sdk", Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = String.valueOf(1000000000L + new Random().nextInt(1000000000));
			prefs.edit().putString("uid", uid).commit();
		}
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", "2." + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "2592000");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
