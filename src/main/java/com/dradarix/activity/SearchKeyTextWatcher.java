/*
 * Keeps the keyword list in step with the search input. Each edit cancels the running suggestion
 * query, then starts a new one for the current text, or, when the input is empty, shows the stored
 * history in reversed order.
 */
package com.dradarix.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;

class SearchKeyTextWatcher implements TextWatcher{
	
	final SearchKeyActivity activity;
	
	/**
	 * The latest started query, or null when none has been started since the last edit.
	 */
	SearchKeyQueryTask queryTask;
	
	SearchKeyTextWatcher(SearchKeyActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(queryTask != null){
			queryTask.cancel(true);
			queryTask = null;
		}
		if(!activity.searchInput.getText().toString().equals("")){
		   //在远程搜索过程中，如果搜索框的内容有变化，重新搜索
		  queryTask = new SearchKeyQueryTask(activity,
		    					 String.valueOf(UserPrefs.getCityId(activity)),
		    			         activity.searchInput.getText().toString(),
		    			         "0",
		    			         "5");
		  queryTask.execute();
	}else{
			activity.historyTitle.setText("历史记录");
			// The cast requires querySearchKeys to return an ArrayList.
			activity.historyItems = (ArrayList<SQLiteSearchKeyBean>) SQLiteSearchKeyBean.querySearchKeys(activity);
			// Reversed so the list shows the stored entries from last to first.
			Collections.reverse(activity.historyItems);
			activity.historyAdapter = new SearchKeyAdapter(activity, activity.historyItems);
			activity.historyList.setAdapter(activity.historyAdapter);
	 }

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
