/*
 * Opens the detail page for a tapped row of the fragment's list, passing that row's project id to
 * the detail screen.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.DetailActivity;
import com.dradarix.bean.HomeRecommendBean;

/**
 * @Description Fragment列表点击监听器
 */

class MainListItemClickListener implements AdapterView.OnItemClickListener {

	final MainFragment fragment;

	MainListItemClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored and later rows are shifted down by one, so a tap at position 3
		// reads adapter item 2.
		if (position > 0) {
			HomeRecommendBean itemBean = (HomeRecommendBean) fragment.listAdapter
					.getItem(position - 1);
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), DetailActivity.class);
			intent.putExtra("project_id", itemBean.getProjectID());
			fragment.startActivity(intent);
		}
	}
}
