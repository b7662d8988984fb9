package com.dradarix.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dradarix.bean.PurchaseProjectBean;

/** A found project opens the sign-up dialog for it. */
class ResultItemClickListener implements OnItemClickListener {
	final PurchaseNoFragment fragment;

	ResultItemClickListener(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.projectId = ((PurchaseProjectBean) parent.getItemAtPosition(position)).getProjectId();
		// -1 marks a sign-up started from the search results, so PurchaseNoSubmitTask updates no
		// count row for it.
		fragment.selectedIndex = -1;
		fragment.dialogLayout.setVisibility(View.VISIBLE);
	}
}
