package com.dradarix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

/**
 * Swaps the loan arrays when the city selection changes.
 */
class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position,
			long id) {
		// Positions 4 and above use the "fourth" array set; lower positions use the default set.
		if(position >= 4){
			activity.commercialRates = activity.getResources().getStringArray(R.array.loan_period_fourth);
			activity.providentRates = activity.getResources().getStringArray(R.array.loan_methods_fourth);
			activity.amountValues = activity.getResources().getStringArray(R.array.loan_percentages_fourth);
			activity.rateValues = activity.getResources().getStringArray(R.array.loan_rates_fourth);
		}else{
			activity.commercialRates = activity.getResources().getStringArray(R.array.loan_period);
			activity.providentRates = activity.getResources().getStringArray(R.array.loan_methods);
			activity.amountValues = activity.getResources().getStringArray(R.array.loan_percentages);
			activity.rateValues = activity.getResources().getStringArray(R.array.loan_rates);
		}
		// Texts are refreshed from rateDiscountSpinner's current position so they match the newly chosen
		// arrays; that position must be valid in both sets.
		activity.rateView.setText(activity.getResources().getString(R.string.mortgage_rate_tip)
				+ activity.rateValues[activity.rateDiscountSpinner.getSelectedItemPosition()]);
		activity.loanAmountView.setText(activity.getResources().getString(R.string.mortgage_rate)
				+ activity.amountValues[activity.rateDiscountSpinner.getSelectedItemPosition()]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	CitySpinnerListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
