/*
 * Closes the filter result screen when its back control is clicked.
 */
package com.dradarix.activity;

import android.view.View;

class FilterBackClickListener implements View.OnClickListener {

	final FilterResultActivity activity;
	
	FilterBackClickListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
