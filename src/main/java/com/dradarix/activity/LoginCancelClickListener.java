/*
 * Cancels login without signing in: it clears stored login info, then closes the login screen.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.util.UserPrefs;

class LoginCancelClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginCancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserPrefs.clearLoginInfo(activity.context);
		activity.finish();
	}
}
