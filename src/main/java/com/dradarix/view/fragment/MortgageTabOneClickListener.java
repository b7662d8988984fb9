/*
 * Selects tab 1 through switchTab(1); the calculate listener then prices a single loan at a rate
 * from providentRates.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class MortgageTabOneClickListener implements OnClickListener {

	MortgageTabOneClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onClick(View v) {
		calculator.switchTab(1);
	}

}
