// Stand-in for the QQ (Tencent Open API) SDK, a sign-in service: a token's openid is its MD5, so a user keeps one openid.
package com.tencent.tauth;

import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;

import java.math.BigInteger;
import java.security.MessageDigest;

public class TencentOpenAPI {
	public static void openid(String accessToken, Callback callback) {
		if (accessToken == null || accessToken.length() == 0) {
			callback.onFail(-1, "access token is empty");
			return;
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(accessToken.getBytes("UTF-8"));
			callback.onSuccess(new OpenId(String.format("%032X", new BigInteger(1, md5))));
		} catch (Exception e) {
			callback.onFail(-1, e.toString());
		}
	}
}
