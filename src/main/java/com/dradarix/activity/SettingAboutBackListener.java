/*
 * Finishes SettingAboutActivity when the attached view is clicked, closing the about screen.
 */
package com.dradarix.activity;

import android.view.View;

class SettingAboutBackListener implements View.OnClickListener {
	final SettingAboutActivity activity;
	
	SettingAboutBackListener(SettingAboutActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
    	activity.finish();
    }
}
