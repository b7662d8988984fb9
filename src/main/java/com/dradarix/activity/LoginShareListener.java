package com.dradarix.activity;

import com.dradarix.share.AuthResultCallback;
import com.dradarix.util.UserPrefs;

class LoginShareListener implements AuthResultCallback {
	
	final LoginActivity activity;
	
	LoginShareListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(boolean result) {
		if (result) {
			// Only a successful auth goes on. The stored uid must be numeric, or Long.parseLong
			// throws.
			String access_token = UserPrefs.getSinaAccessToken(
					activity.context);
			String uid = UserPrefs.getSinaUserId(
					activity.context);
			new SinaUserInfoTask(activity,
					access_token, Long.parseLong(uid)).execute();
		}
	}
	
}
