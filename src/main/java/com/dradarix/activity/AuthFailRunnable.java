/*
 * Shows the failure message from the login auth callback as a long toast on the login activity,
 * posted to the UI thread by LoginAuthCallback.onFail.
 */
package com.dradarix.activity;

import android.widget.Toast;

class AuthFailRunnable implements Runnable {

	final LoginAuthCallback callback;
	private final String msg;
	
	AuthFailRunnable(LoginAuthCallback callback, String msg) {
		this.callback = callback;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(callback.receiver.activity, msg,
				Toast.LENGTH_LONG).show();
	}
	
}
