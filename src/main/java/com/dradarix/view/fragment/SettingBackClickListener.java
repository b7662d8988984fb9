/*
 * Toggles the side menu from the settings screen's back control; the cast requires the host
 * activity to be MainActivity.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class SettingBackClickListener implements View.OnClickListener {
	
	final SettingFragment fragment;

	SettingBackClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).toggleMenu();
	}
}
