/*
 * Keeps the fragment's current page and the row of radio-button indicators in step with the banner
 * pager; only page selection is handled.
 */
package com.dradarix.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

/**
 * 页面切换监听器
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainFragment fragment;

    MainPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        // With no indicator group, or with a single indicator, there is nothing to switch.
        if (null == fragment.indicatorGroup || fragment.indicatorGroup.getChildCount() <= 1) {
            return;
        }
        // Positions are folded by the banner count, so position 5 with 3 views checks indicator 2.
        View view = fragment.indicatorGroup.getChildAt(position
                % fragment.bannerViews.size());
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setChecked(true);
        }
    }
}
