/*
 * Broadcast receiver that, on every intent it receives, creates a WX API object and registers the
 * app id with it. The intent's contents are not read.
 */
package com.dradarix.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinAppRegister extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}
}
