/*
 * Opens DetailActivity for a tapped message, passing its project ID as "project_id", but only for
 * messages whose type is 0.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.MineMessageBean;

/**
 * 点击楼盘最新消息的某个项目处理类
 *
 */
class MineMessageItemClickListener implements AdapterView.OnItemClickListener {
	final MineMessageActivity activity;

	MineMessageItemClickListener(MineMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the list header and is ignored, so position 2 reads adapter item 1.
		if (position > 0) {
			MineMessageBean bean = (MineMessageBean) activity.messageAdapter
					.getItem(position - 1);
			if (bean.getType() == 0) {
				// /跳到项目详情页面
				Intent intent = new Intent();
				intent.setClass(activity, DetailActivity.class);
				intent.putExtra("project_id", bean.getProjectID());
				activity.startActivity(intent);
			}
		}
	}

}
