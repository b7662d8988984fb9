/*
 * Click handler that makes the given MineFragment's logoutBarLayout visible; it never hides the
 * bar again.
 */
package com.dradarix.view.fragment;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
	final MineFragment fragment;

	ShowPanelClickListener(MineFragment mineFragment) {
		fragment = mineFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.logoutBarLayout.setVisibility(View.VISIBLE);
	}
}
