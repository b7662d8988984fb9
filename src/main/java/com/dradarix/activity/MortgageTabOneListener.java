/*
 * Click handler that calls switchTab(1) on the MortgageCalculatorActivity it was built with; the
 * clicked view is ignored.
 */
package com.dradarix.activity;

import android.view.View;

class MortgageTabOneListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.switchTab(1);
	}

	MortgageTabOneListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
