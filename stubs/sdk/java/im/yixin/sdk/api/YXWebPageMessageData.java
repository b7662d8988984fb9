// Stand-in for the Yixin SDK: a shared web page link.
package im.yixin.sdk.api;

public class YXWebPageMessageData implements YXMessage.MessageData {
	public String webPageUrl;
}
