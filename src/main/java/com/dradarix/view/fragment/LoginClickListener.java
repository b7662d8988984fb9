/*
 * Click handler that opens LoginActivity with an explicit Intent started through the given
 * MineFragment rather than through its activity.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	final MineFragment fragment;

	LoginClickListener(MineFragment mineFragment) {
		fragment = mineFragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LoginActivity.class);
		fragment.startActivity(intent);
	}
}
