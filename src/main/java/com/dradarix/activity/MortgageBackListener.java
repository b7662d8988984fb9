/*
 * Click handler that closes MortgageCalculatorActivity by calling finish, whatever view was
 * clicked.
 */
package com.dradarix.activity;

import android.view.View;

class MortgageBackListener implements View.OnClickListener{
	@Override
	public void onClick(View view) {
		activity.finish();
	}

	MortgageBackListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
