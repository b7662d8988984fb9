/*
 * Stores the chosen repayment method on the calculator as a number that the calculate listener
 * branches on: 0 selects the equal-installment path, and 1 selects the path that reports first and
 * last month payments.
 */
package com.dradarix.view.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dradarix.R;

/**
 * loan_type_one sets repaymentMethod 0 (等额本息). Any other button sets 1 (等额本金).
 */
class RepaymentMethodCheckListener implements OnCheckedChangeListener {


	RepaymentMethodCheckListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}
	
	private final MortgageCalculator calculator;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {// 切换还款方式
		case R.id.loan_type_one:
			calculator.repaymentMethod = 0;
			break;
		default:
			calculator.repaymentMethod = 1;
		}

	}

}
