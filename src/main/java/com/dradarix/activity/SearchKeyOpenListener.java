/*
 * Opens the keyword screen for a result under request code 4, seeding it with the keyword field's
 * text.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

/**
 * 开启SearchKeyActivity
 *
 */
class SearchKeyOpenListener implements View.OnClickListener{
	
	final SearchActivity activity;
	
	SearchKeyOpenListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus is cleared from the keyword field before the next screen opens.
		activity.keywordView.clearFocus();
		Intent intent = new Intent();
     	intent.setClass(activity,SearchKeyActivity.class);
		intent.putExtra("search_keyword",activity.keywordView.getText().toString());
		activity.startActivityForResult(intent,4);

	}

}
