/*
 * Posted by AlbumScrollListener when the first list row is visible. It scrolls the thumbnail strip
 * back to its origin, then updates the previous and next arrows from the resulting position and
 * the first child's measured width.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.ImageView;

import com.dradarix.R;

/**
 * 滚动重置至(0,0)
 */
class ScrollResetRunnable implements Runnable {
	final AlbumScrollListener scrollListener;
	
	ScrollResetRunnable(AlbumScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}
	
	@Override
	public void run() {
		scrollListener.activity.thumbScroll.scrollTo(0, 0);
        View mContainer = scrollListener.activity.thumbScroll.getChildAt(0);
        // The position is read back from the view rather than assumed to be 0, so the previous
        // arrow follows what the view reports.
        if (scrollListener.activity.thumbScroll.getScrollX() <= 0) {
        	//隐藏左按钮
        	((ImageView)scrollListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示左按钮
        	((ImageView)scrollListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.VISIBLE);
        }

        // Even at the origin, the next arrow hides when the whole strip fits, for example content
        // 300 wide inside a view 320 wide.
        if (mContainer.getMeasuredWidth() <= scrollListener.activity.thumbScroll.getScrollX() + scrollListener.activity.thumbScroll.getWidth()) {
        	//隐藏右按钮      	
        	((ImageView)scrollListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示右箭头
        	((ImageView)scrollListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.VISIBLE);
        }
	}
}
