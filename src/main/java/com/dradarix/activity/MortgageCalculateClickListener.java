/*
 * Runs the mortgage calculation when the calculate button is pressed and opens the result screen
 * with a CalculatorResultBean. It reads the tab, input mode, repayment mode and spinner positions
 * kept on the calculator activity, and validates the text fields. It then builds a CalculatorBean
 * for each loan part and fills the result bean with the amounts. Tab 3 is a combined loan split
 * into commercial and provident parts, while tabs 1 and 2 use a single loan. An empty required
 * field shows a toast and returns before the result screen starts.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dradarix.bean.CalculatorBean;
import com.dradarix.bean.CalculatorResultBean;

import java.text.DecimalFormat;

/**
 * 计算按钮事件
 */
class MortgageCalculateClickListener implements View.OnClickListener {
	final MortgageCalculatorActivity activity;

	MortgageCalculateClickListener(MortgageCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// df rounds to two decimals. Several amounts are formatted and then parsed back so that
		// later sums use the rounded values.
		DecimalFormat df = new DecimalFormat("0.00");
		CalculatorResultBean resultBean = new CalculatorResultBean();

		// 设置贷款总额
		double loanTotal = 0.0;
		// Tab 3 skips this block because its loan total comes from the two part amounts entered
		// further down.
		if (activity.currentTab != 3) {
			// inputMode 0 derives the loan from unit price and area. Any other value takes the
			// loan total directly, entered in units of ten thousand.
			if (activity.inputMode == 0) {
				// 根据单价和面积来算
				if (activity.unitPriceEdit.getText().toString().equals("")) {
					Toast.makeText(activity.context, "请输入房屋单价！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (activity.areaEdit.getText().toString().equals("")) {
					Toast.makeText(activity.context, "请输入房屋面积！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				double unitPrice = 0;
				// A lone dot is read as zero because Double.parseDouble throws
				// NumberFormatException on it; the same guard is repeated for each field.
				if (activity.unitPriceEdit.getText().toString().equals(".")) {
					unitPrice = 0.0;
				} else {
					unitPrice = Double.parseDouble(activity.unitPriceEdit
							.getText().toString());
				}
				double area = 0;
				if (activity.areaEdit.getText().toString().equals(".")) {
					area = 0.0;
				} else {
					area = Double.parseDouble(activity.areaEdit.getText()
							.toString());
				}
				// For example, a unit price of 10000 and an area of 90 give the housing price
				// 900000.00.
				resultBean.setHousingPrice(df.format((unitPrice) * area)); // 设置房屋总价

				// The loan is price × area × (loanRatioSpinner position + 1) / 10, so position k
				// finances (k+1) tenths. For example, 10000 × 90 at position 6 gives 7/10 of
				// 900000, which is 630000.00.
				double loansPrice = Double.parseDouble(df.format(((unitPrice)
						* area * (activity.loanRatioSpinner.getSelectedItemPosition() + 1)) / 10));// 根据贷款比例得出贷款金额
				loanTotal = loansPrice;
				resultBean.setTotalLoans(loansPrice + ""); // 贷款总额
				// The initial payment is concatenated as a raw double, not through df, so the
				// example above gives "270000.0" rather than "270000.00".
				resultBean.setInitialPayment(unitPrice * area - loansPrice + ""); // 首付金额
			} else {
				// 直接输入贷款总额
				if (activity.loanTotalEdit.getText().toString().equals("")) {
					Toast.makeText(activity.context, "请输入贷款总额！",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					double enteredTotal = 0;
					if (activity.loanTotalEdit.getText().toString()
							.equals(".")) {
						enteredTotal = 0.0;
					} else {
						enteredTotal = Double.parseDouble(activity.loanTotalEdit
								.getText().toString());
					}
					// For example, an entry of 50 gives loanTotal 500000.0, which is stored as
					// "500000.0" without two-decimal formatting.
					loanTotal = enteredTotal * 10000;
					resultBean.setTotalLoans(loanTotal + "");
				}
			}
		}

		// 计算
		CalculatorBean loanBean = null;// 单一贷款
		// The part beans are set only on tab 3 and are read only in the tab 3 branches of the
		// repayment blocks.
		CalculatorBean commercialBean = null;
		CalculatorBean providentBean = null;

		double commercial = 0;// 商业贷款
		double provident = 0;// 公积金贷款
		// loanYearsSpinner position + 1 is the year count used again for loansMonth. Tab 1 looks up the
		// third argument in providentRates and tab 2 in commercialRates, both by rateDiscountSpinner position.
		// loanBean is set only for these two tabs.
		if (activity.currentTab == 1) {
			loanBean = new CalculatorBean(loanTotal,
					activity.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(activity.providentRates[activity.rateDiscountSpinner
							.getSelectedItemPosition()]));
		}
		if (activity.currentTab == 2) {
			loanBean = new CalculatorBean(loanTotal,
					activity.loanYearsSpinner.getSelectedItemPosition() + 1,
					Double.parseDouble(activity.commercialRates[activity.rateDiscountSpinner
							.getSelectedItemPosition()]));
		}
		if (activity.currentTab == 3) {
			// 组合贷款
			if (activity.providentAmountEdit.getText().toString().equals("")) {
				Toast.makeText(activity.context, "请输入公积金贷款金额！",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (activity.commercialAmountEdit.getText().toString().equals("")) {
				Toast.makeText(activity.context, "请输入商业贷款金额！",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// 商业
				if (activity.commercialAmountEdit.getText().toString().equals(".")) {
					commercial = 0.0;
				} else {
					// Both part amounts are entered in units of ten thousand. For example, 30
					// commercial and 20 provident give loanTotal 500000, shown as 500000.00.
					commercial = Double.parseDouble(activity.commercialAmountEdit
							.getText().toString()) * 10000;
				}
				// 公积金
				if (activity.providentAmountEdit.getText().toString().equals(".")) {
					provident = 0.0;
				} else {
					provident = Double.parseDouble(activity.providentAmountEdit
							.getText().toString()) * 10000;
				}
				loanTotal = commercial + provident;
				resultBean.setTotalLoans(df.format(loanTotal));
				// 计算
				commercialBean = new CalculatorBean(commercial,
						activity.loanYearsSpinner.getSelectedItemPosition() + 1,
						Double.parseDouble(activity.commercialRates[activity.rateDiscountSpinner
								.getSelectedItemPosition()]));
				providentBean = new CalculatorBean(provident,
						activity.loanYearsSpinner.getSelectedItemPosition() + 1,
						Double.parseDouble(activity.providentRates[activity.rateDiscountSpinner
								.getSelectedItemPosition()]));
			}
		}
		// For repaymentMode 0, interest is monthly payment × months − principal, rounded per part.
		// For example, 5000 × 240 − 800000 gives 400000.00.
		if (activity.repaymentMode == 0) {
			// 等额本息
			if (activity.currentTab == 3) {
				// 组合贷款
				double monthlyPayment = (commercialBean.getEqualInstallmentPayment() + providentBean
						.getEqualInstallmentPayment());// 月均还款额
				resultBean.setAvgMonthPayment(df.format(monthlyPayment) + "");
				// 综合
				double interestPayment = Double.parseDouble(df
						.format(commercialBean.getEqualInstallmentPayment()
								* (activity.loanYearsSpinner.getSelectedItemPosition() + 1)
								* 12.0 - commercial)); // 支付利息款
				double loansInterestPayment = Double.parseDouble(df
						.format(providentBean.getEqualInstallmentPayment()
								* (activity.loanYearsSpinner.getSelectedItemPosition() + 1)
								* 12.0 - provident)); // 支付利息款
				interestPayment += loansInterestPayment;
				resultBean.setInterestPayment(interestPayment + ""); // 支付利息款
				// The total repayment is concatenated as a raw double, so unlike the monthly
				// payment it is not passed through df.
				resultBean.setTotalRepayment(interestPayment + loanTotal + ""); // 还款总额
			} else {
				// 等额本息
				double monthlyPayment = (loanBean.getEqualInstallmentPayment());// 月均还款额
				resultBean.setAvgMonthPayment(df.format(monthlyPayment) + "");
				double interestPayment = Double.parseDouble(df
						.format(loanBean.getEqualInstallmentPayment()
								* (activity.loanYearsSpinner.getSelectedItemPosition() + 1)
								* 12.0 - loanTotal)); // 支付利息款
				resultBean.setInterestPayment(interestPayment + ""); // 支付利息款
				resultBean.setTotalRepayment(interestPayment + loanTotal + ""); // 还款总额
			}
		}
		// For repaymentMode 1, the first and last entries of getYueZongE are shown, so each array
		// must be non-empty.
		if (activity.repaymentMode == 1) {
			// 等额本金
			if (activity.currentTab == 3) {
				// 组合贷款
				// 首月供款
				double firstMonthlyPayment = commercialBean.getYueZongE()[0]
						+ providentBean.getYueZongE()[0];
				resultBean.setFirstPayment(df.format(firstMonthlyPayment) + "");
				// 末月供款
				double lastMonthlyPayment = commercialBean.getYueZongE()[commercialBean
						.getYueZongE().length - 1]
						+ providentBean.getYueZongE()[providentBean
								.getYueZongE().length - 1];
				resultBean
						.setLastPayment(df.format(lastMonthlyPayment) + "");
				// Total interest is the sum of both getZongLiXi values. For example, 300000 and
				// 100000 of interest on 500000 give a total repayment of 900000.00.
				double interestPayment = commercialBean.getZongLiXi()
						+ providentBean.getZongLiXi();

				resultBean.setInterestPayment(df.format(interestPayment) + "");// 支付利息款
				resultBean.setTotalRepayment(df.format(commercialBean
						.getZongLiXi()
						+ providentBean.getZongLiXi()
						+ loanTotal)
						+ "");// 还款总额
			} else {
				// 等额本金
				// 首月供款
				double firstMonthlyPayment = (loanBean.getYueZongE()[0]);
				resultBean.setFirstPayment(df.format(firstMonthlyPayment) + "");
				// 末月供款
				double lastMonthlyPayment = loanBean.getYueZongE()[loanBean
						.getYueZongE().length - 1];
				resultBean
						.setLastPayment(df.format(lastMonthlyPayment) + "");
				// Total repayment is getZongLiXi plus loanTotal, so 200000 of interest on 500000
				// shows 700000.00.
				double interestPayment = loanBean.getZongLiXi();

				resultBean.setInterestPayment(df.format(interestPayment) + "");// 支付利息款
				resultBean.setTotalRepayment(df.format(loanBean
						.getZongLiXi()
						+ loanTotal)
						+ "");// 还款总额
			}
		}
		// Uses the same year spinner as the beans, so position 19 gives 20 years and loansMonth
		// 240.
		int loansMonth = (activity.loanYearsSpinner.getSelectedItemPosition() + 1) * 12; // 贷款月数
		resultBean.setLoansMonth(loansMonth + ""); // 贷款月数

		// 得到计算结果，跳转页面
		Intent intent = new Intent();
		// MortgageCalculatorResultActivity receives the result bean as the calculator_result
		// extra.
		intent.putExtra("calculator_result", resultBean);
		intent.setClass(activity.context,
				MortgageCalculatorResultActivity.class);
		activity.startActivity(intent);
	}
}
