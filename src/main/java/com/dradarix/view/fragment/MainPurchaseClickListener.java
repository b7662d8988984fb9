/*
 * Opens the group-buy screen on every click, using the owning fragment's activity as the context
 * and the fragment to start it.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.PurchaseActivity;

/**
 * @Description 团购点击监听器
 */

class MainPurchaseClickListener implements View.OnClickListener {

	final MainFragment fragment;

	MainPurchaseClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), PurchaseActivity.class);
		fragment.startActivity(intent);
	}
}
