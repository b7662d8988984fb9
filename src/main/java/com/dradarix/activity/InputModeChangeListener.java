package com.dradarix.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.dradarix.R;

class InputModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		group.getCheckedRadioButtonId();
		// mortgage_type_one sets inputMode 0 and shows the price and loan ratio inputs; any other
		// checked id sets 1 and shows the loan total layout instead.
		if(checkedId == R.id.mortgage_type_one){
			activity.priceLayout.setVisibility(View.VISIBLE);
			activity.loanTotalLayout.setVisibility(View.GONE);
			activity.loanRatioLayout.setVisibility(View.VISIBLE);
			activity.loanRatioLabelView.setVisibility(View.VISIBLE);
			activity.inputMode = 0;
		}else {
			activity.priceLayout.setVisibility(View.GONE);
			activity.loanTotalLayout.setVisibility(View.VISIBLE);
			activity.loanRatioLayout.setVisibility(View.GONE);
			activity.loanRatioLabelView.setVisibility(View.GONE);
			activity.inputMode = 1;
		}
	}

	InputModeChangeListener(MortgageCalculatorActivity act){
		this.activity = act;
	}
	final MortgageCalculatorActivity activity;
}
