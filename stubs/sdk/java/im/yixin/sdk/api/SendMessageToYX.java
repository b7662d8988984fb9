// Stand-in for the Yixin SDK: the send-message request.
package im.yixin.sdk.api;

public class SendMessageToYX {
	public static class Req extends BaseReq {
		public YXMessage message;
		public int scene;
	}
}
