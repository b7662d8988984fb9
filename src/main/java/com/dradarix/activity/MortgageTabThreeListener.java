/*
 * Click handler that calls switchTab(3) on the MortgageCalculatorActivity it was built with; the
 * clicked view is ignored.
 */
package com.dradarix.activity;

import android.view.View;

class MortgageTabThreeListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.switchTab(3);
	}

	MortgageTabThreeListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
