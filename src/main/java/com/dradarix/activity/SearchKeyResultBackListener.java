/*
 * Returns the typed text under key_back with result code 5, drops the input's focus, hides the
 * keyboard and closes the keyword screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.util.AppUtil;

class SearchKeyResultBackListener implements View.OnClickListener{
	
	final SearchKeyActivity activity;
	
	SearchKeyResultBackListener(SearchKeyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("key_back", activity.searchInput.getText().toString());
		activity.setResult(5, intent);
		activity.searchInput.clearFocus();
    	AppUtil.hideSoftInput(activity.context);
		activity.finish();

	}

}
