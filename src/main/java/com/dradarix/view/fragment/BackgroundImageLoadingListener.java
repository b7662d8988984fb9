/*
 * Sets a LinearLayout's background from a bitmap the image loader delivers, and shows the bundled
 * topbg drawable both while loading runs and when it fails. The loader drives the four callbacks.
 * The fragment is used only to reach resources through its activity, so it must still be attached
 * when the start or fail callbacks fire.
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

class BackgroundImageLoadingListener implements ImageLoadingListener {
	BackgroundImageLoadingListener(final PreferentialFragment _fragment,
			final LinearLayout layout) {
		fragment = _fragment;
		this.layout = layout;
	}

	@Override
	public void onLoadingCancelled(final String arg0, final View arg1) {
	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadingComplete(final String v, final View arg1,
			final Bitmap resource) {
		// Wraps the delivered bitmap directly; a cancelled load leaves whatever background was
		// last set in place.
		layout.setBackgroundDrawable(new BitmapDrawable(resource));
	}

	@Override
	public void onLoadingFailed(final String arg0, final View arg1,
			final FailReason arg2) {
		layout.setBackgroundDrawable(fragment.getActivity().getResources()
				.getDrawable(R.drawable.topbg));
	}

	@Override
	public void onLoadingStarted(final String arg0, final View arg1) {
		layout.setBackgroundDrawable(fragment.getActivity().getResources()
				.getDrawable(R.drawable.topbg));
	}

	final PreferentialFragment fragment;

	private final LinearLayout layout;
}
