/*
 * Runs a mortgage calculator input screen with three tabs and a calculate button. onCreate reads
 * the optional unit_price and total_price intent extras. Then initViews finds every control,
 * initData prefills prices, fills three spinners from string arrays and selects tab 2, and
 * bindListeners attaches listener objects that each receive this activity. State shared with those
 * listeners sits in package-private fields such as currentTab, inputMode, repaymentMode, the edit
 * fields, spinners and rate arrays. switchTab is where a tab and inputMode together decide which
 * input blocks show.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;

/**
 * @Title: MortgageCalculatorActivity
 * @Package com.dradarix.activity
 */
public class MortgageCalculatorActivity extends Activity {

	// tab选项卡相关
	private ImageView backButton;
	private Button rightButton;
	private TextView titleView;
	/**
	 * Tab headers: clicks land on the RelativeLayouts, while the TextViews inside them only change
	 * background in switchTab.
	 */
	private RelativeLayout tabOneLayout;
	private RelativeLayout tabTwoLayout;
	private RelativeLayout tabThreeLayout;
	private TextView tabOneView;
	private TextView tabTwoView;
	private TextView tabThreeView;
	private LinearLayout tabContentLayout;

	// 计算器选项卡内容
	private Button calculateButton;
	private RadioGroup repaymentModeGroup;
	private RadioGroup inputModeGroup;
	private RadioButton repaymentModeRadioOne;
	private RadioButton repaymentModeRadioTwo;
	private RadioButton inputModeRadioOne;
	private RadioButton inputModeRadioTwo;
	/**
	 * priceLayout, loanRatioLayout and loanRatioLabelView are package-private while the other
	 * blocks are private. Listener classes given this activity can reach only the package-private
	 * ones.
	 */
	LinearLayout priceLayout;
	private LinearLayout combinedLayout;
	RelativeLayout loanRatioLayout;
	private RelativeLayout rateDiscountLayout;
	TextView loanRatioLabelView;
	private TextView hintView;

	private ArrayAdapter rateDiscountAdapter;
	private ArrayAdapter loanYearsAdapter;
	private ArrayAdapter loanRatioAdapter;
	Spinner rateDiscountSpinner;
	Spinner loanYearsSpinner;
	Spinner loanRatioSpinner;
	EditText unitPriceEdit;
	EditText loanTotalEdit;
	EditText providentAmountEdit;
	EditText commercialAmountEdit;
	EditText areaEdit;
	String[] providentRates;
	String[] commercialRates;
	LinearLayout loanTotalLayout;
	

	private String[] rateDiscountItems;
	private String[] loanYearsItems;
	private String[] loanRatioItems;

	/**
	 * Loaded from loans_amount and interest_rate in initData; index 0 of each becomes the starting
	 * text of commercialRateView and providentRateView.
	 */
	String[] commercialRateTexts;
	String[] providentRateTexts;
	TextView commercialRateView;
	TextView providentRateView;

	/**
	 * inputMode 0 shows the unit-price inputs and 1 shows the total-price block. currentTab
	 * starts at 2, matching the switchTab(2) call in initData.
	 */
	int inputMode = 0;
	/**
	 * repaymentMode starts at 0 and no method of this class writes it. Being package-private, it
	 * is reachable by RepaymentTypeChangeListener, which gets this activity.
	 */
	int repaymentMode = 0;
	int currentTab = 2;
	/**
	 * Filled from the unit_price and total_price intent extras in onCreate; each is null when the
	 * caller leaves it out.
	 */
	String unitPrice = null;
	String totalPrice= null;
	
	/**
	 * Set in onCreate before initData, which passes it to every ArrayAdapter; the empty
	 * constructor leaves it null until then.
	 */
	Context context;

	public MortgageCalculatorActivity() {

	}

