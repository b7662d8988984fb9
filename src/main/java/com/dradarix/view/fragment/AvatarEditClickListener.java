/*
 * Handles a tap on the avatar edit control: a user with a non-empty member id gets the photo
 * directory prepared and the avatar menu shown, and anyone else is sent to LoginActivity.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.activity.LoginActivity;
import com.dradarix.util.UserPrefs;

class AvatarEditClickListener implements OnClickListener {

	AvatarEditClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		String userId = UserPrefs.getMemberId(fragment.getActivity());
		if (!"".equals(userId)) {
			fragment.createPhotoDir();
			// A new Handler is stored on the fragment here, created on the UI thread where onClick
			// runs, so AvatarRefreshThread can later post refreshTask through it.
			fragment.handler = new Handler();
			fragment.avatarMenuLayout.setVisibility(View.VISIBLE);
		} else {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}

}
