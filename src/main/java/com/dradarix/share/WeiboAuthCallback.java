/*
 * Listener that WeiboShareAuth hands to the Weibo SDK. It turns each of the SDK's three outcomes
 * into a toast plus a call to the owner's AuthResultCallback, and the call is skipped when that
 * callback is null. Only a complete response with a valid session stores the token, once through
 * ShareUtil and once through UserPrefs.
 */
package com.dradarix.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradarix.util.UserPrefs;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener
{
	final WeiboShareAuth owner;

	WeiboAuthCallback(WeiboShareAuth weiboShareAuth)
	{
		owner = weiboShareAuth;
	}

	/**
	 * Cancel and exceptions call onAuthResult with false, so a caller gets a result in those cases.
	 */
	@Override
	public void onCancel()
	{
		Toast.makeText(owner.context, "取消授权", Toast.LENGTH_LONG).show();
		if (owner.callback != null)
		{
			owner.callback.onAuthResult(false);
		}
	}

	@Override
	public void onComplete(Bundle bundle)
	{
		// The parsed token is kept on the owner, so it can be read after this callback has
		// returned.
		owner.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if (owner.accessToken.isSessionValid())
		{
			// expireTimeStr holds the current time in millis. The token's own expiry is the
			// argument before it.
			String expireTimeStr = String.valueOf(System
					.currentTimeMillis());
			ShareUtil.saveAccessToken(owner.context, owner.accessToken.getUid(),
					owner.accessToken.getToken(),
					String.valueOf(owner.accessToken.getExpiresTime()),
					expireTimeStr);

			// The same four values are saved a second time, through UserPrefs.
			UserPrefs.saveWeiboToken(owner.context, owner.accessToken.getUid(),
					owner.accessToken.getToken(),
					String.valueOf(owner.accessToken.getExpiresTime()),
					expireTimeStr);

			// The callback runs before the success toast is shown.
			if (owner.callback != null)
			{
				owner.callback.onAuthResult(true);
			}
			Toast.makeText(owner.context, "授权成功", Toast.LENGTH_SHORT)
					.show();
		}
		else
		{
			// A bundle without a valid session may still carry a "code" value. When it is
			// non-empty, it is appended to the failure toast.
			String code = bundle.getString("code");
			String message = "授权失败";
			if (!TextUtils.isEmpty(code))
			{
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
			if (owner.callback != null)
			{
				owner.callback.onAuthResult(false);
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e)
	{
		// The SDK's exception message is shown to the user as it is.
		Toast.makeText(owner.context, "Auth exception : " + e.getMessage(),
				Toast.LENGTH_LONG).show();
		if (owner.callback != null)
		{
			owner.callback.onAuthResult(false);
		}
	}
}
