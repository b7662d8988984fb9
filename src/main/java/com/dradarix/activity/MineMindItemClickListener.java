/*
 * Opens DetailActivity for the tapped followed project, passing its project ID under the
 * "project_id" extra.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.MineMindBean;

/**
 * 点击关注界面某个项目的处理类
 *
 */
class MineMindItemClickListener implements AdapterView.OnItemClickListener {
	final MineMindActivity activity;

	MineMindItemClickListener(MineMindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the header and is skipped, and other positions are shifted down by one, e.g.
		// position 1 reads adapter item 0.
		if(position > 0){
			MineMindBean bean = (MineMindBean) activity.mindAdapter
					.getItem(position - 1);
			// /跳到项目详情页面
			Intent intent = new Intent();
			intent.setClass(activity, DetailActivity.class);
			intent.putExtra("project_id", bean.getProjectID());
			activity.startActivity(intent);	
		}
		
	}

}
