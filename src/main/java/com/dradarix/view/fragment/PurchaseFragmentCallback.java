package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.ResultCallback;

/** Back on the group page: closes the open overlay, else leaves the page. */
class PurchaseFragmentCallback implements ResultCallback {
	final PurchaseFragment fragment;

	PurchaseFragmentCallback(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		View[] overlays = { fragment.shareOverlay, fragment.pickerLayout, fragment.hintLayout, fragment.detailLayout };
		for (View overlay : overlays) {
			if (overlay.isShown()) {
				overlay.setVisibility(View.GONE);
				return;
			}
		}
		fragment.getActivity().finish();
	}
}
