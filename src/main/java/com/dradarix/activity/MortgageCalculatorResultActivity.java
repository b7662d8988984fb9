/*
 * Displays one mortgage calculation result, passed in as a serializable CalculatorResultBean under
 * the extra key calculator_result. onCreate inflates the layout and reads the bean, then runs
 * initViews, fillData and bindListeners in that order, since fillData needs both the views and the
 * bean. Four values are always written. Five optional rows are hidden when their getter returns
 * null. The back image is wired to ResultCloseClickListener, which receives this activity.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.bean.CalculatorResultBean;

/**
 * @Title: MortgageCalculatorResultActivity
 * @Package com.dradarix.activity
 */
public class MortgageCalculatorResultActivity extends Activity {

	/**
	 * Set once in onCreate from the intent. fillData reads it without a null check, so the calling
	 * screen has to put the calculator_result extra.
	 */
	CalculatorResultBean result;
	private ImageView backButton;
	private Button rightButton;
	private TextView titleView;

	private TextView housingPriceView;
	private TextView totalLoansView;
	private TextView totalRepaymentView;
	private TextView interestPaymentView;
	private TextView initialPaymentView;
	private TextView loansMonthView;
	private TextView firstPaymentView;
	private TextView lastPaymentView;
	private TextView avgMonthPaymentView;

	/**
	 * Row containers for the optional values. fillData hides a row by setting it GONE, and since
	 * fillData runs once per activity, no row is ever set back to VISIBLE.
	 */
	private LinearLayout housingPriceLayout;
	private LinearLayout avgMonthLayout;
	private LinearLayout initialPaymentLayout;
	private LinearLayout firstPaymentLayout;
	private LinearLayout lastPaymentLayout;

	public MortgageCalculatorResultActivity() {

	}

	/**
	 * @Title: initViews
	 * @return void
	 */
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		// The nav bar's right button is hidden with GONE here.
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.nav_title);

		housingPriceView = (TextView) findViewById(R.id.result_listing_price);
		totalLoansView = (TextView) findViewById(R.id.result_total_loans);
		totalRepaymentView = (TextView) findViewById(R.id.result_total_repayment);
		interestPaymentView = (TextView) findViewById(R.id.result_interest_payment);
		initialPaymentView = (TextView) findViewById(R.id.result_initial_payment);
		loansMonthView = (TextView) findViewById(R.id.result_loans_month);
		firstPaymentView = (TextView) findViewById(R.id.result_first_payment);
		lastPaymentView = (TextView) findViewById(R.id.result_final_payment);
		avgMonthPaymentView = (TextView) findViewById(R.id.result_avg_month_payment);

		housingPriceLayout = (LinearLayout) findViewById(R.id.result_housing_price_layout);
		avgMonthLayout = (LinearLayout) findViewById(R.id.result_avg_month_type_layout);
		initialPaymentLayout = (LinearLayout) findViewById(R.id.initial_payment_layout);
		firstPaymentLayout = (LinearLayout) findViewById(R.id.first_payment_layout);
		lastPaymentLayout = (LinearLayout) findViewById(R.id.final_payment_layout);

	}

	/**
	 * @Title: fillData
	 * @return void
	 */
	public void fillData() {
		titleView.setText(getResources().getString(R.string.result).toString());

		// Only null hides a row: an empty string from the bean still leaves the row shown, with
		// blank text.
		if (result.getHousingPrice() == null) {
			this.housingPriceLayout.setVisibility(View.GONE);
		} else {
			housingPriceView.setText(result.getHousingPrice());
		}
		// Total loans, total repayment, interest and loan months have no null check and are always
		// shown.
		totalLoansView.setText(result.getTotalLoans());
		totalRepaymentView.setText(result.getTotalRepayment());
		interestPaymentView.setText(result.getInterestPayment());

		if (result.getInitialPayment() == null) {
			this.initialPaymentLayout.setVisibility(View.GONE);
		} else {
			initialPaymentView.setText(result.getInitialPayment());
		}
		loansMonthView.setText(result.getLoansMonth());

		// Example: a bean with avgMonthPayment set and firstPayment and lastPayment null shows the
		// average row and hides the first and last rows. A bean with the opposite values does the
		// reverse.
		if (result.getFirstPayment() == null) {
			this.firstPaymentLayout.setVisibility(View.GONE);
		} else {
			firstPaymentView.setText(result.getFirstPayment());
		}

		if (result.getLastPayment() == null) {
			this.lastPaymentLayout.setVisibility(View.GONE);
		} else {
			lastPaymentView.setText(result.getLastPayment());
		}

		if (result.getAvgMonthPayment() == null) {
			this.avgMonthLayout.setVisibility(View.GONE);
		} else {
			avgMonthPaymentView.setText(result.getAvgMonthPayment());
		}
	}

	/**
	 * @Title: bindListeners
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new ResultCloseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mortgage_calculator_result);
		// The bean is read before the views are looked up, so both are ready when fillData runs
		// right after initViews.
		result = (CalculatorResultBean) getIntent().getSerializableExtra("calculator_result");

		this.initViews();
		this.fillData();
		this.bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to StatService, as on the calculator screen.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
