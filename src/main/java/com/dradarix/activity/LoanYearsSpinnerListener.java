/*
 * On each loan-years selection, loads one of two sets of four string arrays from resources into
 * the activity's commercial and provident rate fields. It then rewrites both rate labels using the
 * rate-discount spinner's current position. RateDiscountSpinnerListener reads the same text
 * arrays, so the set chosen here also governs its later lookups.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

/**
 * Swaps the loan arrays when the loan years selection changes.
 */
class LoanYearsSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position,
			long id) {
		// Positions 0 to 3 use the base arrays, and position 4 and above use the "fourth" arrays;
		// for example, position 3 gives loan_rates and position 4 gives loan_rates_fourth.
		if(position >= 4){
			activity.commercialRates = activity.getResources().getStringArray(R.array.loan_period_fourth);
			activity.providentRates = activity.getResources().getStringArray(R.array.loan_methods_fourth);
			activity.commercialRateTexts = activity.getResources().getStringArray(R.array.loan_percentages_fourth);
			activity.providentRateTexts = activity.getResources().getStringArray(R.array.loan_rates_fourth);
		}else{
			activity.commercialRates = activity.getResources().getStringArray(R.array.loan_period);
			activity.providentRates = activity.getResources().getStringArray(R.array.loan_methods);
			activity.commercialRateTexts = activity.getResources().getStringArray(R.array.loan_percentages);
			activity.providentRateTexts = activity.getResources().getStringArray(R.array.loan_rates);
		}
		// Texts are refreshed from rateDiscountSpinner's current position so they match the newly chosen
		// arrays; that position must be valid in both sets.
		activity.providentRateView.setText(activity.getResources().getString(R.string.mortgage_rate_tip)
				+ activity.providentRateTexts[activity.rateDiscountSpinner.getSelectedItemPosition()]);
		activity.commercialRateView.setText(activity.getResources().getString(R.string.mortgage_rate)
				+ activity.commercialRateTexts[activity.rateDiscountSpinner.getSelectedItemPosition()]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	LoanYearsSpinnerListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
