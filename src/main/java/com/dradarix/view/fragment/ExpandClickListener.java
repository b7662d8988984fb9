package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** Flips the page's show-all flag. */
class ExpandClickListener implements OnClickListener {
	final PurchaseNoFragment fragment;

	ExpandClickListener(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showAll = !fragment.showAll;
	}
}
