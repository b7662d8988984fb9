package com.dradarix.util;

import android.os.Handler;
import android.os.Message;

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
			updater.installApk();
			updater.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
