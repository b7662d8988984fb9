/*
 * Finishes SettingFeedBackActivity when the attached view is clicked, closing the feedback screen
 * without sending anything.
 */
package com.dradarix.activity;

import android.view.View;

class SettingFeedBackBackListener implements View.OnClickListener {
	final SettingFeedBackActivity activity;
	
	SettingFeedBackBackListener(SettingFeedBackActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
    	activity.finish();
    }
}
