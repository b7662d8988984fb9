/*
 * Builds the search request from the search screen's fields and starts the result screen with
 * searchType 1 and the filled searchBean.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.bean.SQLiteSearchKeyBean;

/**
 * 执行搜索操作
 *
 */
class SearchSubmitListener implements View.OnClickListener{
	
	final SearchActivity activity;
	
	SearchSubmitListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a non-blank keyword is set on the bean and saved to history; a blank one leaves the
		// bean's earlier key untouched.
		if(activity.keywordView.getText().toString().trim() != null && !"".equals(activity.keywordView.getText().toString().trim()) ){
			activity.searchBean.setKey(activity.keywordView.getText().toString());
			//将keyword保存至l数据库，mode设为4，表示自由输入
			SQLiteSearchKeyBean keyBean = new SQLiteSearchKeyBean();
			keyBean.setKey(activity.keywordView.getText().toString());
			keyBean.setMode(4);
			SQLiteSearchKeyBean.addOrUpdateSearchKeyBean(activity, keyBean);
		}
		// filterTitles is read by fixed index: 0 price, 1 area, 4 house type, 5 sale state, 6
		// property type; indexes 2 and 3 are not read, because those two come from the adapter's
		// toggles.
		activity.searchBean.setPrice(activity.filterTitles.get(0));
		activity.searchBean.setArea(activity.filterTitles.get(1));
		// Each toggle is stored twice, as a boolean and as a code, "1" for on and "0" for off.
		activity.searchBean.setSubway(activity.filterAdapter.getFirstToggled());
		if(activity.filterAdapter.getFirstToggled()){
			activity.searchBean.setSubWayCode("1");
		}else{
			activity.searchBean.setSubWayCode("0");
		}
		activity.searchBean.setSchool(activity.filterAdapter.getSecondToggled());
		if(activity.filterAdapter.getSecondToggled()){
			activity.searchBean.setSchoolCode("1");
		}else{
			activity.searchBean.setSchoolCode("0");
		}
		activity.searchBean.setHouseType(activity.filterTitles.get(4));
		activity.searchBean.setSaleState(activity.filterTitles.get(5));
		activity.searchBean.setPropertyType(activity.filterTitles.get(6));
		Intent intent = new Intent();
		intent.setClass(activity, SearchResultActivity.class);
		intent.putExtra("searchType", 1);
		intent.putExtra("searchBean_result", activity.searchBean);
		activity.startActivity(intent);
	}

}
