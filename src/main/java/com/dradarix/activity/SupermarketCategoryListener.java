/*
 * Runs a POI search for supermarkets and shows progress. It then records category 4 as current and
 * highlights it through highlightType.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * POI类型选择监听器 
 */
class SupermarketCategoryListener implements View.OnClickListener {
	final DetailMapActivity activity;
	
    SupermarketCategoryListener(DetailMapActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	activity.searchPoi("超级市场");
    	activity.showProgress();		
		activity.category = 4; // 当前POI类型
		activity.highlightType(activity.category);
    }
}
