// Stand-in for the WeChat SDK: registering succeeds, the Timeline API level is reported, sent requests are kept and accepted.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			public boolean sendReq(BaseReq req) {
				sentRequests.add(req);
				return true;
			}
		};
	}
}
