/*
 * Click handler that toggles the host activity's menu on each click; the fragment's activity must
 * be a MainActivity, or the cast fails.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class FeatureClickListener implements View.OnClickListener
{
	final FeatureFragment fragment;

	FeatureClickListener(FeatureFragment featureFragment)
	{
		this.fragment = featureFragment;
	}

	@Override
	public void onClick(View v)
	{
		((MainActivity) fragment.getActivity()).toggleMenu();
	}
}
