/*
 * Runs DownloadTask's messages on the handler's thread: 1 shows progress, 2 installs the file and
 * closes the dialog, and 3 closes the dialog and reports failure. Other codes are ignored.
 */
package com.dradarix.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	
	final UpdateManager updater;

	UpdateHandler(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			// installApk may end the process, in which case the dialog is never dismissed.
			updater.installApk();
			updater.progressDialog.dismiss();
			break;
		case 3:
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
