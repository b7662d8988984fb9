// Stand-in for the Sina Weibo SDK: tells whether the Weibo client is installed.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean isWeiboAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}
		};
	}
}
