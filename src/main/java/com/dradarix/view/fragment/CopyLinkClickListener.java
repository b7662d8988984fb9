/*
 * Copies the scanned result text to the clipboard, confirms with a toast, then resumes scanning
 * and closes the result dialog.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyLinkClickListener implements DialogInterface.OnClickListener {
	
	final ScanFragment fragment;

	CopyLinkClickListener(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the older android.text clipboard API, whose setText stores plain text.
		android.text.ClipboardManager cmb = (android.text.ClipboardManager) fragment.context.getSystemService(fragment.context.CLIPBOARD_SERVICE); 
        cmb.setText(fragment.resultText);  
		Toast.makeText(fragment.context, "已复制到剪切板", Toast.LENGTH_SHORT)
				.show();
		// Scanning restarts before the result dialog is dismissed, the same order the other scan
		// dialog buttons use.
		fragment.restartScan();
		fragment.resultDialog.dismiss();
	}
}
