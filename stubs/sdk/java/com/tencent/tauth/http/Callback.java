// Stand-in for the QQ (Tencent Open API) SDK: the answer of an API call.
package com.tencent.tauth.http;

public interface Callback {
	void onSuccess(Object result);

	void onFail(int ret, String msg);
}
