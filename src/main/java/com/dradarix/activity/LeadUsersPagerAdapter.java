/*
 * Supplies the guide's six full-screen pages to a ViewPager, one ImageView per drawable in
 * imageResIds. Each page gets a LeadUsersClickListener, so a tap can end the guide.
 */
package com.dradarix.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dradarix.R;

class LeadUsersPagerAdapter extends PagerAdapter {
	
	final LeadUsersActivity activity;

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	private Context context;
	/**
	 * The order here is page order and getCount follows this array. LeadUsersClickListener treats
	 * index 5 as the final page, so changing the number of entries means changing that check as
	 * well.
	 */
	int[] imageResIds = { R.drawable.lead_users_page1_layout,
			R.drawable.lead_users_page2_layout,
			R.drawable.lead_users_page3_layout,
			R.drawable.lead_users_page4_layout,
			R.drawable.lead_users_page5_layout,
			R.drawable.lead_users_page6_layout };

	public LeadUsersPagerAdapter(LeadUsersActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough and destroyItem can cast the key back to a View.
		return view == object;
	}

	public Object instantiateItem(View container, int position) {
		Gallery.LayoutParams p = new Gallery.LayoutParams(
				Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT);
		ImageView view = new ImageView(context);
		view.setLayoutParams(p);
		view.setBackgroundResource(imageResIds[position]);
		((ViewPager) container).addView(view);
		view.setOnClickListener(new LeadUsersClickListener(this));
		return view;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
