/*
 * Posted by AlbumScrollListener for each step of its width sum. It scrolls the thumbnail strip to
 * the given point, then shows or hides the previous and next arrows based on the view's own scroll
 * position. The arrow logic is the same as in AlbumScrollRunnable and ScrollResetRunnable.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.ImageView;

import com.dradarix.R;

/**
 * 滚动到指定x、y处
 */
class ScrollToRunnable implements Runnable {
	final AlbumScrollListener scrollListener;
	
	private final int scrollX;
	private final int scrollY;
	
	/**
	 * @param scrollX 滚动到指定x处
	 * @param scrollY 滚动到指定y处
	 */
	ScrollToRunnable(AlbumScrollListener scrollListener, int scrollX, int scrollY){
		this.scrollListener = scrollListener;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
	}
	
	@Override
	public void run() {
		scrollListener.activity.thumbScroll.scrollTo(scrollX, scrollY);
        View mContainer = scrollListener.activity.thumbScroll.getChildAt(0);
        // The previous arrow shows only when the strip is scrolled past its left edge.
        if (scrollListener.activity.thumbScroll.getScrollX() <= 0) {
        	//隐藏左按钮
        	((ImageView)scrollListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示左按钮
        	((ImageView)scrollListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.VISIBLE);
        }
        
        // The next arrow hides when scrollX plus the visible width reaches the child's width. With
        // a child 900 wide and a view 300 wide, scrollX 600 gives 900 <= 900 and hides it, while
        // scrollX 500 shows it.
        if (mContainer.getMeasuredWidth() <= scrollListener.activity.thumbScroll.getScrollX() + scrollListener.activity.thumbScroll.getWidth()) {
        	//隐藏右按钮      	
        	((ImageView)scrollListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.INVISIBLE);
        } else {
        	//显示右箭头
        	((ImageView)scrollListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.VISIBLE);
        }
	}
}
