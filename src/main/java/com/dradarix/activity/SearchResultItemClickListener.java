/*
 * Opens the detail page for the project in a tapped result row, passing its project id.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.ProjectInfoBean;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener{
	
	final SearchResultActivity activity;
	
	SearchResultItemClickListener(SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and later positions are shifted down by one; for example, tapping
		// position 3 opens adapter item 2.
		if(position > 0){
			ProjectInfoBean bean = (ProjectInfoBean) activity.resultAdapter.getItem(position - 1);
			Intent intent = new Intent();
			intent.setClass(activity, DetailActivity.class);
			intent.putExtra("project_id", bean.getProjectID());
			activity.startActivity(intent);
		}

	}

}
