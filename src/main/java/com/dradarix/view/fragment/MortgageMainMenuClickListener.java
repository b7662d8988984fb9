/*
 * Toggles the main menu of the hosting activity, which has to be a MainActivity for the cast to
 * work; it does the same as MortgageOpenMainMenuClickListener.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradarix.activity.MainActivity;

class MortgageMainMenuClickListener implements OnClickListener {

	MortgageMainMenuClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onClick(View v) {
		MainActivity activity = (MainActivity) calculator
				.getActivity();
		activity.toggleMenu();
	}

}