	/**
	 * @Title: initViews
	 * @return void
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		// INVISIBLE hides the right button but, unlike the GONE used on the other screens, keeps
		// its space in the nav bar layout.
		rightButton.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.nav_title);
		tabOneLayout = (RelativeLayout) findViewById(R.id.mortgage_tab_one);
		tabTwoLayout = (RelativeLayout) findViewById(R.id.mortgage_tab_two);
		tabThreeLayout = (RelativeLayout) findViewById(R.id.mortgage_tab_three);

		tabOneView = (TextView) findViewById(R.id.mortgage_tab_one_btn);
		tabTwoView = (TextView) findViewById(R.id.mortgage_tab_two_btn);
		tabThreeView = (TextView) findViewById(R.id.mortgage_tab_three_btn);
		tabContentLayout = (LinearLayout) findViewById(R.id.tab_content_layout);

		calculateButton = (Button) findViewById(R.id.calculate_btn);

		repaymentModeGroup = (RadioGroup) findViewById(R.id.repayment_mode);
		inputModeGroup = (RadioGroup) findViewById(R.id.mortgage_type);
		repaymentModeRadioOne = (RadioButton) findViewById(R.id.repayment_mode_one);
		repaymentModeRadioTwo = (RadioButton) findViewById(R.id.repayment_mode_two);
		inputModeRadioOne = (RadioButton) findViewById(R.id.mortgage_type_one);
		inputModeRadioTwo = (RadioButton) findViewById(R.id.mortgage_type_two);

		unitPriceEdit = (EditText) findViewById(R.id.housing_price);
		areaEdit = (EditText) findViewById(R.id.loans_period);
		loanRatioSpinner = (Spinner) findViewById(R.id.price_unit);
		loanYearsSpinner = (Spinner) findViewById(R.id.percent_unit);
		rateDiscountSpinner = (Spinner) findViewById(R.id.method_select);

		providentAmountEdit = (EditText) findViewById(R.id.interest_payment);
		commercialAmountEdit = (EditText) findViewById(R.id.interest_rate);

		priceLayout = (LinearLayout) findViewById(R.id.layout_price);
		combinedLayout = (LinearLayout) findViewById(R.id.layout_value);

		loanRatioLabelView = (TextView) findViewById(R.id.list_price_text);
		loanRatioLayout = (RelativeLayout) findViewById(R.id.rate_layout);
		commercialRateView = (TextView) findViewById(R.id.loanamount_type);
		providentRateView = (TextView) findViewById(R.id.rate_type);
		loanTotalEdit = (EditText) findViewById(R.id.edittext_value);
		loanTotalLayout = (LinearLayout) findViewById(R.id.layout_result);
		rateDiscountLayout = (RelativeLayout) findViewById(R.id.layout_picker_based);
		hintView = (TextView) findViewById(R.id.loans_hint);
	}

	/**
	 * Tabs 1 and 2 differ only in the selected background and in whether providentRateView or
	 * commercialRateView shows. Tab 3 shows combinedLayout and hides the price, loan ratio, rate discount, hint and
	 * loan total blocks. Any other id changes nothing, not even currentTab.
	 */
	final void switchTab(int tabId) {
		switch (tabId) {
		case 1: {
			currentTab = 1;
			tabOneView.setBackgroundResource(R.drawable.bg_mortgage_selected);
			tabTwoView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			tabThreeView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			priceLayout.setVisibility(View.VISIBLE);
			combinedLayout.setVisibility(View.GONE);
			loanRatioLabelView.setVisibility(View.VISIBLE);
			loanRatioLayout.setVisibility(View.VISIBLE);
			commercialRateView.setVisibility(View.GONE);
			providentRateView.setVisibility(View.VISIBLE);
			rateDiscountLayout.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			// Overrides the defaults above for the current inputMode, so switching tabs keeps
			// the unit-price or total-price choice.
			switch (inputMode) {
			case 0:
				priceLayout.setVisibility(View.VISIBLE);
				loanTotalLayout.setVisibility(View.GONE);
				loanRatioLayout.setVisibility(View.VISIBLE);
				loanRatioLabelView.setVisibility(View.VISIBLE);
				break;
			// Example: inputMode 1 on tab 1 ends with priceLayout, loanRatioLayout and the label
			// GONE and only loanTotalLayout shown, even though the lines above first made them
			// VISIBLE.
			case 1:
				priceLayout.setVisibility(View.GONE);
				loanTotalLayout.setVisibility(View.VISIBLE);
				loanRatioLayout.setVisibility(View.GONE);
				loanRatioLabelView.setVisibility(View.GONE);
				break;
			}
			break;
		}
		case 2: {
			currentTab = 2;
			tabOneView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			tabTwoView.setBackgroundResource(R.drawable.bg_mortgage_selected);
			tabThreeView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			priceLayout.setVisibility(View.VISIBLE);
			combinedLayout.setVisibility(View.GONE);
			loanRatioLabelView.setVisibility(View.VISIBLE);
			loanRatioLayout.setVisibility(View.VISIBLE);
			commercialRateView.setVisibility(View.VISIBLE);
			providentRateView.setVisibility(View.GONE);
			rateDiscountLayout.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			
			// Same override as in tab 1. An inputMode other than 0 or 1 leaves loanTotalLayout as
			// it was, for instance still GONE after coming from tab 3.
			switch (inputMode) {
			case 0:
				priceLayout.setVisibility(View.VISIBLE);
				loanTotalLayout.setVisibility(View.GONE);
				loanRatioLayout.setVisibility(View.VISIBLE);
				loanRatioLabelView.setVisibility(View.VISIBLE);
				break;
			case 1:
				priceLayout.setVisibility(View.GONE);
				loanTotalLayout.setVisibility(View.VISIBLE);
				loanRatioLayout.setVisibility(View.GONE);
				loanRatioLabelView.setVisibility(View.GONE);
				break;
			}
			
			break;
		}
		case 3: {
			currentTab = 3;
			tabOneView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			tabTwoView.setBackgroundResource(R.drawable.bg_mortgage_normal);
			tabThreeView.setBackgroundResource(R.drawable.bg_mortgage_selected);
			// Tab 3 ignores inputMode and always hides loanTotalLayout.
			priceLayout.setVisibility(View.GONE);
			combinedLayout.setVisibility(View.VISIBLE);
			loanRatioLabelView.setVisibility(View.GONE);
			loanRatioLayout.setVisibility(View.GONE);
			commercialRateView.setVisibility(View.VISIBLE);
			providentRateView.setVisibility(View.VISIBLE);
			rateDiscountLayout.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			loanTotalLayout.setVisibility(View.GONE);
			break;
		}
		}
	}

