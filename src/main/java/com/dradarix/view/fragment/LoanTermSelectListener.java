package com.dradarix.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

class LoanTermSelectListener implements AdapterView.OnItemSelectedListener {
    final MortgageCalculator calculator;

    LoanTermSelectListener(MortgageCalculator calculator2) {
        calculator = calculator2;
    }

    /**
     * Swaps all four rate arrays between the long and short sets, then rewrites both labels. The
     * arrays are replaced first because the labels read from the new arrays.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
            long j) {
        // terms from the fifth entry on use the long-term rate tables
        if (i >= 4) {
            calculator.commercialRates = calculator.getResources()
                    .getStringArray(R.array.rate_of_commercial_long);
            calculator.providentRates = calculator.getResources()
                    .getStringArray(R.array.rate_of_provident_long);
            calculator.commercialRateTexts = calculator.getResources().getStringArray(
                    R.array.monthly_commercial_long);
            calculator.providentRateTexts = calculator.getResources().getStringArray(
                    R.array.monthly_provident_long);
        } else {
            calculator.commercialRates = calculator.getResources()
                    .getStringArray(R.array.rate_of_commercial_short);
            calculator.providentRates = calculator.getResources()
                    .getStringArray(R.array.rate_of_provident_short);
            calculator.commercialRateTexts = calculator.getResources().getStringArray(
                    R.array.monthly_commercial_short);
            calculator.providentRateTexts = calculator.getResources().getStringArray(
                    R.array.monthly_provident_short);
        }
        // Indexes by rateDiscountSpinner's current position, not by i, so the labels follow rateDiscountSpinner
        // whichever spinner fired. That position must fit the rate text arrays just loaded.
        calculator.providentRateView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_provident_label)))
                .append(
                        calculator.providentRateTexts[calculator.rateDiscountSpinner
                                .getSelectedItemPosition()]).toString());
        calculator.commercialRateView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_commercial_label)))
                .append(
                        calculator.commercialRateTexts[calculator.rateDiscountSpinner
                                .getSelectedItemPosition()]).toString());
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }

}
