/*
 * Back button handler that closes the search result screen without setting a result.
 */
package com.dradarix.activity;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener{
	
	final SearchResultActivity activity;
	
	SearchResultBackListener(SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
