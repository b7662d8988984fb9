package com.dradarix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.TencentOpenAPI;

/**
 * QQ登录时处理授权结果的广播接收器
 * 
 */
public class LoginActivity$AuthReceiver extends BroadcastReceiver {
	/** 封装此广播接收器的Activity */
	final LoginActivity activity;

	public LoginActivity$AuthReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast is expected to carry extras; they are read without a null check.
		Bundle extras = intent.getExtras();
		extras.getString("raw");
		String accessToken = extras.getString("access_token");
		String expiresIn = extras.getString("expires_in");
		String error = extras.getString("error");
		String errorDescription = extras.getString("error_description");
		// The token and the error are checked separately, so both branches can run for one
		// broadcast.
		if (accessToken != null) {
			// The openid lookup receives the token and expiry, which are passed on to
			// LoginAuthCallback.
			TencentOpenAPI.openid(accessToken, new LoginAuthCallback(this,accessToken,expiresIn));
		}
		if (error != null) {
			Toast.makeText(activity, "获取access token失败\n" + "错误码: " + error
					+ "\n" + "错误信息: " + errorDescription, Toast.LENGTH_LONG).show();
		}
	}
}
