/*
 * Holds one set of loan calculation results as plain Strings, filled through setters after the
 * no-argument constructor leaves every field null. No value is parsed, checked or derived from
 * another here. Agreement between the values, such as the loan total against the sum of payments,
 * rests with whoever sets them.
 */
package com.dradarix.bean;

import java.io.Serializable;

/**
 * 返回的计算结果的对象封装
 * 
 */
public class CalculatorResultBean implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each field keeps the text exactly as given to its setter; no number format or unit is
	 * applied.
	 */
	private String avgMonthPayment;// 平均月供
	private String firstPayment;// 首次还款
	private String housingPrice;// 房子总价
	private String initialPayment;// 贷款首付款
	private String interestPayment;// 利息还款
	private String lastPayment;// 末次还款
	private String loansMonth;// 还款总月份
	private String totalLoans;// 贷款总额
	private String totalRepayment;// 还款总额

	public CalculatorResultBean() {
		super();
	}

	public String getAvgMonthPayment() {
		return avgMonthPayment;
	}

	public String getFirstPayment() {
		return firstPayment;
	}

	public String getHousingPrice() {
		return housingPrice;
	}

	public String getInitialPayment() {
		return initialPayment;
	}

	public String getInterestPayment() {
		return interestPayment;
	}

	public String getLastPayment() {
		return lastPayment;
	}

	public String getLoansMonth() {
		return loansMonth;
	}

	public String getTotalLoans() {
		return totalLoans;
	}

	public String getTotalRepayment() {
		return totalRepayment;
	}

	public void setAvgMonthPayment(String avgMonthPayment) {
		this.avgMonthPayment = avgMonthPayment;
	}

	public void setFirstPayment(String firstPayment) {
		this.firstPayment = firstPayment;
	}

	public void setHousingPrice(String housingPrice) {
		this.housingPrice = housingPrice;
	}

	public void setInitialPayment(String initialPayment) {
		this.initialPayment = initialPayment;
	}

	public void setInterestPayment(String interestPayment) {
		this.interestPayment = interestPayment;
	}

	public void setLastPayment(String lastPayment) {
		this.lastPayment = lastPayment;
	}

	public void setLoansMonth(String loansMonth) {
		this.loansMonth = loansMonth;
	}

	public void setTotalLoans(String totalLoans) {
		this.totalLoans = totalLoans;
	}

	public void setTotalRepayment(String totalRepayment) {
		this.totalRepayment = totalRepayment;
	}

}
