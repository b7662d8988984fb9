/*
 * When run, scrolls the activity's thumbnail scroll view to a fixed point. It then shows or hides
 * the previous and next arrows, depending on whether the strip can still scroll left or right.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.ImageView;

import com.dradarix.R;

/**
 * 滚动到指定x、y处
 *
 */
class AlbumScrollRunnable implements Runnable {
	final DetailShowImageInAlbumActivity activity;
	
	private final int scrollX;
	private final int scrollY;
	
	/**
	 * @param scrollX 滚动到指定x处
	 * @param scrollY 滚动到指定y处
	 */
	AlbumScrollRunnable(DetailShowImageInAlbumActivity activity, int scrollX, int scrollY){
		this.activity = activity;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
	}
	
	@Override
	public void run() {
		activity.thumbScroll.scrollTo(scrollX, scrollY);
        View mContainer = activity.thumbScroll.getChildAt(0);
        // The arrows are based on the scroll position read back from the view, not on the
        // requested scrollX.
        if (activity.thumbScroll.getScrollX() <= 0) {
        	//隐藏左按钮
        	((ImageView)activity.findViewById(R.id.prevGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示左按钮
        	((ImageView)activity.findViewById(R.id.prevGallery)).setVisibility(View.VISIBLE);
        }
        
        // The next arrow is hidden once the right edge of the visible window reaches the first
        // child's measured width. For example, with content 600 wide, a view 320 wide and a scroll
        // of 280, the test is 600 <= 600, so the arrow hides.
        if (mContainer.getMeasuredWidth() <= activity.thumbScroll.getScrollX() + activity.thumbScroll.getWidth()) {
        	//隐藏右按钮      	
        	((ImageView)activity.findViewById(R.id.nextGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示右箭头
        	((ImageView)activity.findViewById(R.id.nextGallery)).setVisibility(View.VISIBLE);
        }
	}
}
