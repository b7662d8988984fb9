/*
 * Positive button of showConfirmDialog: it opens the download dialog with the apk name in its
 * title, and that dialog starts the download.
 */
package com.dradarix.util;

import android.content.DialogInterface;

class ConfirmDownloadListener implements android.content.DialogInterface.OnClickListener {
	
	final UpdateManager updater;
	private final String apkName;
	
	ConfirmDownloadListener(UpdateManager updater, String name) {
		this.updater = updater;
		this.apkName = name;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String title = "正在下载" + apkName + "应用";
		updater.showDownloadDialog(title);
	}

}
