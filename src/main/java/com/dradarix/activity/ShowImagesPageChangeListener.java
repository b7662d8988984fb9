/*
 * Keeps the full-screen image pager's counter, caption and arrow buttons in step with the selected
 * page. Only page selection is handled; the scroll callbacks do nothing.
 */
package com.dradarix.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.DetailImagesBean;

class ShowImagesPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowImagesPagerActivity activity;
	
	ShowImagesPageChangeListener(ShowImagesPagerActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onPageScrollStateChanged(int v) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int v) {
        // currentIndex is zero-based, so the counter shows it plus one. For example, selecting
        // index 2 of 5 images shows "3/5".
        activity.currentIndex = v;
        activity.indexView.setText(new StringBuilder().append(activity.currentIndex + 1).append("/").append(activity.imageList.size()).toString());
        activity.titleView.setText(((DetailImagesBean) activity.imageList.get(v)).getDescription());
        
        // On the last image a toast appears and the next arrow switches to its _b drawable. The
        // previous arrow uses its _b drawable only on the first image, so with a single image both
        // arrows show _b.
        if ((activity.currentIndex + 1) == activity.imageList.size()) {
        	Toast.makeText(activity.context, "已是最后一张", 3).show();
        	activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imgbt_right_b));
        } else {
        	activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imgbt_right));
        }
        if (activity.currentIndex > 0) {
        	activity.prevButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imgbt_left));
        } else {
        	activity.prevButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imgbt_left_b));
        }
    }
}
