/*
 * Receives an authorization result and asks the coupons activity to share the coupon only when the
 * result is true; false does nothing.
 */
package com.dradarix.activity;

import com.dradarix.share.AuthResultCallback;

/**
 * 授权结果回调
 */
class CouponsRefreshCallback implements AuthResultCallback {
	final PreferentialCouponsActivity activity;

	CouponsRefreshCallback(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(boolean status) {
		if (status) {
			activity.shareCoupon();
		}
	}
}
