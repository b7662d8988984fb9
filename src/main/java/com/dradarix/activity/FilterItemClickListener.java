/*
 * Opens DetailActivity for the clicked filter result and passes its project id as the "project_id"
 * extra.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.ProjectInfoBean;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final FilterResultActivity activity;
	
	FilterItemClickListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List position 0 is ignored, and position n maps to adapter item n-1, so position 3 opens
		// item 2.
		if (position > 0) {
			ProjectInfoBean bean = (ProjectInfoBean) activity.resultAdapter
					.getItem(position - 1);
			Intent intent = new Intent();
			intent.setClass(activity, DetailActivity.class);
			intent.putExtra("project_id", bean.getProjectID());
			activity.startActivity(intent);
		}
	}

}
