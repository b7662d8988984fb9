/*
 * Receives the load result for one theme row's picture and puts it on that row's ImageView.
 * ThemeListAdapter sets the ImageView's tag to the URL the row currently wants. The loaded URI is
 * compared with that tag, so a result for an earlier item of a recycled row is dropped. The start
 * of loading shows the placeholder without that check.
 */
package com.dradarix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dradarix.R;
import com.dradarix.util.BitmapUtil2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ThemeImageLoadingListener implements ImageLoadingListener {
	final ThemeListAdapter adapter;
	private final ImageView imageView;

	ThemeImageLoadingListener(ThemeListAdapter themeListAdapter, ImageView imageView) {
		adapter = themeListAdapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.icon_theme_list_loading));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On failure the placeholder is shown only if the row still wants this URI; a null URI
		// changes nothing.
		if (imageUri != null && imageUri.equals(imageView.getTag())) {
			imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.icon_theme_list_loading));
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap, or a picture the row no longer shows, leaves the view as it is.
		// BitmapUtil2 gets adapter.itemWidth before the bitmap is set on the view.
		if (loadedImage != null && imageUri.equals(imageView.getTag())) {

			BitmapUtil2.setImageWithWidth(loadedImage, imageView, adapter.itemWidth);
			imageView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
