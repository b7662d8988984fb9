/*
 * Opens DetailActivity for the tapped project row, passing the row's project ID under the
 * "project_id" extra.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.HomeRecommendBean;

/**
 * 点击点亮界面某个项目的处理类
 *
 */
class MineLikeItemClickListener implements AdapterView.OnItemClickListener {
	final MineLikeActivity activity;

	MineLikeItemClickListener(MineLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as it is, with no header offset, so row 0 maps to adapter item 0.
		HomeRecommendBean bean = (HomeRecommendBean) activity.likeAdapter
				.getItem(position);
		//跳到项目详情页面
		Intent intent = new Intent();
		intent.setClass(activity, DetailActivity.class);
		intent.putExtra("project_id", bean.getProjectID());
		activity.startActivity(intent);
	}

}
