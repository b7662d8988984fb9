/*
 * Closes the album image screen by finishing its activity when the attached view is clicked.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 返回点击监听器
 *
 */
class CloseClickListener implements View.OnClickListener {
	final DetailShowImageInAlbumActivity activity;
	
	CloseClickListener(DetailShowImageInAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
