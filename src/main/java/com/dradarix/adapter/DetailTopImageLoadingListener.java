/*
 * Paints the pager page at a fixed position with its image, set as a background rather than as an
 * image source. The page in adapter.views gets the default detail picture when loading starts and
 * when it fails, and the loaded bitmap when loading completes. A cancelled load leaves the page as
 * it is.
 */
package com.dradarix.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dradarix.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class DetailTopImageLoadingListener implements ImageLoadingListener {
	final DetailTopViewPagerAdapter adapter;
	private final int position;

	DetailTopImageLoadingListener(DetailTopViewPagerAdapter detailTopViewPagerAdapter, int position) {
		adapter = detailTopViewPagerAdapter;
		this.position = position;
	}

	/**
	 * Each callback ignores its view argument and updates adapter.views.get(position), so the
	 * position must stay valid in that list.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		((View) adapter.views.get(position)).setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.detail_default_image));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((View) adapter.views.get(position)).setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.detail_default_image));
	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((View) adapter.views.get(position)).setBackgroundDrawable(new BitmapDrawable(loadedImage));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
