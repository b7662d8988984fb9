package com.dradarix.activity;

import android.view.View;

class LoginThirdPartyClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginThirdPartyClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All setup is left to the activity's initShareHelper.
		activity.initShareHelper();
	}
	
}