	/**
	 * @Title: initData
	 * @return void
	 */
	private void initData() {
		// A null check only: an empty unit_price extra is still written into the field, while an
		// empty total_price is treated like a missing one by TextUtils.isEmpty below.
		if (unitPrice != null) {
			unitPriceEdit.setText(unitPrice);
		}
		if(!TextUtils.isEmpty(totalPrice)){
			// Checked before bindListeners runs, so no change listener fires for it. The blocks
			// are toggled by hand here, and inputMode 1 makes the later switchTab(2) keep this
			// layout.
			inputModeGroup.check(R.id.mortgage_type_two);
			priceLayout.setVisibility(View.GONE);
			loanTotalLayout.setVisibility(View.VISIBLE);
			loanRatioLayout.setVisibility(View.GONE);
			loanRatioLabelView.setVisibility(View.GONE);
			inputMode = 1;
			loanTotalEdit.setText(totalPrice);
		}
		// 计算方式
		rateDiscountItems = getResources().getStringArray(R.array.calculate_type);
		rateDiscountAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, rateDiscountItems);
		rateDiscountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rateDiscountSpinner.setAdapter(rateDiscountAdapter);
		// Default rate discount is position 0, so calculate_type needs at least one entry.
		rateDiscountSpinner.setSelection(0, true);

		// 还款期限
		loanRatioItems = getResources().getStringArray(R.array.loans_periods);
		loanRatioAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, loanRatioItems);
		loanRatioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		loanRatioSpinner.setAdapter(loanRatioAdapter);
		// Default position 6 means loans_periods must hold at least seven entries; the true
		// argument tells the Spinner to animate the change.
		loanRatioSpinner.setSelection(6, true);

		// 利率
		loanYearsItems = getResources().getStringArray(R.array.base_rate);
		loanYearsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, loanYearsItems);
		loanYearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		loanYearsSpinner.setAdapter(loanYearsAdapter);
		// Default position 9 needs at least ten entries in base_rate.
		loanYearsSpinner.setSelection(9, true);

		titleView.setText("房贷计算器");

		commercialRateTexts = getResources().getStringArray(R.array.loans_amount);
		providentRateTexts = getResources().getStringArray(R.array.interest_rate);
		// providentRates and commercialRates are loaded once here and not reloaded on tab
		// switches. Being package-private, they can be read by listener classes given this
		// activity.
		providentRates = getResources().getStringArray(2131099661);
		commercialRates = getResources().getStringArray(2131099666);

		// 默认选择第二个选项卡
		switchTab(2);
		// Both labels start from the first entry of their arrays, so those arrays must not be
		// empty. switchTab(2) above leaves commercialRateView shown and providentRateView hidden.
		providentRateView.setText(getResources().getString(R.string.loan_rate) + providentRateTexts[0]);
		commercialRateView.setText(getResources().getString(R.string.lanma) + commercialRateTexts[0]);
	}

	/**
	 * @Title: bindListeners
	 * @return void
	 */
	private void bindListeners() {

		// Listeners are attached only after initData, so the prefilled texts, spinner defaults and
		// radio check made there were all set before any listener existed. Each listener object
		// receives this activity and reaches the package-private fields through it.
		backButton.setOnClickListener(new MortgageBackListener(this));
		tabOneLayout.setOnClickListener(new MortgageTabOneListener(this));
		tabTwoLayout.setOnClickListener(new MortgageTabTwoListener(this));
		tabThreeLayout.setOnClickListener(new MortgageTabThreeListener(this));
		rateDiscountSpinner.setOnItemSelectedListener(new RateDiscountSpinnerListener(this));
		loanRatioSpinner.setOnItemSelectedListener(new EmptySpinnerListener(this));
		loanYearsSpinner.setOnItemSelectedListener(new LoanYearsSpinnerListener(this));
		calculateButton.setOnClickListener(new MortgageCalculateClickListener(this));
		repaymentModeGroup.setOnCheckedChangeListener(new RepaymentTypeChangeListener(this));
		inputModeGroup.setOnCheckedChangeListener(new InputModeChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews because findViewById searches only the
		// inflated layout. context and both extras are captured before initData reads them.
		setContentView(R.layout.activity_mortgage_calculator);
		context = this;
		// Example: a caller passing total_price "150" and no unit_price leaves unitPrice null.
		// initData then skips the unit field, checks the total-price radio and sets inputMode to
		// 1.
		unitPrice = getIntent().getStringExtra("unit_price");
		totalPrice =  getIntent().getStringExtra("total_price");
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
		// 绑定监听
		bindListeners();
	}

	@Override
	protected void onPause() {
		// Pause and resume are both forwarded to StatService, paired as on the other screens.
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
