/*
 * Switches the calculator between two input modes: repay_type_one picks mode 0, with price and
 * area inputs plus the loan ratio, and any other button picks mode 1, with a direct loan total.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dradarix.R;

class MortgageInputModeCheckListener implements OnCheckedChangeListener {


	MortgageInputModeCheckListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {// 切换计算方式
		// Mode 0 shows the price and area inputs and hides loanTotalLayout.
		case R.id.repay_type_one:
			calculator.priceLayout.setVisibility(View.VISIBLE);
			calculator.loanTotalLayout.setVisibility(View.GONE);
			calculator.loanRatioLayout.setVisibility(View.VISIBLE);
			calculator.loanRatioLabelView.setVisibility(View.VISIBLE);
			calculator.currentMode = 0;
			break;
		// Mode 1 hides the ratio controls because the calculate listener uses the entered loan
		// total as it is, with no ratio applied.
		default:
			calculator.priceLayout.setVisibility(View.GONE);
			calculator.loanTotalLayout.setVisibility(View.VISIBLE);
			calculator.loanRatioLayout.setVisibility(View.GONE);
			calculator.loanRatioLabelView.setVisibility(View.GONE);
			calculator.currentMode = 1;
			break;
		}

	}

}
