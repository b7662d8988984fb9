package com.dradarix.activity;

import android.view.View;

/**
 * Asks the activity to switch to tab 2 via switchTab.
 */
class MortgageModeTwoListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.switchTab(2);
	}

	MortgageModeTwoListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
