/*
 * Selects tab 3 through switchTab(3); the calculate listener then reads the separate provident and
 * commercial amounts and combines two loans.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class MortgageTabThreeClickListener implements OnClickListener {

	MortgageTabThreeClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onClick(View v) {
		calculator.switchTab(3);
	}

}
