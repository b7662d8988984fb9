/*
 * Cancel button of showConfirmDialog: it only closes the dialog, so no download starts.
 */
package com.dradarix.util;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final UpdateManager updater;
	
	DismissDialogListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
