package com.dradarix.view.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/** A new page checks its dot and shows that group's phone, share text, countdown and count. */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
	final PurchaseFragment fragment;

	PagerChangeListener(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentIndex = position;
		if (fragment.indicatorGroup.getChildCount() > position) {
			((RadioButton) fragment.indicatorGroup.getChildAt(position)).setChecked(true);
		}
		fragment.bindPurchaseInfo();
		fragment.refreshPurchaseState();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
