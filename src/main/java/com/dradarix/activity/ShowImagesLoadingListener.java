/*
 * Fills one PhotoView page of the image pager from an asynchronous image load. The same
 * placeholder drawable is shown when loading starts and when it fails, and the loaded bitmap
 * replaces it on success. A cancelled load leaves whatever the view already shows.
 */
package com.dradarix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dradarix.R;
import com.dradarix.view.imagezoomviewpager.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ShowImagesLoadingListener implements ImageLoadingListener {
	final ShowImagesPagerAdapter adapter;
	
	/**
	 * This is the page view created by ShowImagesPagerAdapter.instantiateItem; each page gets its
	 * own listener bound to its own view.
	 */
	private final PhotoView photoView;
	
	ShowImagesLoadingListener(ShowImagesPagerAdapter adapter, PhotoView photoView) {
		this.adapter = adapter;
		this.photoView = photoView;
	}

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        photoView.setImageBitmap(arg2);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        photoView.setImageDrawable(adapter.activity.context.getResources().getDrawable(R.drawable.zhanweitu));
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
        photoView.setImageDrawable(adapter.activity.context.getResources().getDrawable(R.drawable.zhanweitu));
    }
}
