/*
 * Draws adapter items as a wheel centered on currentItem and shifted by scrollingOffset pixels; a
 * gesture detector takes the touches, and a Scroller plus WheelScrollHandler messages drive
 * animation. doScroll turns pixel movement into item changes and keeps the remainder in
 * scrollingOffset. justify starts a snap to the nearest item when motion ends.
 */
package com.dradarix.view.datetimepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示适配器的数据，拖动、快速滑动滚动，停下时对齐到一项
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int SCROLLING_DURATION = 400;
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	/** 文字大小（像素） */
	public int textSize = 24;

	WheelAdapter adapter;
	int currentItem;
	boolean cyclic;
	boolean isScrollingPerformed;
	/**
	 * Pixels the rows are drawn away from center; doScroll subtracts the whole items it consumes.
	 */
	int scrollingOffset;
	/**
	 * Scroller start value: the current offset in selectItem, 0 in justify.
	 */
	int lastScrollY;
	final Scroller scroller;
	final WheelScrollHandler animationHandler;

	private String label;
	private final List changingListeners = new ArrayList();
	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		selectItem(index, false);
	}

	/**
	 * 选中一项；animated时滚动过去
	 */
	public void selectItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Cyclic wrap: with 10 items, -1 becomes 9 and 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			scroller.forceFinished(true);
			lastScrollY = scrollingOffset;
			// Animates from the current offset to the target row: going from item 2 to item 5 at
			// offset 0 with textSize 24 scrolls 3*48 = 144 pixels.
			scroller.startScroll(0, lastScrollY, 0, (index - currentItem) * getItemHeight() - lastScrollY, SCROLLING_DURATION);
			setNextMessage(0);
			startScrolling();
		} else {
			int old = currentItem;
			currentItem = index;
			for (int i = 0; i < changingListeners.size(); i++) {
				((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/**
	 * 第index项的文字；循环时下标取模，越界返回null
	 */
	public String getItemText(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if ((index < 0 || index >= count) && !cyclic) {
			return null;
		}
		return adapter.getItem((index % count + count) % count);
	}

	int getItemHeight() {
		return textSize * 2;
	}

	void clearMessages() {
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	/** 0滚动，1对齐 */
	void setNextMessage(int message) {
		// Both kinds are cleared so only one animation step is pending.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	void startScrolling() {
		isScrollingPerformed = true;
	}

	void finishScrolling() {
		isScrollingPerformed = false;
		invalidate();
	}

	/** 滚动结束后对齐到最近的一项 */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// Moving on to the neighbor past half a row needs that neighbor to exist, unless the wheel
		// is cyclic.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		if ((cyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
			// With 48-pixel rows, offset 30 becomes 30 - 49 = -19, while offset 20 is kept.
			offset += offset < 0 ? itemHeight + MIN_DELTA_FOR_SCROLLING : -(itemHeight + MIN_DELTA_FOR_SCROLLING);
		}
		// Offsets of one pixel or less finish at once without animation.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(1);
		} else {
			finishScrolling();
		}
	}

	/** 按像素滚动，越过整项时改变当前项 */
	void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Whole rows crossed, truncated toward zero: offset 100 with 48-pixel rows gives 2, and
		// -100 gives -2.
		int items = scrollingOffset / itemHeight;
		int pos = currentItem - items;
		int count = adapter.getItemsCount();
		if (cyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0) {
			items = currentItem;
			pos = 0;
		} else if (pos >= count) {
			items = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			selectItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - items * itemHeight;
		// An offset beyond the view height folds back into the range from one to two view heights.
		if (getHeight() > 0 && scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int maxLength = adapter == null ? 2 : adapter.getMaximumLength();
		// Width allows three more digit widths than the longest item, assuming two characters
		// without an adapter; height asks for five rows.
		int width = (int) paint.measureText("0") * (maxLength + 3);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		int center = getHeight() / 2;
		paint.setTextSize(textSize);
		paint.setColor(0xFFDDEEFF);
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
		// Ascent is negative, so subtracting half of ascent plus descent centers the text
		// vertically on the row.
		float baseline = center + scrollingOffset - (paint.ascent() + paint.descent()) / 2;
		// Rows -3 to 3 are drawn, one more than visible on each side, so rows shifted in by the
		// offset appear.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = getItemText(currentItem + i);
			if (text != null) {
				paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(i == 0 && label != null ? text + label : text, getWidth() / 2, baseline + i * itemHeight, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release the gesture detector does not consume triggers justify; every event is claimed
		// by returning true.
		if (adapter != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}
}
