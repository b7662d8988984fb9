/*
 * Keeps the fragment's banner index and radio-button indicators in step with the page the banner
 * pager has selected.
 */
package com.dradarix.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewFragment fragment;

    BannerPageChangeListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // Storing the index lets auto-scroll and tap handling continue from a page the user swiped
        // to.
        fragment.bannerIndex = i;
        if (fragment.indicatorGroup != null
                && fragment.indicatorGroup.getChildCount() > 1) {
            // The modulo maps a raw page position onto an indicator; with 3 banners, page 7 checks
            // indicator 1.
            View view = fragment.indicatorGroup.getChildAt(i
                    % fragment.bannerViews.size());
            if (view instanceof RadioButton)
                ((RadioButton) view).setChecked(true);
        }
    }
}
