/*
 * Builds a mortgage calculator screen with three tabs, input forms, three spinners and two radio
 * groups. Tab clicks, spinner selections, radio changes and the calculate button are handled by
 * listener classes, each of which gets this fragment. onCreateView runs bindViews, initData and
 * setListeners in that order, because initData and the listeners use the bound views. initData
 * loads rate texts, rate values and spinner items from resources, opens on tab 2 and sets the
 * initial spinner choices and rate labels. switchTab decides which form sections are visible by
 * combining the chosen tab with currentMode.
 */
package com.dradarix.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.dradarix.adapter.TextListAdapter;

/**
 * Loan calculator with three tabs (1, 2, 3). Within tabs 1 and 2, currentMode 0 shows the input
 * form and 1 shows the loan total form.
 */
public class MortgageCalculator extends Fragment {

	private Button searchButton;
	private TextView titleView;

	private RelativeLayout providentTab;
	private RelativeLayout commercialTab;
	private RelativeLayout combinedTab;

	private TextView providentTabLabel;
	private TextView commercialTabLabel;
	private TextView combinedTabLabel;

	private Button calculateButton;

	private RadioGroup repaymentMethodGroup;
	private RadioGroup inputModeGroup;

	private RadioButton repaymentMethodRadio1;
	private RadioButton repaymentMethodRadio2;
	private RadioButton inputModeRadio1;
	private RadioButton inputModeRadio2;

	EditText providentAmountInput;
	EditText commercialAmountInput;
	EditText loanTotalInput;
	EditText unitPriceField;
	EditText areaField;

	Spinner loanRatioSpinner;
	Spinner loanYearsSpinner;
	Spinner rateDiscountSpinner;

	LinearLayout priceLayout;
	LinearLayout loanTotalLayout;
	private LinearLayout tabBar;
	private LinearLayout combinedLayout;
	RelativeLayout loanRatioLayout;
	private RelativeLayout rateLayout;

	TextView loanRatioLabelView;
	TextView commercialRateView;
	TextView providentRateView;
	private TextView rateLabelView;

	private TextListAdapter yearAdapter;
	private TextListAdapter rateAdapter;
	private TextListAdapter loanRatioAdapter;

	/**
	 * Display texts for the rate labels; initData puts a label string in front of entry 0 of each.
	 */
	String[] commercialRateTexts;
	String[] providentRateTexts;
	/**
	 * Loaded in initData from their own arrays, separate from the label texts above.
	 */
	String[] commercialRates;
	String[] providentRates;

	/**
	 * switchTab reads this for tabs 1 and 2, so set it before calling switchTab if the layout
	 * should follow.
	 */
	int currentMode = 0;
	/**
	 * Starts at 0; switchTab does not read it.
	 */
	int repaymentMethod = 0;
	private String[] loanRatioItems;
	private String[] yearItems;
	private String[] rateItems;

	private ImageView menuIcon;

	private Button searchButtonView;

	private ImageView menuIconView;

	/**
	 * Must run after bindViews. It loads the rate arrays, sets the title and menu icon, switches
	 * to tab 2, then gives each spinner its adapter and default choice: the seventh loan ratio
	 * entry, the tenth loan period entry and the first rate entry. The rate labels start with
	 * entry 0 of each text array.
	 */
	private void initData() {
		providentRateTexts = getResources().getStringArray(R.array.repay_rates);
		providentRates = getResources().getStringArray(
				R.array.provident_rates);

		titleView.setText("房贷计算器");
		menuIcon.setImageResource(R.drawable.menu_icon);

		commercialRateTexts = getResources().getStringArray(R.array.price_list);
		commercialRates = getResources().getStringArray(
				R.array.commercial_rates);
		// switchTab uses only bound views and currentMode, so it can run before the spinners have
		// adapters; it also sets currentTab to 2.
		switchTab(2);

		loanRatioItems = getResources().getStringArray(R.array.loan_types);
		loanRatioAdapter = new TextListAdapter(getActivity(), loanRatioItems);
		loanRatioSpinner.setAdapter(loanRatioAdapter);
		loanRatioSpinner.setSelection(6, true);

		// loanRatioSpinner keeps the adapter it was given above; only the field is rebound on the
		// line below.
		yearItems = getResources().getStringArray(R.array.loan_periods);
		// After this line, loanRatioAdapter and yearAdapter refer to the same adapter.
		yearAdapter = loanRatioAdapter = new TextListAdapter(getActivity(), yearItems);
		loanYearsSpinner.setAdapter(yearAdapter);
		loanYearsSpinner.setSelection(9, true);

		rateItems = getResources().getStringArray(R.array.loan_terms);
		rateAdapter = new TextListAdapter(getActivity(), rateItems);
		rateDiscountSpinner.setAdapter(rateAdapter);
		rateDiscountSpinner.setSelection(0, true);

		providentRateView.setText(this.getResources().getString(R.string.repay_amount) + providentRateTexts[0]);
		commercialRateView.setText(this.getResources().getString(R.string.monthly_amount) + commercialRateTexts[0]);
	}


