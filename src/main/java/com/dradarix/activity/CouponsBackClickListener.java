/*
 * Handles the back control on the coupons screen: hides the soft keyboard, then closes the popup
 * layer if it is showing, and otherwise finishes the activity.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.util.AppUtil;

/**
 * 退出 OnClickListener
 */
class CouponsBackClickListener implements View.OnClickListener {
	final PreferentialCouponsActivity activity;

	CouponsBackClickListener(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//输入法隐藏
		AppUtil.hideSoftInput(activity.context);
		
		if(activity.popupLayer.isShown()){
			activity.popupLayer.setVisibility(View.GONE);
		}else{
			activity.finish();
		}
	}
}
