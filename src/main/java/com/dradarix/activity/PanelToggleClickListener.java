/*
 * Toggles the popup layer on the coupons screen, first hiding the booking layer if it is showing,
 * so this click never leaves both overlays visible.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 弹出层切换 OnClickListener
 */
class PanelToggleClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	PanelToggleClickListener(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.bookingLayer.isShown()){
			activity.bookingLayer.setVisibility(View.GONE);
		}
		
		if(activity.popupLayer.isShown()){
			activity.popupLayer.setVisibility(View.GONE);
		}else{
			activity.popupLayer.setVisibility(View.VISIBLE);
		}
	}

}
