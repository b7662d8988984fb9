/*
 * Sets the fragment's logoutBarLayout to GONE, so the bar takes no space; it does nothing else,
 * such as logging out.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Hides logoutBarLayout. It does the same as HideLogoutBarClickListener.
 */
class HideDialogClickListener implements OnClickListener {

	HideDialogClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.logoutBarLayout.setVisibility(View.GONE);
	}

}
