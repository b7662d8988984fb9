/*
 * Starts a scroll-stop check when a finger lifts off the thumbnail scroll view. It queues a
 * message for ScrollCheckHandler, which compares scroll positions over time using the shared
 * lastScrollX.
 */
package com.dradarix.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 缩略图ScrollView滑动监听
 * 
 * @Description 手指离开屏幕时开始检测滚动是否停止，停止后更新左右箭头的显示
 *
 */
class AlbumTouchListener implements View.OnTouchListener {
	final DetailShowImageInAlbumActivity activity;
	
	Handler scrollHandler;
	int lastScrollX = 0;
	/**
	 * 滚动检测消息标识
	 */
	int scrollCheckWhat = -9983761;
	
	AlbumTouchListener(DetailShowImageInAlbumActivity activity){
		this.activity = activity;
		this.lastScrollX = 0;
		this.scrollCheckWhat = -9983761;
		this.scrollHandler = new ScrollCheckHandler(this);
	}
	
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

            // Sends the touched view with the marker what-code after 5 ms. Returning false leaves
            // the view's own touch handling in place.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, v), 5);

			break;
		}
		return false;
	}

}
