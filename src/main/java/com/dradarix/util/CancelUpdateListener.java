/*
 * Cancel action of the download dialog, such as pressing back: it closes the dialog and sets
 * cancelled, the same as the cancel button.
 */
package com.dradarix.util;

import android.content.DialogInterface;

class CancelUpdateListener implements android.content.DialogInterface.OnCancelListener {
	
	final UpdateManager updater;
	
	CancelUpdateListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		updater.cancelled = true;
	}

}
