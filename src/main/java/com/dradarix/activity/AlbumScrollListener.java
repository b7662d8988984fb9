/*
 * When the album list stops scrolling, this listener brings the thumbnail strip in line with it.
 * The first visible list row is highlighted among the thumbnails. Then runnables posted to the
 * strip's scroll view either reset it to the start or move it past the widths of all earlier
 * thumbnails.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 相册列表滚动监听，滚动停止时同步缩略图
 */
class AlbumScrollListener implements AbsListView.OnScrollListener {
	final DetailShowImageInAlbumActivity activity;
	
	AlbumScrollListener(DetailShowImageInAlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: //滑动停止，此时获取可视列表位置
			// Only the first visible row counts, so a half-scrolled row at the top still decides
			// which thumbnail is highlighted.
			int position = activity.typeList.getFirstVisiblePosition();
			activity.highlightThumb(position); 
			
			//缩略图容器的左、上位置
			int thumbContainerActualLeft = activity.thumbContainer.getLeft();
			int thumbContainerActualTop = activity.thumbContainer.getTop();
			
	        //滚动
			if (position == 0) {
				//滚动到最左
				activity.thumbScroll.post(new ScrollResetRunnable(this));
			} else {
				//滚到合适位置
				int everyWidthSoFar = 0;
				// One scroll is posted for each earlier thumbnail, each carrying the running width
				// sum, so the last one posted lands past all of them. For example, widths 80 and
				// 100 at position 2 post x = left+80 and then x = left+180.
				for (int i = 0; i < position; i++) {
					View v = (View) activity.thumbViews.get(i);
					int vWidth = activity.measureWidth(v);
					everyWidthSoFar += vWidth;
					activity.thumbScroll.post(new ScrollToRunnable(this, thumbContainerActualLeft + everyWidthSoFar, thumbContainerActualTop));
				}
			}
			break;
		default:
			break;
		}
	}

}
