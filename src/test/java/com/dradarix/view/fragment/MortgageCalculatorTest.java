/*
 * Checks the mortgage calculator that the side menu's row 6 opens. It checks the two rate labels,
 * clicks the radio groups away and back, and enters a combined loan on the third tab. It then
 * reads the result from the extra of the activity that the calculate button starts. Shell.server()
 * runs before the activity is built, and Shell.settle() runs after it, before the menu is touched.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.activity.MainActivity;
import com.dradarix.bean.CalculatorResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculator from the side menu: its labels, the radios and the combined loan. */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalculatorTest {

	@Test
	public void combinedLoanFromSideMenu() {
		com.dradarix.Shell.server();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		com.dradarix.Shell.settle();
		// side menu row 6, as a user opens it
		ListView menu = (ListView) a.findViewById(R.id.main_menu_list);
		// The row's own view is passed, and both the position and the id are 6, so the menu's
		// click listener sees the same arguments as a real tap.
		menu.performItemClick(menu.getAdapter().getView(6, null, menu), 6, 6);
		com.dradarix.Shell.idle(400);
		// By the ids, monthly_label holds the commercial rate and repay_label holds the
		// provident-fund rate.
		assertEquals("商业贷款利率：4.90%", ((TextView) a.findViewById(R.id.monthly_label)).getText().toString());
		assertEquals("公积金贷款利率：3.25%", ((TextView) a.findViewById(R.id.repay_label)).getText().toString());
		// input mode and repayment radios, there and back
		a.findViewById(R.id.repay_type_two).performClick();
		a.findViewById(R.id.repay_type_one).performClick();
		// After repay_type_one is clicked again, price_form is expected to be visible once more.
		assertEquals(View.VISIBLE, a.findViewById(R.id.price_form).getVisibility());
		a.findViewById(R.id.loan_type_two).performClick();
		a.findViewById(R.id.loan_type_one).performClick();
		// combined: 30万 provident at 3.25 % and 70万 commercial at 4.9 %, 10 years, equal instalments
		a.findViewById(R.id.tab_three).performClick();
		((EditText) a.findViewById(R.id.amount_input)).setText("30");
		((EditText) a.findViewById(R.id.rate_input)).setText("70");
		// On tab three, amount_input and rate_input take the provident and commercial sums in
		// units of 10,000, so 30 + 70 gives 1000000.00. No term is entered, so the 120 months
		// checked below is the screen's default.
		a.findViewById(R.id.calculate_button).performClick();
		CalculatorResultBean b = (CalculatorResultBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("calculator_result");
		assertEquals("1000000.00", b.getTotalLoans());
		assertEquals("10321.99", b.getAvgMonthPayment());
		// The expected interest is 120 × about 10321.9885 − 1000000. It is not 120 × 10321.99 −
		// 1000000, which would be 238638.80, so it comes from the unrounded monthly figure.
		assertEquals("238638.62", b.getInterestPayment());
		assertEquals("120", b.getLoansMonth());
	}
}
