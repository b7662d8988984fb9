/*
 * Drives the mortgage calculator through Robolectric. An entry price arrives as an intent extra,
 * and a calculate click starts the result screen. The test either builds that screen from the
 * started intent or reads the CalculatorResultBean it carries. The expected figures follow the
 * equal-instalment and equal-principal formulas, so any change to rates or rounding shows up as an
 * exact string mismatch.
 */
package com.dradarix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.CalculatorResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculator opened from a project detail, through to the result screen; its loan kinds and repayment methods. */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalculatorActivityTest {

	@Test
	public void unitPriceFromDetailGivesResultScreen() {
		MortgageCalculatorActivity a = open(new Intent().putExtra("unit_price", "20000"));
		assertEquals("20000", ((EditText) a.findViewById(R.id.housing_price)).getText().toString());
		((EditText) a.findViewById(R.id.loans_period)).setText("100");
		// The listing price below is 20000 × 100, the unit price times the text just typed. Of
		// that, 70% is loaned and 30% paid up front, over 120 months.
		a.findViewById(R.id.calculate_btn).performClick();
		MortgageCalculatorResultActivity r = Robolectric.buildActivity(MortgageCalculatorResultActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("2000000.00", text(r, R.id.result_listing_price));
		assertEquals("1400000.0", text(r, R.id.result_total_loans));
		assertEquals("600000.0", text(r, R.id.result_initial_payment));
		assertEquals("120", text(r, R.id.result_loans_month));
		// 14780.84 is the equal-instalment payment on 1,400,000 at 4.9% a year over 120 months,
		// with r = 0.049/12: P·r·(1+r)^120 / ((1+r)^120 − 1).
		assertEquals("14780.84", text(r, R.id.result_avg_month_payment));
		// With the default repayment method, the result screen hides the first-payment block.
		assertEquals(View.GONE, r.findViewById(R.id.first_payment_layout).getVisibility());
		r.findViewById(R.id.nav_goback).performClick();
		assertEquals(true, r.isFinishing());
	}

	@Test
	public void loanKindsAndRepaymentMethods() {
		// provident fund, total 100万 from the detail, 10 years at 3.25 %, equal principal, then back to equal instalments
		MortgageCalculatorActivity a = open(new Intent().putExtra("total_price", "100"));
		a.findViewById(R.id.mortgage_tab_one).performClick();
		a.findViewById(R.id.repayment_mode_two).performClick();
		CalculatorResultBean b = calculate(a);
		// Equal principal on 1,000,000 at 3.25% pays 8333.33 principal each month, and the first
		// month adds 2708.33 interest, giving 11041.67. The last month adds interest on only
		// 8333.33, giving 8355.90. Interest totals 2708.33 × 121 / 2.
		assertEquals("11041.67", b.getFirstPayment());
		assertEquals("8355.90", b.getLastPayment());
		assertEquals("163854.17", b.getInterestPayment());
		a.findViewById(R.id.repayment_mode_one).performClick();
		assertEquals("9771.90", calculate(a).getAvgMonthPayment());
		// input mode radios: back to unit price and area
		a.findViewById(R.id.mortgage_type_two).performClick();
		a.findViewById(R.id.mortgage_type_one).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_price).getVisibility());
		// combined: 30万 provident at 3.25 % and 70万 commercial at 4.9 %
		a.findViewById(R.id.mortgage_tab_three).performClick();
		((EditText) a.findViewById(R.id.interest_payment)).setText("30");
		((EditText) a.findViewById(R.id.interest_rate)).setText("70");
		b = calculate(a);
		assertEquals("1000000.00", b.getTotalLoans());
		// The combined payment is the sum of its parts: 30% of the 9771.90 payment on 1,000,000 at
		// 3.25%, plus half of the 14780.84 payment on 1,400,000 at 4.9%.
		assertEquals("10321.99", b.getAvgMonthPayment());
		assertEquals("238638.62", b.getInterestPayment());
	}

	private static MortgageCalculatorActivity open(Intent in) {
		return Robolectric.buildActivity(MortgageCalculatorActivity.class, in).setup().get();
	}

	private static CalculatorResultBean calculate(MortgageCalculatorActivity a) {
		a.findViewById(R.id.calculate_btn).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
		// intent started by its own click.
		return (CalculatorResultBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("calculator_result");
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
