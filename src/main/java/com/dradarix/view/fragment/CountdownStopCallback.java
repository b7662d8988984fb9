package com.dradarix.view.fragment;

import com.dradarix.R;
import com.dradarix.view.CountdownListener;

/** When the countdown ends the group is closed: sign-up is disabled. */
class CountdownStopCallback implements CountdownListener {
	final PurchaseFragment fragment;

	CountdownStopCallback(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStopped() {
		fragment.groupButton.setEnabled(false);
		fragment.groupButton.setBackgroundResource(R.drawable.group_button_grey);
	}
}
