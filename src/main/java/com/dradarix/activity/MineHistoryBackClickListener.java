/*
 * Finishes MineHistoryActivity when clicked, without setting a result or saving anything, so the
 * history screen simply closes.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 浏览历史界面返回事件处理类
 *
 */
class MineHistoryBackClickListener implements View.OnClickListener {
	final MineHistoryActivity activity;

	MineHistoryBackClickListener(MineHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
