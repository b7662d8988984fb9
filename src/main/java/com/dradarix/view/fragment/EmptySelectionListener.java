/*
 * Spinner selection listener for the mortgage calculator that ignores both selection and
 * no-selection events; it only keeps the calculator reference.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.widget.AdapterView;

class EmptySelectionListener implements AdapterView.OnItemSelectedListener {
    final MortgageCalculator calculator;

    EmptySelectionListener(MortgageCalculator calculator2) {
        calculator = calculator2;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
            long j) {
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
