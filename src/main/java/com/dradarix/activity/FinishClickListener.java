/*
 * Click handler that closes the search screen it was created for, setting no result.
 */
package com.dradarix.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	
	final SearchActivity activity;
	
	FinishClickListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
