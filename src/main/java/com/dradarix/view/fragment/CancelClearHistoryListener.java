/*
 * Closes the clear-search-history confirmation dialog and leaves stored history untouched; the
 * settings item listener attaches it to the cancel-labelled button.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;

class CancelClearHistoryListener implements DialogInterface.OnClickListener {
	
	final SettingItemClickListener parent;

	CancelClearHistoryListener(SettingItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
