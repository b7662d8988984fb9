// Stand-in for the Yixin SDK: the app's link to Yixin.
package im.yixin.sdk.api;

public interface IYXAPI {
	boolean registerApp();

	boolean sendRequest(BaseReq req);
}
