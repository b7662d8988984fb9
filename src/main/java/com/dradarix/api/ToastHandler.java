/*
 * Shows each message it receives as a long toast on its context, using the text of the message
 * object, which must be non-null.
 */
package com.dradarix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	final ApiClient client;
	private final Context context;

	ToastHandler(ApiClient client, Context context) {
		this.client = client;
		this.context = context;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Toast.makeText(this.context, message.obj.toString(), 1).show();
	}
}
