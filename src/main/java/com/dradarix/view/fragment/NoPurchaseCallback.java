package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.ResultCallback;

/** Back on the no-group page: closes the sign-up dialog or the tip, else leaves the page. */
class NoPurchaseCallback implements ResultCallback {
	final PurchaseNoFragment fragment;

	NoPurchaseCallback(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		if (fragment.dialogLayout.isShown()) {
			fragment.dialogLayout.setVisibility(View.GONE);
		} else if (fragment.tipLayout.isShown()) {
			fragment.tipLayout.setVisibility(View.GONE);
		} else {
			fragment.getActivity().finish();
		}
	}
}
