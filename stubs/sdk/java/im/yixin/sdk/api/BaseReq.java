// Stand-in for the Yixin SDK: a request sent to Yixin.
package im.yixin.sdk.api;

public abstract class BaseReq {
	public String transaction;
}
