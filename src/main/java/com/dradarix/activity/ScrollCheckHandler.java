/*
 * Polls the thumbnail scroll view until it stops moving, then sets the visibility of the previous
 * and next arrows. Each message carries the scroll view. If its scroll position matches
 * AlbumTouchListener.lastScrollX, the strip counts as stopped. Otherwise the handler queues the
 * same check again and saves the new position, so polling continues until two checks in a row see
 * the same scrollX.
 */
package com.dradarix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.dradarix.R;

/**
 * 处理函数，检测是否已经停止
 */
class ScrollCheckHandler extends Handler {
	final AlbumTouchListener touchListener;
	
	ScrollCheckHandler(AlbumTouchListener touchListener) {
		this.touchListener = touchListener;
	}	

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		View scrollView = (View) msg.obj;

		// Messages with any other what-code pass through with no effect.
		if (msg.what == touchListener.scrollCheckWhat) {
			// Stopped means the position equals the one saved at the previous check. The first
			// check compares against whatever lastScrollX holds, which starts at 0.
			if (touchListener.lastScrollX == scrollView.getScrollX()) {
				//停止，判断隐藏合适的箭头
				View mContainer = touchListener.activity.thumbScroll.getChildAt(0);
		        if (touchListener.activity.thumbScroll.getScrollX() <= 0) {
		        	//隐藏左按钮
		        	((ImageView)touchListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.INVISIBLE);
		        } else {
		        	//显示左按钮
		        	((ImageView)touchListener.activity.findViewById(R.id.prevGallery)).setVisibility(View.VISIBLE);
		        }
		        
		        // Hides the next arrow once the visible right edge reaches the content width, the
		        // same test the scroll runnables use.
		        if (mContainer.getMeasuredWidth() <= touchListener.activity.thumbScroll.getScrollX() + touchListener.activity.thumbScroll.getWidth()) {
		        	//隐藏右按钮      	
		        	((ImageView)touchListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.INVISIBLE);
		        } else {
		        	//显示右箭头
		        	((ImageView)touchListener.activity.findViewById(R.id.nextGallery)).setVisibility(View.VISIBLE);
		        }
			} else {
				//未停止，继续检测
	            touchListener.scrollHandler.sendMessageDelayed(touchListener.scrollHandler.obtainMessage(touchListener.scrollCheckWhat, msg.obj), 1);
	            // Saved after the next check is queued; that check runs at least 1 ms later and
	            // compares against this value.
	            touchListener.lastScrollX = scrollView.getScrollX();
			}
		}
	}
}
