package com.dradarix.activity;

import android.widget.RadioGroup;

import com.dradarix.R;

/**
 * onCheckedChanged 监听
 */
class RepaymentTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MortgageCalculatorActivity activity;

	RepaymentTypeChangeListener(MortgageCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 获取变更后的选中项的ID
		group.getCheckedRadioButtonId();
		// repayment_mode_one maps to index 0. Any other checked button maps to 1, which the calculate
		// listener reads.
		if (checkedId == R.id.repayment_mode_one) {
			activity.repaymentMode = 0;
		} else {
			activity.repaymentMode = 1;
		}
	}
}
