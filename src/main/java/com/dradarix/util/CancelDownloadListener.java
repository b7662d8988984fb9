/*
 * Cancel button of the download dialog: it closes the dialog and sets cancelled, which
 * DownloadTask checks after each chunk before deleting the partial file.
 */
package com.dradarix.util;

import android.content.DialogInterface;

class CancelDownloadListener implements android.content.DialogInterface.OnClickListener {
	
	final UpdateManager updater;
	
	CancelDownloadListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}

}
