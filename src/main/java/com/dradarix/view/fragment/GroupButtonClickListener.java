/*
 * Makes the fragment's pickerLayout visible on each click; CountdownStopCallback disables the
 * button once the countdown ends.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** "抱团去" opens the sign-up form. */
class GroupButtonClickListener implements OnClickListener {
	final PurchaseFragment fragment;

	GroupButtonClickListener(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pickerLayout.setVisibility(View.VISIBLE);
	}
}
