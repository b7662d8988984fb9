/*
 * Opens CityActivity for a result with request code 2; the chosen city comes back through the
 * fragment's onActivityResult, which has to check for that same code.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.activity.CityActivity;

class SelectCityClickListener implements OnClickListener {

	SelectCityClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CityActivity.class);
		fragment.startActivityForResult(intent, 2);
	}

}
