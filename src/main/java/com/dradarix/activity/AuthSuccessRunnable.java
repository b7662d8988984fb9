/*
 * Runs on the UI thread after a successful QQ authorization. It takes the open id from the
 * callback's response and stores it in user preferences with the access token, secret and save
 * time. It then starts a QqUserInfoTask with the same token and open id.
 */
package com.dradarix.activity;

import com.dradarix.util.UserPrefs;
import com.tencent.tauth.bean.OpenId;

class AuthSuccessRunnable implements Runnable {

	final LoginAuthCallback callback;
	private final Object response;
	private final String accessToken;
	private final String accessSecret;
	
	AuthSuccessRunnable(LoginAuthCallback callback, Object response, 
			String accessToken, String accessSecret) {
		this.callback = callback;
		this.response = response;
		this.accessToken = accessToken;
		this.accessSecret = accessSecret;
	}

	@Override
	public void run() {
		// The response must be an OpenId, because any other object makes this cast throw.
		String openid = ((OpenId) response).getOpenId();
		// savedAt stores the current time in milliseconds at saving, not a lifetime.
		String savedAt = System.currentTimeMillis()
				+ "";
		UserPrefs.saveQqToken(callback.receiver.activity,
				accessToken, accessSecret, openid, savedAt);
		QqUserInfoTask qqUserInfoTask = new QqUserInfoTask(
				callback.receiver.activity, "YOUR_QQ_APP_ID", accessToken, openid,
				"json");
		qqUserInfoTask.execute();
	}

}
