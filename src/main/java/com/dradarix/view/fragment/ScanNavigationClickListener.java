/*
 * Toggles the side menu from the scan screen's navigation control; the cast requires the host
 * activity to be MainActivity.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class ScanNavigationClickListener implements View.OnClickListener {
	
	final ScanFragment fragment;

	ScanNavigationClickListener(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).toggleMenu();
	}
}
