/*
 * Toggles the theme screen's share menu: a click hides the menu when it is shown and shows it when
 * it is hidden.
 */
package com.dradarix.activity;

import android.view.View;

class ThemeDetailToggleListener implements View.OnClickListener {
	final ThemeDetailActivity activity;
	
	ThemeDetailToggleListener(ThemeDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	if (activity.shareMenuLayout.isShown()) {
    		activity.shareMenuLayout.setVisibility(View.GONE);
    	} else {
    		activity.shareMenuLayout.setVisibility(View.VISIBLE);
    	}
    }
}
