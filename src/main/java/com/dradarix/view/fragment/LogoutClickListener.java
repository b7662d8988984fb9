/*
 * Hides the logout bar. Then, for a user with a non-empty member id, it clears the login info,
 * refreshes the fragment and the upload-finished listener, and shows a logout toast.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.util.UserPrefs;

class LogoutClickListener implements OnClickListener {

	LogoutClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		// The bar is hidden first, so it closes even when no member id is stored.
		fragment.logoutBarLayout.setVisibility(View.GONE);
		if (!"".equals(UserPrefs.getMemberId(fragment.getActivity()))) {
			UserPrefs.clearLoginInfo(fragment.getActivity());
			fragment.refreshView();
			fragment.uploadFinishedListener.refresh();
			Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
		}
	}

}
