/*
 * Finishes MineMessageActivity when clicked, without setting a result or saving anything, so the
 * message screen simply closes.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 点击最新消息界面的返回事件处理类
 *
 */
class MineMessageBackClickListener implements View.OnClickListener {
	final MineMessageActivity activity;

	MineMessageBackClickListener(MineMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();

	}

}
