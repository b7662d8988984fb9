/*
 * Makes the share overlay visible on click.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/** The share button opens the share overlay. */
class ShowShareClickListener implements OnClickListener {
	final PurchaseFragment fragment;

	ShowShareClickListener(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Back hides this overlay before any other, because PurchaseFragmentCallback checks
		// shareOverlay first.
		fragment.shareOverlay.setVisibility(View.VISIBLE);
	}
}
