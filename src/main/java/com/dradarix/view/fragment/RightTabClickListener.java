package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** The share button opens the share overlay. */
class RightTabClickListener implements OnClickListener {
	final PurchaseFragment fragment;

	RightTabClickListener(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shareOverlay.setVisibility(View.VISIBLE);
	}
}
