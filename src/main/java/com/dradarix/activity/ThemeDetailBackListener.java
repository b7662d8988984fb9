package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

/**
 * Back on the theme detail screen closes an open share menu first, otherwise leaves the screen.
 */
class ThemeDetailBackListener implements View.OnClickListener {
	final ThemeDetailActivity activity;
	
	ThemeDetailBackListener(ThemeDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	if (activity.shareMenuLayout.isShown()) {
    		activity.shareMenuLayout.setVisibility(View.GONE);
    	} else {
    		// With a non-empty pushMsgId and a main state other than "0", MainActivity is started
    		// before this screen finishes.
    		if (!StringUtil2.isEmpty(activity.pushMsgId) && !"0".equals(UserPrefs.getMainState(activity))) {
    			Intent intent = new Intent();
    			intent.setClass(activity, MainActivity.class);
    			activity.startActivity(intent);
    		}
    		activity.finish();
    	}
    }
}
