/*
 * Handles a view click by toggling the menu of the MainActivity that hosts the given
 * ThemeFragment.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class ThemeBackClickListener implements View.OnClickListener {
	
	final ThemeFragment fragment;

	ThemeBackClickListener(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The cast requires the fragment to be attached to a MainActivity when the click arrives.
	 */
	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).toggleMenu();
	}
}
