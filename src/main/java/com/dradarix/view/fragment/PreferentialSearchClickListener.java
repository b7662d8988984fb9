/*
 * Opens SearchActivity from the fragment when the search control is tapped; no data is passed
 * along with it.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SearchActivity;

class PreferentialSearchClickListener implements View.OnClickListener {
	PreferentialSearchClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SearchActivity.class);
		fragment.startActivity(intent);
	}

	final PreferentialFragment fragment;

}
