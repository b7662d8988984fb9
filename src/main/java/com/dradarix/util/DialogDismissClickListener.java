/*
 * Closes the given dialog when the view is clicked; showFullScreenImage sets it on the layout
 * behind the image.
 */
package com.dradarix.util;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	
	DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
