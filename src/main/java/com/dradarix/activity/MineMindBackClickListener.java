/*
 * Finishes MineMindActivity when clicked, without setting a result or saving anything, so the
 * followed-projects screen simply closes.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 点击关注界面返回按钮处理类
 *
 */
class MineMindBackClickListener implements View.OnClickListener {
	final MineMindActivity activity;

	MineMindBackClickListener(MineMindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
