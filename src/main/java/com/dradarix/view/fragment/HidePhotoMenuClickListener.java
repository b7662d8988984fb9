package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes headerLayout, like HideAvatarMenuClickListener.
 */
class HidePhotoMenuClickListener implements OnClickListener {

	HidePhotoMenuClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.headerLayout.setVisibility(View.GONE);
	}

}
