/*
 * Sets avatarMenuLayout to GONE, taking the avatar menu out of the layout; no photo or upload
 * state is touched.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes avatarMenuLayout, like HideAvatarMenuClickListener.
 */
class HidePhotoMenuClickListener implements OnClickListener {

	HidePhotoMenuClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.avatarMenuLayout.setVisibility(View.GONE);
	}

}
