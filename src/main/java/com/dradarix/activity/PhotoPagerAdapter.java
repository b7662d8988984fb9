/*
 * Supplies one zoomable PhotoView per image to the detail image pager. Each page is added at full
 * size right away and filled later by the activity's image loader through a PhotoLoadingListener.
 */
package com.dradarix.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.view.imagezoomviewpager.PhotoView;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {
	
	final DetailShowImagesPagerActivity activity;
	private Context context;
	/**
	 * This is a raw list; each entry is cast to DetailImageInfoBean when its page is built.
	 */
	private List images;

	public PhotoPagerAdapter(DetailShowImagesPagerActivity activity, Context context, List images) {
		this.activity = activity;
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		DetailImageInfoBean info = (DetailImageInfoBean) images.get(position);
		PhotoView photoView = new PhotoView(container.getContext());
		String url = info.getImageUrl();
		// 把图片放置到ImageView中
		activity.imageLoader.loadImage(url, activity.displayOptions, new PhotoLoadingListener(this, photoView));
		// The view is returned as the page key, so isViewFromObject compares by identity and
		// destroyItem removes it directly.
		container.addView(photoView,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		return photoView;
	}

}
