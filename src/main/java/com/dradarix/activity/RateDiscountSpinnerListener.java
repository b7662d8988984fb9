package com.dradarix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

class RateDiscountSpinnerListener implements AdapterView.OnItemSelectedListener{
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int position,
			long id) {
		// position indexes both commercialRateTexts and providentRateTexts, so the two arrays must be at least as
		// long as the spinner's item list.
		activity.commercialRateView.setText(activity.getResources().getString(R.string.mortgage_rate)
				+ activity.commercialRateTexts[position]);
		activity.providentRateView.setText(activity.getResources().getString(R.string.mortgage_rate_tip)
				+ activity.providentRateTexts[position]);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	RateDiscountSpinnerListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
