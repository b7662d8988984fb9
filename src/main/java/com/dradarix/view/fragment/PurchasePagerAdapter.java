/*
 * Supplies one inflated page per GroupPurchaseBean to a ViewPager. instantiateItem builds the
 * page, adds it to the container and returns the page itself as the item key. destroyItem removes
 * that same view, and isViewFromObject matches by identity. The phone icon makes the fragment's
 * detailLayout visible, and PurchaseFragmentCallback hides it again on back.
 */
package com.dradarix.view.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.GroupPurchaseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** One page per group purchase: image, project name, content and sale info; the phone icon opens the call panel. */
class PurchasePagerAdapter extends PagerAdapter {
	final PurchaseFragment fragment;
	/**
	 * Raw list; each element is cast to GroupPurchaseBean when its page is built, so an element of
	 * any other type throws ClassCastException there.
	 */
	private final List purchases;
	private final Context context;

	PurchasePagerAdapter(PurchaseFragment fragment, List purchases, Context context) {
		this.fragment = fragment;
		this.purchases = purchases;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is read from the list each time, so changing the list needs
		// notifyDataSetChanged before the pager sees it.
		return purchases.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GroupPurchaseBean purchase = (GroupPurchaseBean) purchases.get(position);
		View page = LayoutInflater.from(context).inflate(R.layout.pager_item_purchase, null);
		ImageLoader.getInstance().displayImage(purchase.getImageUrl(), (ImageView) page.findViewById(R.id.iv_purchase_image));
		((TextView) page.findViewById(R.id.tv_purchase_house_name)).setText(purchase.getProjectName());
		((TextView) page.findViewById(R.id.tv_purchase_house_introduction)).setText(purchase.getGroupPurchaseContent());
		((TextView) page.findViewById(R.id.tv_purchase_house_content)).setText(purchase.getSaleInfo());
		page.findViewById(R.id.iv_purchase_house_tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.detailLayout.setVisibility(View.VISIBLE);
			}
		});
		// The page must be added to the container here; the pager only receives the key back.
		container.addView(page);
		// The view doubles as the key object, which is why destroyItem casts it to View and
		// isViewFromObject compares references.
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
