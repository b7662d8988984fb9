/*
 * Lets a GridView inside a scrolling parent measure to the full height of all its rows.
 */
package com.dradarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行、自身不滚动的GridView（放在ListView中）
 */
public class GridViewInListView extends GridView {

	public GridViewInListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The AT_MOST bound is far taller than any screen. Shifting MAX_VALUE right by 2 keeps the
		// size within the 30 bits a measure spec leaves beside its mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
