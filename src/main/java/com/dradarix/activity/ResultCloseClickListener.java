/*
 * Closes the mortgage result screen on click by finishing MortgageCalculatorResultActivity.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 关闭界面的OnClickListener
 */
class ResultCloseClickListener implements View.OnClickListener {
	final MortgageCalculatorResultActivity activity;

	ResultCloseClickListener(MortgageCalculatorResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
