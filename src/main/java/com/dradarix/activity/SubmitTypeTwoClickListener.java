/*
 * Works like the type-one listener except that the submit_type extra is 2. It hides both overlay
 * layers, then starts PreferentialSubmitActivity with the project id and name only when projectId
 * is non-empty.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

/**
 * 使用优惠二维码 OnClickListener
 */
class SubmitTypeTwoClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	SubmitTypeTwoClickListener(PreferentialCouponsActivity activity) {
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
    		i.putExtra("submit_type", 2);
    		activity.startActivity(i);
	    }
	}
}
