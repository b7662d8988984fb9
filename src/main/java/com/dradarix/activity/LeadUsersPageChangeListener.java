/*
 * Tracks the guide pager's current page on LeadUsersActivity, where LeadUsersClickListener reads
 * it, and checks the matching radio button in the indicator group.
 */
package com.dradarix.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class LeadUsersPageChangeListener implements ViewPager.OnPageChangeListener {

	final LeadUsersActivity activity;
	
	LeadUsersPageChangeListener(LeadUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int page) {
		activity.currentPage = page;
		View view = activity.indicatorGroup.getChildAt(page);
		// A child that is missing (getChildAt returns null) or is not a RadioButton is skipped,
		// because instanceof is false in both cases.
		if (view instanceof RadioButton)
			((RadioButton) view).setChecked(true);
	}

}
