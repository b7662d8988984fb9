/*
 * Closes the fragment's host activity when the attached view is clicked, so the fragment must
 * still be attached to an activity at that moment.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** The back arrow leaves the group page. */
class PurchaseBackClickListener implements OnClickListener {
	final PurchaseFragment fragment;

	PurchaseBackClickListener(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
