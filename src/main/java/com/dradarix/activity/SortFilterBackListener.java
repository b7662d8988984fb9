/*
 * Finishes SortFilterActivity when the back view is clicked, so no filter result is set or
 * returned.
 */
package com.dradarix.activity;

import android.view.View;

class SortFilterBackListener implements View.OnClickListener {
	final SortFilterActivity activity;
	
	SortFilterBackListener(SortFilterActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
