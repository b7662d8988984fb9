// Stand-in for the QQ (Tencent Open API) SDK: the QQ user's openid.
package com.tencent.tauth.bean;

public class OpenId {
	private final String openId;

	public OpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}
}
