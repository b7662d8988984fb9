/*
 * Keeps the detail gallery's page counter and the shared image index in step with the pager's
 * selected page.
 */
package com.dradarix.activity;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailActivity activity;
    
    PagerPageChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignored until detail data and gallery images exist. Selecting position 0 of 5 images
        // shows "1 / 5" and sets currentImageIndex, which AutoScrollTask continues from.
        if (activity.detailBean == null || activity.galleryImages.size() <= 0)
            return;
        activity.currentImageIndex = position;
        activity.imageCounterText.setText(new StringBuilder().append(position + 1).append(" / ").append(activity.galleryImages.size()).toString());
    }

}
