package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Hides loadingLayout. It does the same as HideLogoutBarClickListener.
 */
class HideDialogClickListener implements OnClickListener {

	HideDialogClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.setVisibility(View.GONE);
	}

}
