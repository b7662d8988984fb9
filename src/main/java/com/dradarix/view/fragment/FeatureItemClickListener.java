/*
 * Opens FilterResultActivity for the tapped feature row, passing Type 0, the feature name as
 * PageName and its id as FeatureID.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dradarix.activity.FilterResultActivity;
import com.dradarix.bean.FeatureBean;

class FeatureItemClickListener implements OnItemClickListener {

	FeatureItemClickListener(final FeatureFragment fragment) {
		this.fragment = fragment;
	}
	
	private final FeatureFragment fragment;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

		// The cast expects the fragment's adapter to hold FeatureBean items, and position is used
		// directly as the adapter index.
		FeatureBean bean = (FeatureBean) fragment.adapter.getItem(position);
		String id = bean.getProjectFeatureID();
		String name = bean.getProjectFeatureName();

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), FilterResultActivity.class);
		intent.putExtra("Type", 0);
		intent.putExtra("PageName", name);
		intent.putExtra("FeatureID", id);
		fragment.startActivity(intent);


	}

}
