/*
 * Positive button of the update reminder: it builds a progress dialog with no cancel button and
 * stores its bar and dialog in the UpdateManager. It then sets the global update flag and starts
 * the download. Cancelling that dialog goes to ProcessKillCancelListener.
 */
package com.dradarix.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dradarix.R;
import com.dradarix.config.LocationState;

class StartUpdateListener implements android.content.DialogInterface.OnClickListener {
	
	final UpdateManager updater;
	
	StartUpdateListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        //现在下载应用，显示下载窗口
        AlertDialog.Builder downloadDialogBuilder = new AlertDialog.Builder(updater.context);
        
        downloadDialogBuilder.setTitle("正在更新最新版本……");
        final LayoutInflater factory = LayoutInflater.from(updater.context);
		final View contentView = factory.inflate(R.layout.update_progress_bar, null);
		// Assigned before startDownload, because message 1 from the download sets this bar's
		// progress.
		updater.progressBar = (ProgressBar) contentView.findViewById(R.id.update_progress_bar);

        downloadDialogBuilder.setView(contentView);
        
        updater.progressDialog = downloadDialogBuilder.create();
        updater.progressDialog.show();
        updater.progressDialog.setOnCancelListener(new ProcessKillCancelListener(this));
        LocationState.updateDownloadStarted = true;
        updater.startDownload();
	}

}
