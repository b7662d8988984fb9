/*
 * Replaces whatever is in the right menu container with a new promotions fragment on each click.
 * The commit schedules the swap rather than running it at once.
 */
package com.dradarix.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dradarix.R;

/**
 * @Description 优惠活动点击监听器
 */

class MainPreferentialClickListener implements View.OnClickListener {

	final MainFragment fragment;

	MainPreferentialClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PreferentialFragment preferentialFragment = new PreferentialFragment();
		FragmentTransaction transaction = fragment.getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.right_menu, preferentialFragment);
		transaction.commit();
	}
}
