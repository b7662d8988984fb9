// Stand-in for the WeChat SDK: shared text.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements IMediaObject {
	public String text;
}
