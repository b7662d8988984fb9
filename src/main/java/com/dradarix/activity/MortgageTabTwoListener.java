/*
 * Click handler that calls switchTab(2) on the MortgageCalculatorActivity it was built with; the
 * clicked view is ignored.
 */
package com.dradarix.activity;

import android.view.View;

class MortgageTabTwoListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.switchTab(2);
	}

	MortgageTabTwoListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
