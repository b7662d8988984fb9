// Stand-in for the WeChat SDK: a shared web page link.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements IMediaObject {
	public String webpageUrl;
}
