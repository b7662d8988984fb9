package com.dradarix.view.fragment;

import com.dradarix.share.AuthResultCallback;

/** After a successful Weibo authorization the group is shared. */
class ShareAuthCallback implements AuthResultCallback {
	final PurchaseFragment fragment;

	ShareAuthCallback(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthResult(boolean isSuccessful) {
		if (isSuccessful) {
			fragment.shareRoomInfo();
		}
	}
}
