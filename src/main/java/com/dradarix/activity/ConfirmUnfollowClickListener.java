/*
 * Handles the confirming button of the unfollow dialog by starting UnfollowProjectTask for the
 * long-clicked row's project.
 */
package com.dradarix.activity;

import android.content.DialogInterface;

import com.dradarix.bean.MineMindBean;

class ConfirmUnfollowClickListener implements DialogInterface.OnClickListener {
	final MineMindItemLongClickListener parent;
	private final int position;

	ConfirmUnfollowClickListener(MineMindItemLongClickListener parent,
			int position) {
		this.parent = parent;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The position counts the header row, so position 3 reads adapter item 2, and that same
		// index is the one the task later removes.
		MineMindBean bean = (MineMindBean) parent.activity.mindAdapter.getItem(position - 1);
		new UnfollowProjectTask(parent.activity,
				position - 1).execute(bean.getProjectID());
	}
}
