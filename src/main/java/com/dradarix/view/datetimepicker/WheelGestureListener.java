/*
 * Turns touch gestures into WheelView scrolling: drags scroll the wheel directly, flings start the
 * wheel's scroller and its message loop, and a touch during scrolling halts the running motion.
 */
package com.dradarix.view.datetimepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
* 通过触摸手势滚动轮子
*/
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;
	
	WheelGestureListener(WheelView wheelview) {
		super();
		wheel = wheelview;
	}
	
	public boolean onDown(MotionEvent motionevent) {
		// Returns true only while scrolling, so stopping the motion consumes the touch.
		if (wheel.isScrollingPerformed) {
			wheel.scroller.forceFinished(true);
			wheel.clearMessages();
			return true;
		}
		else {
			return false;
		}
	}

	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float distanceX, float distanceY) {
		// Absolute scroll position in pixels, the base from which the scroller's Y values are
		// measured.
		wheel.lastScrollY = wheel.scrollingOffset + wheel.currentItem * wheel.getItemHeight();
		int i;
		int j;
		// Cyclic wheels fling without limit; the others stay between 0 and the total item height.
		if (wheel.cyclic)
			i = 0x7fffffff;
		else
			i = wheel.adapter.getItemsCount() * wheel.getItemHeight();
		if (wheel.cyclic)
			j = -i;
		else
			j = 0;
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -distanceY / 2, 0, 0, j, i);
		// Starts WheelScrollHandler with message 0, which makes it justify the wheel when the
		// fling ends.
		wheel.setNextMessage(0);
		return true;
	}

	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float distanceX, float distanceY) {
		wheel.startScrolling();
		wheel.doScroll((int) -distanceY);
		return true;
	}
}
