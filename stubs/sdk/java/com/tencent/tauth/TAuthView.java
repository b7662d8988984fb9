// Stand-in for the QQ sign-in screen (sign-in service, not rebuilt): signs in this device's QQ user and broadcasts the token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class TAuthView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("tencent_tauth", MODE_PRIVATE);
		String token = prefs.getString("access_token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			prefs.edit().putString("access_token", token).commit();
		}
		String expiresIn = "7776000";
		Intent result = new Intent("com.tencent.auth.BROWSER");
		result.setPackage(getPackageName());
		result.putExtra("raw", "access_token=" + token + "&expires_in=" + expiresIn);
		result.putExtra("access_token", token);
		result.putExtra("expires_in", expiresIn);
		sendBroadcast(result);
		finish();
	}
}
