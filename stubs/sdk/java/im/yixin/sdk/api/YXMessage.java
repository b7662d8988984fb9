// Stand-in for the Yixin SDK: a message to share.
package im.yixin.sdk.api;

public class YXMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public MessageData messageData;

	public YXMessage() {
	}

	public YXMessage(MessageData messageData) {
		this.messageData = messageData;
	}

	public interface MessageData {
	}
}
