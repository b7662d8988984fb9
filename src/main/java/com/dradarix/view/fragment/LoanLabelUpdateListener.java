package com.dradarix.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;

/**
 * Keeps the two monthly-payment labels in step with the spinner this is attached to. The selected
 * position indexes the hint arrays directly.
 */
class LoanLabelUpdateListener implements AdapterView.OnItemSelectedListener {
    final MortgageCalculator calculator;

    LoanLabelUpdateListener(MortgageCalculator calculator2) {
        calculator = calculator2;
    }

    /**
     * i must be a valid index into both priceHints and repayHints, so the spinner and both arrays
     * need the same number of entries.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
            long j) {
        calculator.monthlyLabelView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_commercial_label)))
                .append(calculator.priceHints[i]).toString());
        calculator.repayLabelView.setText(new StringBuilder(String
                .valueOf(calculator.getResources().getString(
                        R.string.monthly_provident_label)))
                .append(calculator.repayHints[i]).toString());
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
