package com.dradarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes a drag only when it is more vertical than horizontal, so a ViewPager
 * inside it still gets the sideways swipes.
 */
public class ScrollViewIncludeViewPager extends ScrollView {

	private float downX;

	private float downY;

	public ScrollViewIncludeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
