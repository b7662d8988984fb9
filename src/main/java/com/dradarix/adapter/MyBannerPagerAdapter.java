/*
 * Three or more banner views report Integer.MAX_VALUE pages so the same views repeat;
 * instantiateItem and destroyItem share shownAt so a view stays attached while its latest page
 * uses it.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告banner的ViewPager适配器。三个以上的banner循环显示：页码不断增加，取模得到banner。
 */
public class MyBannerPagerAdapter extends PagerAdapter {

	private List views;
	// 每个banner当前所在的页码，同一个view被新页码重新使用后，旧页码的销毁不再移除它
	private final Map shownAt = new HashMap();

	public MyBannerPagerAdapter(Context context, ArrayList views) {
		this.views = views;
	}

	public void setViews(ArrayList views) {
		this.views = views;
		notifyDataSetChanged();
	}

	/**
	 * Empties the list itself and does not notify the pager.
	 */
	public void clearViews() {
		views.clear();
	}

	@Override
	public int getCount() {
		// With three views, page 7 shows view 7 % 3 = 1. Two or fewer views give exactly that many
		// pages, with no wrap.
		return views.size() > 2 ? Integer.MAX_VALUE : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position % views.size());
		// A banner needed again may still sit under an older page, so it is detached before being
		// added.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		shownAt.put(view, position);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (Integer.valueOf(position).equals(shownAt.get(object))) {
			container.removeView((View) object);
		}
	}
}
