/*
 * Starts Weibo login by having the login activity set up its share helper.
 */
package com.dradarix.activity;

import android.view.View;

class LoginWeiboClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginWeiboClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.initShareHelper();
	}
	
}
