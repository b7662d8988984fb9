/*
 * Opens DetailActivity for the tapped history row, passing the row's project ID under the
 * "project_id" extra.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.ProjectInfoBean;

/**
 * 点击浏览历史某个项目的事件处理类
 *
 */
class MineHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final MineHistoryActivity activity;

	MineHistoryItemClickListener(MineHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as it is, with no header offset, so row 0 maps to adapter item 0.
		ProjectInfoBean bean = (ProjectInfoBean) activity.historyAdapter
				.getItem(position);
		// /跳到项目详情页面
		Intent intent = new Intent();
		intent.setClass(activity, DetailActivity.class);
		intent.putExtra("project_id", bean.getProjectID());
		activity.startActivity(intent);
	}

}
