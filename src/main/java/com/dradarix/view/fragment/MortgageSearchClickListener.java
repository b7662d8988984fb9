/*
 * Starts SearchActivity from the calculator fragment. The intent's target is set with the
 * application context, but the fragment's own startActivity performs the launch.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.activity.SearchActivity;

class MortgageSearchClickListener implements OnClickListener {

	MortgageSearchClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(calculator.getActivity().getApplicationContext(), SearchActivity.class);
		calculator.startActivity(intent);
	}

}
