// Stand-in for the Yixin SDK: shared text.
package im.yixin.sdk.api;

public class YXTextMessageData implements YXMessage.MessageData {
	public String text;
}
