/*
 * Selection listener for a MortgageCalculatorActivity spinner whose two callbacks do nothing;
 * neither callback uses the stored activity.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.AdapterView;

class EmptySpinnerListener implements AdapterView.OnItemSelectedListener {
	
	@Override
	public void onItemSelected(AdapterView<?> av, View v, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	EmptySpinnerListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
