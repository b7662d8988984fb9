/*
 * Toggles the main menu through the hosting activity; the cast needs the fragment to be attached
 * to a MainActivity, or it throws ClassCastException.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.activity.MainActivity;

class MineOpenMainMenuClickListener implements OnClickListener {

	MineOpenMainMenuClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		MainActivity activity = (MainActivity) fragment.getActivity();
		activity.toggleMenu();
	}

}
