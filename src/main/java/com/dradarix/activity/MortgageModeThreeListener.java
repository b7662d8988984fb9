package com.dradarix.activity;

import android.view.View;

/**
 * Asks the activity to switch to tab 3 via switchTab.
 */
class MortgageModeThreeListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.switchTab(3);
	}

	MortgageModeThreeListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
