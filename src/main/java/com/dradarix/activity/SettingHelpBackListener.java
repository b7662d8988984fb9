/*
 * Finishes SettingHelpActivity when the attached view is clicked, closing the help screen.
 */
package com.dradarix.activity;

import android.view.View;

class SettingHelpBackListener implements View.OnClickListener {
	final SettingHelpActivity activity;
	
	SettingHelpBackListener(SettingHelpActivity activity) {
		this.activity = activity;
	}
	
    public void onClick(View v) {
    	activity.finish();
    }
}
