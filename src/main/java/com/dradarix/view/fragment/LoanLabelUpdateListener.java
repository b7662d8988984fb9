package com.dradarix.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

/**
 * Keeps the two rate labels in step with the spinner this is attached to. The selected
 * position indexes the rate text arrays directly.
 */
class LoanLabelUpdateListener implements AdapterView.OnItemSelectedListener {
    final MortgageCalculator calculator;

    LoanLabelUpdateListener(MortgageCalculator calculator2) {
        calculator = calculator2;
    }

    /**
     * i must be a valid index into both commercialRateTexts and providentRateTexts, so the spinner and both arrays
     * need the same number of entries.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
            long j) {
        calculator.commercialRateView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_commercial_label)))
                .append(calculator.commercialRateTexts[i]).toString());
        calculator.providentRateView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_provident_label)))
                .append(calculator.providentRateTexts[i]).toString());
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
