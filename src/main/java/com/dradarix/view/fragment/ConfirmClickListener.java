/*
 * Checks the fragment's projectId before making dialogLayout visible.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/** "我要团" opens the sign-up dialog once a project is chosen. */
class ConfirmClickListener implements OnClickListener {
	final PurchaseNoFragment fragment;

	ConfirmClickListener(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// An empty projectId gives a toast asking for a project; any other value, null included,
		// shows the dialog.
		if ("".equals(fragment.projectId)) {
			Toast.makeText(fragment.getActivity(), "请先选择您想团的楼盘", Toast.LENGTH_SHORT).show();
		} else {
			fragment.dialogLayout.setVisibility(View.VISIBLE);
		}
	}
}
