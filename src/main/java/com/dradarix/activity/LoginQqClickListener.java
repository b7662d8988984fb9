/*
 * Starts QQ authorization: it registers the activity's auth receiver, then opens the QQ SDK auth
 * view with the app's client id and the requested scope.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.tauth.TAuthView;

class LoginQqClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginQqClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.registerAuthReceiver();
		Intent intent = new Intent(activity, TAuthView.class);
		intent.putExtra("client_id", "YOUR_QQ_APP_ID");
		// The scope is a single comma-separated list of the permissions being asked for.
		intent.putExtra("scope", "get_user_info,"
				+ "get_user_profile,"
				+ "add_share,"
				+ "add_topic,"
				+ "list_album,"
				+ "upload_pic,"
				+ "add_album");
		intent.putExtra("target", "_self");
		activity.startActivity(intent);
	}
}
