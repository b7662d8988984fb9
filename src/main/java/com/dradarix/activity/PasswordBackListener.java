/*
 * Click handler that closes MinePasswordActivity by calling finish, whatever view was clicked.
 */
package com.dradarix.activity;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.finish();
	}

	PasswordBackListener(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
