/*
 * Finishes MineLikeActivity when clicked, without setting a result or saving anything, so that
 * screen simply closes.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 点击点亮界面返回按钮处理类
 *
 */
class MineLikeBackClickListener implements View.OnClickListener {
	final MineLikeActivity activity;

	MineLikeBackClickListener(MineLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
