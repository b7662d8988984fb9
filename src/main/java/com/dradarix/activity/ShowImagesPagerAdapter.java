/*
 * Supplies one zoomable PhotoView per DetailImagesBean to the image pager. instantiateItem creates
 * each page on demand: it starts an asynchronous load with the activity's imageLoader and display
 * options, and lets a ShowImagesLoadingListener set the bitmap. destroyItem removes the page view
 * again. The view itself is the page key that isViewFromObject compares against.
 */
package com.dradarix.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.bean.DetailImagesBean;
import com.dradarix.view.imagezoomviewpager.PhotoView;

import java.util.List;

class ShowImagesPagerAdapter extends PagerAdapter {
	final ShowImagesPagerActivity activity;

    private List images;
    private Context context;

    public ShowImagesPagerAdapter(ShowImagesPagerActivity activity, Context context, List images) {
    	this.activity = activity;
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DetailImagesBean img = (DetailImagesBean) images.get(position);
        // A new view is made for each page, and the loading listener holds this view so the bitmap
        // lands on this page and not on another.
        PhotoView photoView = new PhotoView(container.getContext());
        String imageUrl = img.getImageUrl();
        activity.imageLoader.loadImage(imageUrl, activity.displayOptions, new ShowImagesLoadingListener(this, photoView));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
