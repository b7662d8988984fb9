/*
 * Handles the side menu's personal entry: it replaces the main content with a new MineFragment,
 * then toggles the menu closed.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class LeftMineClickListener implements View.OnClickListener {
	
	final LeftFragment fragment;

	LeftMineClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//我的
		((MainActivity) fragment.getActivity()).switchFragment(new MineFragment());
		((MainActivity) fragment.getActivity()).toggleMenu();
	}
}
