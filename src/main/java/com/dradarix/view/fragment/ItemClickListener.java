/*
 * Each row gets its own listener holding its index. A click records that index and the row's
 * project id on the fragment, then shows dialogLayout, so a later 我要团 click finds projectId set.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.bean.NoPurchaseBean;

/** A most-wanted row opens the sign-up dialog for its project. */
class ItemClickListener implements OnClickListener {
	final PurchaseNoFragment fragment;
	private final int row;

	ItemClickListener(PurchaseNoFragment fragment, int row) {
		this.fragment = fragment;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedIndex = row;
		fragment.projectId = ((NoPurchaseBean) fragment.noPurchaseList.get(row)).getProjectID();
		fragment.dialogLayout.setVisibility(View.VISIBLE);
	}
}
