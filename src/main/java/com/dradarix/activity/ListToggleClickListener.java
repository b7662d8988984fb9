/*
 * Toggles the booking layer on the coupons screen, first hiding the popup layer so this click
 * never leaves both overlays visible.
 */
package com.dradarix.activity;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	ListToggleClickListener(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.popupLayer.isShown()){
			activity.popupLayer.setVisibility(View.GONE);
		}
		
		if(activity.bookingLayer.isShown()){
			activity.bookingLayer.setVisibility(View.GONE);
		}else{
			activity.bookingLayer.setVisibility(View.VISIBLE);
		}
	}
}
