/*
 * Works out a loan schedule from the amount, the years and the annual rate. The constructor sets
 * month to years times 12 and runs compute once, which fills per-month interest and totals for
 * equal principal repayment. getEqualInstallmentPayment works out the fixed monthly payment on
 * demand. Changing the public fields later leaves the arrays stale until compute runs again.
 */
package com.dradarix.bean;

import java.io.Serializable;

public class CalculatorBean implements Serializable {
	public double totalLoans;// 总贷款数额
	public int month;// 还款月数
	public double yearRate;// 年利率
	public int year;// 多少年
	private double[] yueLiXi;// 月利息
	private double[] yueZongE;// 月总额
	private double zongLiXi;// 总利息
	private double yueBenJin;// 月本金

	public CalculatorBean(double totalLoans, int year, double yearRate) {
		this.totalLoans = totalLoans;
		this.month = year * 12;
		this.yearRate = yearRate;
		this.year = year;
		compute();
	}

	/**
	 * Returns n raised to the power e, with recursion depth e. For example, power(1.01, 2) =
	 * 1.0201, and e <= 0 gives 1.
	 */
	public static double power(double n, int e) {
		if (e > 0)
			return n * power(n, e - 1);
		else
			return 1;
	}

	/*
	 * 等额本息还款法的月还款计算公式
	 */
	public double equalInstallmentPayment(double Loans, int Year, double YearRate) {// 等额本息月还款的计算公式
		YearRate = YearRate / 12;// 年利率转换成月利率
		Double monthlyPayment, temp;
		temp = power((1 + YearRate), (12 * Year));
		// Annuity formula: for 120000 over 1 year at 0.06, temp = 1.005^12 ≈ 1.0617 and the
		// payment ≈ 10327.97.
		monthlyPayment = Loans * YearRate * temp / (temp - 1);
		return monthlyPayment;
	}

	// 计算
	public void compute() {
		yueLiXi = new double[month];
		yueZongE = new double[month];
		yueBenJin = totalLoans / month;
		zongLiXi = 0;
		for (int i = 0; i < month; i++) {
			// Interest on the balance left after i principal payments: for 120000 over 1 year at
			// 0.06 this is 600, then 550, and 3900 in total.
			yueLiXi[i] = (totalLoans - yueBenJin * i) * yearRate / 12;// 算出每月还款利息
			yueZongE[i] = yueLiXi[i] + yueBenJin;// 算出每月总额

			zongLiXi += yueLiXi[i];// 总利息
		}
	}

	public double getEqualInstallmentPayment() {
		return equalInstallmentPayment(totalLoans, year, yearRate);
	}

	public double getYueBenJin() {
		return yueBenJin;
	}

	public double[] getYueLiXi() {
		return yueLiXi;
	}

	public double[] getYueZongE() {
		return yueZongE;
	}

	public double getZongLiXi() {
		return zongLiXi;
	}
}
