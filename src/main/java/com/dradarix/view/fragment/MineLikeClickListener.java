/*
 * Click handler that opens MineLikeActivity with an explicit Intent started from the MainFragment;
 * the Intent carries no extras.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.MineLikeActivity;

class MineLikeClickListener implements View.OnClickListener
{
	final MainFragment fragment;

	MineLikeClickListener(MainFragment mainFragment)
	{
		this.fragment = mainFragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MineLikeActivity.class);
		fragment.startActivity(intent);
	}
}
