/*
 * Receives the QQ SDK's auth result and forwards it to the login activity's UI thread. A failure
 * becomes an AuthFailRunnable with the message. A success becomes an AuthSuccessRunnable carrying
 * the token and secret captured at construction.
 */
package com.dradarix.activity;

import com.tencent.tauth.http.Callback;

class LoginAuthCallback implements Callback {

	final LoginActivity.AuthReceiver receiver;
	private final String accessToken;
	private final String accessSecret;
	
	LoginAuthCallback(LoginActivity.AuthReceiver receiver, 
			String accessToken, String accessSecret) {
		this.receiver = receiver;
		this.accessToken = accessToken;
		this.accessSecret = accessSecret;
	}

	@Override
	public void onFail(int ret, String msg) {
		receiver.activity.runOnUiThread(new AuthFailRunnable(this, msg));
	}

	@Override
	public void onSuccess(Object obj) {
		receiver.activity.runOnUiThread(new AuthSuccessRunnable(this, obj, 
				accessToken, accessSecret));
	}
	
}