	/**
	 * Only 1, 2 and 3 are handled; any other value changes nothing. Each case hides the keyboard,
	 * records currentTab and highlights its tab label. Tabs 1 and 2 differ only in which of the
	 * commercial and provident rate labels is shown.
	 */
	void switchTab(int tab) {
		switch (tab) {
		case 1:
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(titleView
					.getWindowToken(), 0);
			currentTab = 1;
			providentTabLabel.setBackgroundResource(R.drawable.middle_selected);
			commercialTabLabel
					.setBackgroundResource(R.drawable.middle_normal);
			combinedTabLabel
					.setBackgroundResource(R.drawable.middle_normal);

			// These defaults stay only while currentMode is not 1; with 1, the inner switch hides
			// the price and loan ratio rows and shows the loan total form.
			priceLayout.setVisibility(View.VISIBLE);

			combinedLayout.setVisibility(View.GONE);
			loanRatioLabelView.setVisibility(View.VISIBLE);

			loanRatioLayout.setVisibility(View.VISIBLE);
			commercialRateView.setVisibility(View.GONE);

			providentRateView.setVisibility(View.VISIBLE);
			rateLayout.setVisibility(View.VISIBLE);
			rateLabelView.setVisibility(View.VISIBLE);

			// A currentMode other than 0 or 1 leaves loanTotalLayout as it was.
			switch (currentMode) {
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
		case 2:
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(titleView
					.getWindowToken(), 0);
			currentTab = 2;
			providentTabLabel
					.setBackgroundResource(R.drawable.middle_normal);
			commercialTabLabel
					.setBackgroundResource(R.drawable.middle_selected);
			combinedTabLabel
					.setBackgroundResource(R.drawable.middle_normal);

			// As in tab 1, the visibilities set here are final unless currentMode is 1, in which
			// case the inner switch below changes them.
			priceLayout.setVisibility(View.VISIBLE);
			combinedLayout.setVisibility(View.GONE);

			loanRatioLabelView.setVisibility(View.VISIBLE);
			loanRatioLayout.setVisibility(View.VISIBLE);

			commercialRateView.setVisibility(View.VISIBLE);

			providentRateView.setVisibility(View.GONE);
			rateLayout.setVisibility(View.VISIBLE);
			rateLabelView.setVisibility(View.VISIBLE);

			switch (currentMode) {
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
		case 3:
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(titleView
					.getWindowToken(), 0);
			currentTab = 3;
			providentTabLabel
					.setBackgroundResource(R.drawable.middle_normal);
			commercialTabLabel
					.setBackgroundResource(R.drawable.middle_normal);
			combinedTabLabel.setBackgroundResource(R.drawable.middle_selected);

			// Tab 3 shows the combined form with both rate labels, and hides the price form, the
			// loan ratio rows and the rate selector.
			priceLayout.setVisibility(View.GONE);
			combinedLayout.setVisibility(View.VISIBLE);

			loanRatioLabelView.setVisibility(View.GONE);
			loanRatioLayout.setVisibility(View.GONE);

			commercialRateView.setVisibility(View.VISIBLE);
			providentRateView.setVisibility(View.VISIBLE);

			rateLayout.setVisibility(View.GONE);
			rateLabelView.setVisibility(View.GONE);
			// Tab 3 hides the loan total form regardless of currentMode.
			loanTotalLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Fills every view field from the inflated layout; all of them are null until this runs.
	 * Several ids differ from the field names, so trace a view by the id used here.
	 */
	private void bindViews(View view) {
		menuIcon = (ImageView) view.findViewById(R.id.back_icon);
		
		searchButton = (Button) view.findViewById(R.id.back_button);
		// The search button stays hidden. initData shows the menu icon in its place.
		searchButton.setVisibility(View.GONE);
		
		titleView = (TextView) view.findViewById(R.id.title_view);

		providentTab = (RelativeLayout) view.findViewById(R.id.tab_one);
		commercialTab = (RelativeLayout) view.findViewById(R.id.tab_two);
		combinedTab = (RelativeLayout) view.findViewById(R.id.tab_three);

		providentTabLabel = (TextView) view.findViewById(R.id.tab_one_label);
		commercialTabLabel = (TextView) view.findViewById(R.id.tab_two_label);
		combinedTabLabel = (TextView) view.findViewById(R.id.tab_three_label);

		tabBar = (LinearLayout) view.findViewById(R.id.tab_bar);

		calculateButton = (Button) view.findViewById(R.id.calculate_button);

		repaymentMethodGroup = (RadioGroup) view.findViewById(R.id.loan_type_group);
		inputModeGroup = (RadioGroup) view.findViewById(R.id.repay_type_group);

		repaymentMethodRadio1 = (RadioButton) view.findViewById(R.id.loan_type_one);
		repaymentMethodRadio2 = (RadioButton) view.findViewById(R.id.loan_type_two);
		inputModeRadio1 = (RadioButton) view.findViewById(R.id.repay_type_one);
		inputModeRadio2 = (RadioButton) view.findViewById(R.id.repay_type_two);
		unitPriceField = (EditText) view.findViewById(R.id.amount_field);
		areaField = (EditText) view.findViewById(R.id.rate_field);

		loanRatioSpinner = (Spinner) view.findViewById(R.id.year_spinner);
		loanYearsSpinner = (Spinner) view.findViewById(R.id.rate_spinner);
		rateDiscountSpinner = (Spinner) view.findViewById(R.id.term_spinner);

		providentAmountInput = (EditText) view.findViewById(R.id.amount_input);
		commercialAmountInput = (EditText) view.findViewById(R.id.rate_input);

		priceLayout = (LinearLayout) view
				.findViewById(R.id.commercial_form);
		combinedLayout = (LinearLayout) view.findViewById(R.id.provident_form);

		loanRatioLabelView = (TextView) view.findViewById(R.id.price_label);
		loanRatioLayout = (RelativeLayout) view.findViewById(R.id.price_form);

		commercialRateView = (TextView) view.findViewById(R.id.monthly_label);

		providentRateView = (TextView) view.findViewById(R.id.repay_label);

		// These bind the same ids as menuIcon and searchButton, so they are the same views.
		menuIconView = (ImageView) view.findViewById(R.id.back_icon);
		searchButtonView = (Button) view.findViewById(R.id.back_button);

		loanTotalInput = (EditText) view.findViewById(R.id.year_input);

		loanTotalLayout = (LinearLayout) view.findViewById(R.id.result_form);

		rateLayout = (RelativeLayout) view.findViewById(R.id.rate_form);

		rateLabelView = (TextView) view.findViewById(R.id.def_rate_tv);
	}

	
	private void setListeners() {
		// menuIconView and menuIcon are the same view, so the later setOnClickListener replaces
		// this one and MortgageMainMenuClickListener is the one that handles clicks.
		menuIconView.setOnClickListener(new MortgageOpenMainMenuClickListener(this));
		// This listener sits on the same view as searchButton, which bindViews hides.
		searchButtonView.setOnClickListener(new MortgageSearchClickListener(this));
		menuIcon.setOnClickListener(new MortgageMainMenuClickListener(this));

		providentTab.setOnClickListener(new MortgageTabOneClickListener(this));
		commercialTab.setOnClickListener(new MortgageTabTwoClickListener(this));
		combinedTab.setOnClickListener(new MortgageTabThreeClickListener(this));

		// These listeners are attached after initData has made its default selections.
		rateDiscountSpinner.setOnItemSelectedListener(new LoanLabelUpdateListener(this));

		loanRatioSpinner.setOnItemSelectedListener(new EmptySelectionListener(this));

		loanYearsSpinner.setOnItemSelectedListener(new LoanTermSelectListener(this));

		calculateButton
				.setOnClickListener(new MortgageCalculateClickListener(this));

		// Both radio groups get listeners built around this fragment, one for the repayment method
		// and one for the input mode.
		repaymentMethodGroup
				.setOnCheckedChangeListener(new RepaymentMethodCheckListener(this));
		inputModeGroup.setOnCheckedChangeListener(new MortgageInputModeCheckListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {	
		View view = inflater.inflate(R.layout.fragment_mortgage, null);
        
        // Order matters: initData and setListeners use the views that bindViews looks up.
        bindViews(view);
        initData();
        setListeners();
        return view;
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Paired with StatService.onResume to report this fragment's page visits to the statistics
	    // service.
	    StatService.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
	
    /**
     * Although declared after the methods, it is initialized at construction, before onCreateView,
     * so the switchTab(2) call in initData is not overwritten. switchTab updates it for tabs 1, 2
     * and 3 only.
     */
    int currentTab = 2;

    String pendingValue = null;

}
