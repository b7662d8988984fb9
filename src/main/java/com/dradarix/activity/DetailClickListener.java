/*
 * Opens DetailActivity for the current project, passing activity.projectId under the project_id
 * extra, after hiding the booking and popup layers so neither is left showing behind it.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	DetailClickListener(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.bookingLayer.isShown()){
			activity.bookingLayer.setVisibility(View.GONE);
		}
		
		if(activity.popupLayer.isShown()){
			activity.popupLayer.setVisibility(View.GONE);
		}
		
		Intent intent = new Intent();
		intent.setClass(activity, DetailActivity.class);
		intent.putExtra("project_id", activity.projectId);
		activity.startActivity(intent);
	}
}
