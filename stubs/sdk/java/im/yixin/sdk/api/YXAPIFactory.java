// Stand-in for the Yixin SDK: registering succeeds; each sent request is kept in sentRequests and accepted.
package im.yixin.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YXAPIFactory {
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	public static IYXAPI createYXAPI(Context context, String appId) {
		return new IYXAPI() {
			public boolean registerApp() {
				return true;
			}

			public boolean sendRequest(BaseReq req) {
				sentRequests.add(req);
				return true;
			}
		};
	}
}
