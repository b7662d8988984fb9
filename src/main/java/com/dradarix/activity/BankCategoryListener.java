/*
 * Runs a POI search for banks and shows progress. It then records category 6 as current and
 * highlights it through highlightType.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * POI类型选择监听器 
 */
class BankCategoryListener implements View.OnClickListener {
	final DetailMapActivity activity;
	
    BankCategoryListener(DetailMapActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	activity.searchPoi("银行");
    	activity.showProgress();		
		activity.category = 6; // 当前POI类型
		activity.highlightType(activity.category);
    }
}
