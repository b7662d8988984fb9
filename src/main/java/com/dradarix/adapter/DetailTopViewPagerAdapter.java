package com.dradarix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradarix.activity.DetailActivity;
import com.dradarix.bean.DetailImageInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Top image pager of the project detail: page i is views.get(i), painted with imageBeans.get(i)'s
 * image (kept in the disc cache, where sharing looks for the first one); a tap opens the album at
 * that image's category.
 */
public class DetailTopViewPagerAdapter extends PagerAdapter {
	List views;
	ArrayList images;
	ArrayList imageBeans;
	Context context;
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();

	public DetailTopViewPagerAdapter(List views, ArrayList images, ArrayList imageBeans, Context context, DetailActivity activity) {
		this.views = views;
		this.images = images;
		this.imageBeans = imageBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) views.get(position);
		container.addView(page);
		// UIL 1.8 cancels a load whose target ImageView was collected, so the page holds its target
		ImageView target = new ImageView(context);
		page.setTag(target);
		ImageLoader.getInstance().displayImage(((DetailImageInfoBean) imageBeans.get(position)).getImageUrl(),
				target, displayOptions, new DetailTopImageLoadingListener(this, position));
		page.setOnClickListener(new DetailTopAlbumClickListener(this, position));
		return page;
	}
}
