/*
 * Starts Weibo authorization as soon as it is constructed, with a WeiboAuthCallback receiving the
 * result and reporting to the given AuthResultCallback. Without the Weibo app installed, it
 * authorizes through WeiboAuth's own flow; with the app installed, it uses an SsoHandler bound to
 * the activity.
 */
package com.dradarix.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboShareAuth
{
	Context context;
	AuthResultCallback callback;
	private IWeiboShareAPI shareApi = null; // 微博api接口类对象
	private WeiboAuth weiboAuth; // 微博授权类对象
	/**
	 * Public, and set only on the SSO path, so it stays null when the Weibo app is not installed.
	 */
	public SsoHandler ssoHandler;

	Oauth2AccessToken accessToken;

	public WeiboShareAuth(final Context context, final Activity activity,
			AuthResultCallback resultCallback)
	{
		this.context = context;
		callback = resultCallback;

		shareApi = WeiboShareSDK.createWeiboAPI(context,
				"YOUR_SINA_APP_KEY");
		// Comma-separated permission scopes requested during authorization.
		String scopes = "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,"
				+ "statuses_to_me_read,follow_app_official_microblog";
		weiboAuth = new WeiboAuth(context, "YOUR_SINA_APP_KEY",
				"http://www.app.example/LoginOuther/QQCallback.aspx?Type=Sina", scopes);
		if (!shareApi.isWeiboAppInstalled())
		{
			weiboAuth.anthorize(new WeiboAuthCallback(this));
		}
		else
		{
			ssoHandler = new SsoHandler(activity, weiboAuth);
			ssoHandler.authorize(new WeiboAuthCallback(this));
		}
	}

}
