/*
 * Selects tab 2 through switchTab(2); the calculate listener then prices a single loan at a rate
 * from commercialRates.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class MortgageTabTwoClickListener implements OnClickListener {

	MortgageTabTwoClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onClick(View v) {
		calculator.switchTab(2);
	}

}
