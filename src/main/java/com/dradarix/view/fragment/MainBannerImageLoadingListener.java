/*
 * Image-loader callback that paints a banner layout's background. It shows the default banner
 * drawable while loading and after a failure, and the loaded bitmap on success. The layout is
 * fixed at construction, and the fragment is used only to reach resources.
 */
package com.dradarix.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dradarix.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * @Description 轮播图片监听器，主要用于加载失败时改变背景图片
 */
class MainBannerImageLoadingListener implements ImageLoadingListener {

	private final LinearLayout layout;
	final MainFragment fragment;
	MainBannerImageLoadingListener(MainFragment fragment, LinearLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	/**
	 * Cancellation leaves whatever background was last set, normally the placeholder put there by
	 * onLoadingStarted.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Wraps the loaded bitmap so that it fills the layout background in place of the
		// placeholder.
		layout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		layout.setBackgroundDrawable(fragment.getActivity().getResources()
                .getDrawable(R.drawable.banner_background));
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		layout.setBackgroundDrawable(fragment.getActivity().getResources()
                .getDrawable(R.drawable.banner_background));
	}
}
