/*
 * Reads the calculator's inputs, computes a mortgage summary into a CalculatorResultBean and opens
 * MortgageCalculatorResultActivity with it under the calculator_result extra. currentTab picks the
 * loan: 1 and 2 are a single loan at a providentRates or commercialRates rate, and 3 is a combined
 * loan. currentMode picks how the amount is entered for tabs 1 and 2, and repaymentMethod picks
 * which payment fields are filled. The CalculatorBean objects compute the per-month figures, and
 * this method sums, rounds and formats their results. An empty required input shows a toast and
 * returns before any activity is started.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dradarix.activity.MortgageCalculatorResultActivity;
import com.dradarix.bean.CalculatorBean;
import com.dradarix.bean.CalculatorResultBean;

import java.text.DecimalFormat;

class MortgageCalculateClickListener implements OnClickListener {

	MortgageCalculateClickListener(final MortgageCalculator calculator) {
		this.calculator = calculator;
	}

	private final MortgageCalculator calculator;

	@Override
	public void onClick(View v) {

		// amount is reused: in mode 0 it first holds the unit price, then it holds the loan
		// principal that every later step uses.
		double amount = 0;
		double area = 0;
		double providentPayment = 0;
		double commercialPayment = 0;
		double providentAmount = 0;
		double commercialAmount = 0;
		// 总利息支付
		double interestTotal = 0D;
		// 首付款
		double downPayment = 0;
		// 每月还款金额
		double preMonthPayment = 0D;
		// 等额本金最后一个月还款额
		double lastMonthPayment = 0D;
		// 等额本金第一个月还款额
		double firstMonthPayment = 0D;
		// 还款总额
		double repayAll = 0D;
		double loanInterest = 0D;
		double commercialInterest = 0D;
		double providentInterest = 0D;
		// df rounds to two decimals; several values are formatted and parsed back, so later sums
		// use the rounded figure.
		DecimalFormat df = new DecimalFormat("0.00");
		CalculatorResultBean calculatorResultBean = new CalculatorResultBean();

		// Tab 3 has its own amount inputs, so the mode inputs are read only for tabs 1 and 2.
		if (calculator.currentTab != 3) {
			if (calculator.currentMode == 0) {
				// In mode 0, unitPriceField holds the unit price and areaField holds the area. Each
				// empty field stops the calculation with a toast.
				if (calculator.unitPriceField.getText().toString().equals("")) {
					Toast.makeText(calculator.getActivity(), "请输入房屋单价！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (calculator.areaField.getText().toString().equals("")) {
					Toast.makeText(calculator.getActivity(), "请输入房屋面积！", Toast.LENGTH_SHORT).show();
					return;
				}

				// A lone "." is taken as 0 rather than passed to Double.parseDouble, where it
				// would throw NumberFormatException.
				amount = calculator.unitPriceField.getText().toString()
						.equals(".") ? 0
						: Double.parseDouble(calculator.unitPriceField.getText()
								.toString());
				area = calculator.areaField.getText().toString().equals(".") ? 0
						: Double.parseDouble(calculator.areaField.getText()
								.toString());
				double housingPrice = amount * area;
				calculatorResultBean.setHousingPrice(df
						.format(housingPrice));
				// The ratio spinner position plus one gives the loan in tenths of the price: a
				// unit price of 10000 and an area of 100 give 1000000, and position 6 then gives a
				// 700000 loan and a 300000 down payment.
				double housingLoans = (housingPrice
						* (calculator.loanRatioSpinner.getSelectedItemPosition() + 1)) / 10;
				// 贷款金额
				amount = Double.parseDouble(df.format(housingLoans));
				calculatorResultBean.setTotalLoans(amount + "");
				// 首付款
				downPayment = housingPrice - amount;
				calculatorResultBean.setInitialPayment("" + downPayment);


			} else {
				if (calculator.loanTotalInput.getText().toString().equals("")) {
					Toast.makeText(calculator.getActivity(), "请输入贷款总额！", Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The total is entered in units of 10000, so an input of "50" becomes 500000.
					amount = calculator.loanTotalInput.getText().toString().equals(".") ? 0
							: Double.parseDouble(calculator.loanTotalInput.getText().toString()) * 10000;
					calculatorResultBean.setTotalLoans(amount + "");
				}
			}
		}

		// 公积金
		CalculatorBean loanBean = null;
		// Tab 1 uses the providentRates rate and tab 2 uses the commercialRates rate, picked by
		// rateDiscountSpinner. loanYearsSpinner position plus one is passed as the second argument.
		if (calculator.currentTab == 1) {
			loanBean = new CalculatorBean(amount,
					calculator.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(calculator.providentRates[calculator.rateDiscountSpinner.getSelectedItemPosition()]));
		}
		// 商业贷款
		if (calculator.currentTab == 2) {
			loanBean = new CalculatorBean(amount,
					calculator.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(calculator.commercialRates[calculator.rateDiscountSpinner.getSelectedItemPosition()]));
		}

		CalculatorBean commercialBean = null;
		CalculatorBean providentBean = null;
		// 组合贷款
		if (calculator.currentTab == 3) {

			// Both amount inputs are checked before either one is parsed, and the provident field
			// is checked first.
			if (calculator.providentAmountInput.getText().toString().equals("")) {
				Toast.makeText(calculator.getActivity(), "请输入公积金贷款金额！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (calculator.commercialAmountInput.getText().toString().equals("")) {
				Toast.makeText(calculator.getActivity(), "请输入商业贷款金额！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Each part is entered in units of 10000, and the principal is their sum; for example,
			// 30 and 20 give 500000.
			commercialAmount = calculator.commercialAmountInput.getText().toString().equals(".") ? 0
					: Double.parseDouble(calculator.commercialAmountInput.getText().toString()) * 10000;
			providentAmount = calculator.providentAmountInput.getText().toString().equals(".") ? 0
					: Double.parseDouble(calculator.providentAmountInput.getText().toString()) * 10000;
			amount = commercialAmount + providentAmount;
			calculatorResultBean.setTotalLoans(df.format(amount));

			// Both parts share the term and the rateDiscountSpinner index, and each looks up its
			// rate in its own table.
			commercialBean = new CalculatorBean(
					commercialAmount,
					calculator.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(calculator.commercialRates[calculator.rateDiscountSpinner.getSelectedItemPosition()]));
			providentBean = new CalculatorBean(
					providentAmount,
					calculator.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(calculator.providentRates[calculator.rateDiscountSpinner.getSelectedItemPosition()]));

		}

		// 等额本息
		if (calculator.repaymentMethod == 0) {
			if (calculator.currentTab == 3) {

				// 每月还款金额
				preMonthPayment = commercialBean.getEqualInstallmentPayment()
						+ providentBean.getEqualInstallmentPayment();
				calculatorResultBean
						.setAvgMonthPayment(df.format(preMonthPayment) + "");
				// 商业贷款利息综合
				commercialInterest = Double.parseDouble(df.format(commercialBean
						.getEqualInstallmentPayment()
						* (calculator.loanYearsSpinner.getSelectedItemPosition()+1)
						* 12
						- commercialAmount));
				// 公积金贷款利息总和
				providentInterest = Double.parseDouble(df.format(providentBean
						.getEqualInstallmentPayment()
						* (calculator.loanYearsSpinner.getSelectedItemPosition()+1)
						* 12
						- providentAmount));
				calculatorResultBean.setInterestPayment("" + (commercialInterest + providentInterest));
				// 还款总额
				repayAll = providentInterest + commercialInterest + amount;
				calculatorResultBean.setTotalRepayment("" + repayAll);
			} else {

				// 每月还款金额
				preMonthPayment = loanBean.getEqualInstallmentPayment();
				calculatorResultBean.setAvgMonthPayment(df.format(preMonthPayment)
						+ "");
				// 利息支出总额
				loanInterest = Double.parseDouble(df.format(loanBean
						.getEqualInstallmentPayment()
						* (calculator.loanYearsSpinner.getSelectedItemPosition()+1)
						* 12
						- amount));
				calculatorResultBean.setInterestPayment("" + loanInterest);

				// 还款总额
				repayAll = amount + (loanInterest);
				calculatorResultBean.setTotalRepayment("" + repayAll);
			}
		}

		// 等额本金
		if (calculator.repaymentMethod == 1) {

			if (calculator.currentTab == 3) {
				// 第一个月还款额
				// 商业贷款
				commercialPayment = commercialBean.getYueZongE()[0];
				// 公积金贷款
				providentPayment = providentBean.getYueZongE()[0];

				firstMonthPayment = commercialPayment + providentPayment;
				calculatorResultBean.setFirstPayment(df
						.format(firstMonthPayment) + "");
				// 最后一个月还款额

				// 商业贷款最后一个月还款额
				commercialPayment = commercialBean.getYueZongE()[commercialBean.getYueZongE().length - 1];

				// 公积金贷款最后一个月还款额
				providentPayment = providentBean.getYueZongE()[providentBean.getYueZongE().length - 1];

				lastMonthPayment = commercialPayment + providentPayment;

				calculatorResultBean.setLastPayment(df
						.format(lastMonthPayment) + "");
				// 总利息支付
				interestTotal =  commercialBean.getZongLiXi()+providentBean.getZongLiXi();
				calculatorResultBean.setInterestPayment(df.format(interestTotal)
						+ "");
				// 还款总额
				repayAll = interestTotal + amount;
				calculatorResultBean.setTotalRepayment(df.format(repayAll) + "");
			} else {

				// A single loan reads the same first and last array elements directly from
				// loanBean.
				firstMonthPayment = loanBean.getYueZongE()[0];
				calculatorResultBean.setFirstPayment(df
						.format(firstMonthPayment) + "");
				lastMonthPayment = loanBean.getYueZongE()[loanBean.getYueZongE().length - 1];
				calculatorResultBean.setLastPayment(df.format(lastMonthPayment)
						+ "");
				// 总利息支付
				interestTotal = loanBean.getZongLiXi();
				calculatorResultBean.setInterestPayment(df.format(interestTotal)
						+ "");
				// 还款总额
				repayAll = interestTotal + amount;
				calculatorResultBean.setTotalRepayment(df.format(repayAll) + "");
			}
		}
		// The month count is loanYearsSpinner position plus one, times 12. Position 19 gives 240.
		calculatorResultBean
				.setLoansMonth((calculator.loanYearsSpinner.getSelectedItemPosition() + 1)
						* 12 + "");

		// The result bean travels as an intent extra, so the result activity has to read the same
		// calculator_result key.
		Intent intent = new Intent();
		intent.putExtra("calculator_result", calculatorResultBean);
		intent.setClass(calculator.getActivity(),
				MortgageCalculatorResultActivity.class);
		calculator.startActivity(intent);
	}

}
