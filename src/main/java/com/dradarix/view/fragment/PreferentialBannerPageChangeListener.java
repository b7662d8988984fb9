/*
 * Keeps the fragment's bannerIndex in step with the pager's selected page and checks the matching
 * indicator radio button.
 */
package com.dradarix.view.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RadioButton;

class PreferentialBannerPageChangeListener implements OnPageChangeListener {
	PreferentialBannerPageChangeListener(final PreferentialFragment _fragment) {
		fragment = _fragment;

	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1,
			final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
		fragment.bannerIndex = arg0;
		if ((fragment.indicatorGroup != null)
				&& fragment.indicatorGroup.getChildCount() > 1) {
			// The page index is reduced modulo the banner count, so page 7 with 3 banners checks
			// indicator 1; with a single indicator nothing is toggled.
			final View view = fragment.indicatorGroup.getChildAt(arg0
					% fragment.bannerViews.size());
			if (view instanceof RadioButton) {
				((RadioButton) view).setChecked(true);
			}
		}
	}

	final PreferentialFragment fragment;

}
