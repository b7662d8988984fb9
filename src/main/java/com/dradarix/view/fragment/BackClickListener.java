/*
 * Finishes the hosting activity on click; getActivity() gives null once the fragment is detached,
 * so it must be attached.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** The back arrow leaves the no-group page. */
class BackClickListener implements OnClickListener {
	final PurchaseNoFragment fragment;

	BackClickListener(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
