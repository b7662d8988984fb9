/*
 * Handler owned by ShareUploader and given to its HttpClient. Each message it receives is shown as
 * a long toast of msg.obj's text.
 */
package com.dradarix.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler
{
	final ShareUploader owner;

	ShareHandler(ShareUploader shareUploader)
	{
		owner = shareUploader;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		Toast.makeText(owner.context, msg.obj.toString(), Toast.LENGTH_LONG)
				.show();
	}
}
