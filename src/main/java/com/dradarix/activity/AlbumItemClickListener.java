/*
 * Handles a tap on one album thumbnail. It saves the thumbnail's index as the activity's current
 * index, highlights that thumbnail and moves the main list to the same row.
 */
package com.dradarix.activity;

import android.view.View;

/**
 * 缩略图点击监听器
 */
class AlbumItemClickListener implements View.OnClickListener {
	final DetailShowImageInAlbumActivity activity;
	
    /**
     * Index of the thumbnail this listener was built for; it is fixed when the listener is
     * created.
     */
    private final int position;

    AlbumItemClickListener(DetailShowImageInAlbumActivity activity, int pos) {
    	this.activity = activity;
        position = pos;
    }

    @Override
    public void onClick(View v) {
    	activity.baseIndex = position;
        activity.highlightThumb(activity.baseIndex);
        activity.typeList.setSelection(activity.baseIndex);
    }
}
