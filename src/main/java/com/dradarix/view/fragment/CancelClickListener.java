/*
 * Cancels the clear-cache confirmation dialog without clearing anything; the settings item
 * listener attaches it to that dialog's cancel-labelled positive button.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final SettingItemClickListener parent;

	CancelClickListener(SettingItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
