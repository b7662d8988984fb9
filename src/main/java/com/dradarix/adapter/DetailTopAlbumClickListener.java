/*
 * Starts DetailShowImageInAlbumActivity when a top pager page is clicked. It passes the adapter's
 * images list and, as the index, the typePosition of the bean at this page's position in
 * imageBeans.
 */
package com.dradarix.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.dradarix.activity.DetailShowImageInAlbumActivity;
import com.dradarix.bean.DetailImageInfoBean;

class DetailTopAlbumClickListener implements View.OnClickListener{
	final DetailTopViewPagerAdapter adapter;
	private final int position;

	DetailTopAlbumClickListener(DetailTopViewPagerAdapter detailTopViewPagerAdapter, int position) {
		adapter = detailTopViewPagerAdapter;
		this.position = position;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// The position is fixed when the listener is built, so each page needs its own listener.
		adapter.context.startActivity(new Intent(adapter.context, DetailShowImageInAlbumActivity.class).
				putExtra("detail_images_bean_list", adapter.images).
				putExtra("detail_image_index", ((DetailImageInfoBean) adapter.imageBeans.get(position)).getTypePosition()));
	}
}
