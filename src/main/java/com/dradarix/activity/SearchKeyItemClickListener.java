/*
 * Handles taps on the keyword list. The tapped entry is saved back to the search-key table, then
 * its mode picks the next screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.SQLiteSearchKeyBean;

import java.io.Serializable;

class SearchKeyItemClickListener implements AdapterView.OnItemClickListener{
	
	final SearchKeyActivity activity;
	
	SearchKeyItemClickListener(SearchKeyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//将点击的搜索项更新到数据库
		SQLiteSearchKeyBean.addOrUpdateSearchKeyBean(activity, activity.historyItems.get(position));
		// Mode 1 opens the project detail page; modes 2, 3 and 4 all open the result list with
		// searchType 2 and the whole bean; any other mode only saves the entry.
		int mode = activity.historyItems.get(position).getMode();
		switch(mode){
		case 1:
			Intent intent = new Intent();
			// The project id is sent as a string under project_id.
			intent.putExtra("project_id", String.valueOf(activity.historyItems.get(position).getProjectID()));
			intent.setClass(activity,DetailActivity.class);
			activity.startActivity(intent);
			break;
		case 2:
		case 3:
			Intent startSearchIntent = new Intent();
			startSearchIntent.putExtra("searchType", 2);
			startSearchIntent.putExtra("searchKeyBean_result", (Serializable) activity.historyItems.get(position));
			startSearchIntent.setClass(activity, SearchResultActivity.class);
			activity.startActivity(startSearchIntent);
			break;
		case 4:
			Intent searchIntent = new Intent();
			searchIntent.putExtra("searchType", 2);
			searchIntent.putExtra("searchKeyBean_result", (Serializable) activity.historyItems.get(position));
			searchIntent.setClass(activity, SearchResultActivity.class);
			activity.startActivity(searchIntent);
			break;
		}
	}

}
