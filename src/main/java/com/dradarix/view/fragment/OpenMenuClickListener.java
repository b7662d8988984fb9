/*
 * Opens or closes the side menu of the hosting activity, which this cast requires to be a
 * MainActivity.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class OpenMenuClickListener implements View.OnClickListener {
	OpenMenuClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View v) {
		((MainActivity) fragment.getActivity()).toggleMenu();
	}

	final PreferentialFragment fragment;

}
