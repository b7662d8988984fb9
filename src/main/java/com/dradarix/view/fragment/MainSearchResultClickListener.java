/*
 * Skips the search form and opens the results screen directly, as search type 1 with the require
 * flag set and a freshly constructed SearchBean as the criteria.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SearchResultActivity;
import com.dradarix.bean.SearchBean;

/**
 * @Description 省去搜索直接查看搜索结果
 */

class MainSearchResultClickListener implements View.OnClickListener {

	final MainFragment fragment;

	MainSearchResultClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SearchResultActivity.class);
		intent.putExtra("searchType", 1);
		intent.putExtra("search_require", true);
		intent.putExtra("searchBean_result", new SearchBean());
		fragment.startActivity(intent);
	}
}
