/*
 * After Sina authorization succeeds, reads the stored access token and user id and starts
 * SinaUserInfoTask; a false result does nothing.
 */
package com.dradarix.activity;

import com.dradarix.share.AuthResultCallback;
import com.dradarix.util.UserPrefs;

class SinaUserInfoAuthListener implements AuthResultCallback {
	
	final LoginActivity activity;
	
	SinaUserInfoAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(boolean result) {
		if (result) {
			String accessToken = UserPrefs.getSinaAccessToken(
					activity.context);
			String uid = UserPrefs.getSinaUserId(
					activity.context);
			// The uid must be numeric, because Long.parseLong throws otherwise.
			new SinaUserInfoTask(activity,
					accessToken, Long.parseLong(uid)).execute();
		}
	}
	
}
