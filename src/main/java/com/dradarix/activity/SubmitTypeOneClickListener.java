/*
 * Hides the booking and popup layers, then opens PreferentialSubmitActivity with submit_type 1 for
 * the current project. An empty projectId opens nothing. The id and name go in the per_project_id
 * and per_project_name extras.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

/**
 * 以提交类型1打开优惠提交页 OnClickListener
 */
class SubmitTypeOneClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	SubmitTypeOneClickListener(PreferentialCouponsActivity activity) {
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
		
		if(!"".equals(activity.projectId)){
    		Intent i = new Intent();
    		i.setClass(activity, PreferentialSubmitActivity.class);
    		i.putExtra("per_project_id", activity.projectId);
    		i.putExtra("per_project_name", activity.projectName);
    		i.putExtra("submit_type", 1);
    		activity.startActivity(i);
    	}
	}
}
