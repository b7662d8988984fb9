/*
 * Finishes SortFilterActivity when cancel is clicked, discarding the choices without returning a
 * result.
 */
package com.dradarix.activity;

import android.view.View;

class SortFilterCancelListener implements View.OnClickListener {
	final SortFilterActivity activity;
	
	SortFilterCancelListener(SortFilterActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
    	activity.finish();
    }
}
