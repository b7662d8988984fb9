/*
 * Moves from login to registration and finishes the login activity, so back from registration does
 * not return to it.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
