/*
 * Opens the detail page for a tapped recommendation, passing its project id.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.DetailActivity;
import com.dradarix.bean.HomeRecommendBean;

/**
 * @Description MainFragment推荐列表点击监听器
 */

class MainRecommendItemClickListener implements AdapterView.OnItemClickListener {

	final MainFragment fragment;

	MainRecommendItemClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes advertiseBeans directly, with no header offset, so entry i matches
		// row i. Each entry must be a HomeRecommendBean, or the cast throws.
		HomeRecommendBean itemBean = (HomeRecommendBean) fragment.advertiseBeans
				.get(position);
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), DetailActivity.class);
		intent.putExtra("project_id", itemBean.getProjectID());
		fragment.startActivity(intent);
	}
}
