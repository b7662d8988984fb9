// Stand-in for Sina Weibo single sign-on: with no Weibo client to sign in, it authorizes through WeiboAuth.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		weiboAuth.anthorize(listener);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
