/*
 * Click handler that closes the PreferentialSubmitActivity it was built with by calling its
 * finish; the activity is the only state it holds.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 关闭界面的OnClickListener
 */
class PreferentialSubmitCloseClickListener implements View.OnClickListener {
	final PreferentialSubmitActivity activity;

	PreferentialSubmitCloseClickListener(PreferentialSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishes the submit screen without sending anything.
		activity.finish();
	}
}
