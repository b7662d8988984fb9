/*
 * Cancel action of the forced-update progress dialog: once the download flag is set, backing out
 * of the dialog kills the app's own process rather than returning to the app.
 */
package com.dradarix.util;

import android.content.DialogInterface;

import com.dradarix.config.LocationState;

class ProcessKillCancelListener implements android.content.DialogInterface.OnCancelListener {
	
	final StartUpdateListener updateListener;
	
	ProcessKillCancelListener(StartUpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (LocationState.updateDownloadStarted) {
        	android.os.Process.killProcess(android.os.Process.myPid());
    	}
	}

}
