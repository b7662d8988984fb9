/*
 * Handles the cancelling button of the unfollow dialog by cancelling the dialog only, so nothing
 * is sent and the list stays as it was.
 */
package com.dradarix.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final MineMindItemLongClickListener parent;

	CancelDialogClickListener(MineMindItemLongClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
