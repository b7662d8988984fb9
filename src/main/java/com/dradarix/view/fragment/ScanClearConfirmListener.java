/*
 * Dismisses the scan result without acting on it: scanning restarts first, then the result dialog
 * closes, in the same order as the copy and open buttons.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;

class ScanClearConfirmListener implements DialogInterface.OnClickListener {
	
	final ScanFragment fragment;

	ScanClearConfirmListener(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.restartScan();
		fragment.resultDialog.dismiss();
	}
}
