package com.dradarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Side-menu shell: the left view lies under the center view, which slides right by the menu width
 * (nine tenths of the width, as LeftFragment sizes its content) to show it. Horizontal drags move
 * the center view; a child that calls requestDisallowInterceptTouchEvent keeps its drags.
 */
public class SlidingMenu extends FrameLayout {
	private View centerView;
	private final int touchSlop;
	private float downX, downY, downOffset;
	private boolean dragging, open;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setLeftView(View view) {
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private int menuWidth() {
		return getWidth() * 9 / 10;
	}

	public void toggle() {
		slide(!open);
	}

	private void slide(boolean toOpen) {
		open = toOpen;
		centerView.animate().translationX(open ? menuWidth() : 0).setDuration(250).start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downOffset = centerView.getTranslationX();
			dragging = false;
			// a touch on the uncovered part of the open center view closes or drags it
			return open && downX > downOffset;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			dragging = dragging || Math.abs(ev.getX() - downX) > touchSlop;
			if (dragging) {
				centerView.setTranslationX(Math.max(0, Math.min(menuWidth(), downOffset + ev.getX() - downX)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			slide(dragging && centerView.getTranslationX() > menuWidth() / 2);
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
