// Stand-in for the Sina Weibo SDK: the app's link to the Weibo client.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
	boolean isWeiboAppInstalled();
}
