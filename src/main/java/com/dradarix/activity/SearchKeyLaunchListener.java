/*
 * Click handler on the search screen that hides the soft keyboard and opens the keyword screen. It
 * passes the current keyword text and waits for a result under request code 4.
 */
package com.dradarix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘隐藏，运行搜索关键词activity
 * 
 *
 */
class SearchKeyLaunchListener implements View.OnClickListener{
	
	final SearchActivity activity;
	
	SearchKeyLaunchListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	  //隐藏键盘
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The title view's window token identifies the window whose keyboard is hidden.
		imm.hideSoftInputFromWindow(activity.titleView.getWindowToken(), 0);
		Intent intent = new Intent();
		intent.putExtra("search_keyword", activity.keywordView.getText().toString());
		intent.setClass(activity, SearchKeyActivity.class);
		activity.startActivityForResult(intent, 4);

	}

}
