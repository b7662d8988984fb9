/*
 * Keeps the image viewer's controls in step with the ViewPager. On each page selection it records
 * the index on the activity and updates the "n/total" indicator and the description text. It also
 * swaps the next and previous button backgrounds to show whether there is an image further in that
 * direction.
 */
package com.dradarix.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.DetailImageInfoBean;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final DetailShowImagesPagerActivity activity;
	
	DetailPageChangeListener(DetailShowImagesPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// 设置当前的指示器
		activity.currentIndex = position;
		// The indicator is one-based: with 5 images, position 0 shows 1/5 and position 4 shows
		// 5/5.
		activity.pageIndicator.setText(activity.currentIndex + 1 + "/"
				+ activity.images.size());
		activity.descriptionText.setText(((DetailImageInfoBean) activity.images.get(position))
				.getDescription());
		// Reaching the last image shows a toast and gives the next button the disabled background.
		// The check below does the same for the previous button on the first image.
		if (activity.currentIndex + 1 == activity.images.size()) {
			Toast toast = Toast.makeText(activity.context, "已是最后一张", 3);
			toast.show();
			activity.nextButton.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.big_button_disable));
		} else {
			activity.nextButton.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.big_button_default_x));
		}

		if (activity.currentIndex > 0) {
			activity.prevButton.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.big_button_default));
		} else {
			activity.prevButton.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.big_button_disable_x));
		}
	}

}
