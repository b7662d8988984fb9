/*
 * Back button handler for the keyword screen: hides the soft keyboard, then closes the screen
 * without setting a result.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.util.AppUtil;

class SearchKeyBackClickListener implements View.OnClickListener{
	
	final SearchKeyActivity activity;
	
	SearchKeyBackClickListener(SearchKeyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtil.hideSoftInput(activity.context);
		activity.finish();

	}

}
