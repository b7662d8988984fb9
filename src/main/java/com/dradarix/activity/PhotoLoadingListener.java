/*
 * Puts an image loader result into the PhotoView created by PhotoPagerAdapter. The same drawable
 * resource is shown while loading and on failure, and the loaded bitmap replaces it on completion.
 */
package com.dradarix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dradarix.view.imagezoomviewpager.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {
	
	final PhotoPagerAdapter adapter;
	private final PhotoView photoView;

	PhotoLoadingListener(PhotoPagerAdapter adapter, PhotoView photoView) {
		this.adapter = adapter;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		photoView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		photoView.setImageDrawable(adapter.activity.context.getResources().getDrawable(2130837709));
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
		photoView.setImageDrawable(adapter.activity.context.getResources().getDrawable(2130837709));
	}

}
