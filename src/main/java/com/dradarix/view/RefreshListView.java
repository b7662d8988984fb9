/*
 * Turns downward drags at the top into a growing header, whose height lives in the header text's
 * layout params. Reaching the bottom during a scroll, or tapping the footer, becomes a load-more
 * request. Touch handling, the scroll callbacks and the public stop and reset methods share the
 * flags refreshing, loading and noMore, and showFooter re-renders the footer after each change to
 * them. The caller answers onRefresh with stopRefresh. A load ends when the adapter reports a
 * change or stopLoadMore is called.
 */
package com.dradarix.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、滑到底部加载更多的ListView。位置0是自身的下拉头，底部是不可选的加载更多行。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private final TextView headerText;
	private final TextView footerText;
	private final int refreshHeight;
	private ListLoadCallback callback;
	private int callbackId;
	private boolean footerAdded, pullLoad = true, refreshing, loading, noMore;
	private int scrollState = SCROLL_STATE_IDLE;
	private float lastY = -1;
	private String refreshTime = "";

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The release threshold is 60dp, for example 120px at density 2.
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		LinearLayout header = new LinearLayout(context);
		// Bottom gravity keeps the text at the lower edge of the header as it grows.
		header.setGravity(Gravity.BOTTOM);
		// Starts at height 0, so the header stays hidden until it is dragged.
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		// The footer is at least 45dp tall, three quarters of the threshold.
		footerText.setMinHeight(refreshHeight * 3 / 4);
		footerText.setOnClickListener(this);
		super.setOnScrollListener(this);
		showFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer row is added only once, and before the adapter is passed to super, so it sits
		// after the rows.
		if (!footerAdded) {
			footerAdded = true;
			LinearLayout footer = new LinearLayout(getContext());
			footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			addFooterView(footer, null, false);
		}
		if (adapter != null) {
			// rows that arrive end a running load-more, so the next page can be asked for
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					// Any data change ends a running load, whatever caused the change.
					if (loading) {
						stopLoadMore();
					}
				}
			});
		}
		super.setAdapter(adapter);
	}

	public void setListLoadCallback(ListLoadCallback callback, int id) {
		this.callback = callback;
		callbackId = id;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		// GONE hides the text, and loadMore also refuses to run while loading is disabled.
		footerText.setVisibility(enable ? VISIBLE : GONE);
	}

	/** 下拉头收起 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	/** 结束正在进行的加载更多，保留"没有更多"状态 */
	public void stopLoadMore() {
		loading = false;
		showFooter();
	}

	/** 没有更多数据：底部显示提示，不再加载 */
	public void setNoMoreData() {
		noMore = true;
		loading = false;
		showFooter();
	}

	/** 底部恢复为"加载更多" */
	public void resetLoadMore() {
		noMore = false;
		showFooter();
	}

	public void updateRefreshTime() {
		refreshTime = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
		showHeader();
	}

	private void showFooter() {
		footerText.setText(loading ? "正在加载..." : noMore ? "没有更多了" : "查看更多");
	}

	private void showHeader() {
		// Switches to the release wording once the header has been dragged past the threshold.
		String state = refreshing ? "正在刷新..." : headerText.getLayoutParams().height > refreshHeight ? "松开刷新" : "下拉刷新";
		headerText.setText(refreshTime.length() == 0 ? state : state + "\n最后更新：" + refreshTime);
	}

	private void setHeaderHeight(int height) {
		// Negative heights are clamped to 0.
		headerText.getLayoutParams().height = Math.max(height, 0);
		headerText.requestLayout();
		showHeader();
	}

	private void loadMore() {
		// Only one load runs at a time; there is no request while loading, after the end of the
		// data, while disabled, or without a callback.
		if (pullLoad && !loading && !noMore && callback != null) {
			loading = true;
			showFooter();
			callback.onLoadMore(callbackId);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = headerText.getLayoutParams().height;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A second finger resets the reference point, so the next move counts as 0 instead of
			// jumping.
			lastY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getY() - lastY;
			lastY = ev.getY();
			// Upward moves only shrink a header that is already open; at height 0 only downward
			// moves count.
			if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				// The drag is damped: a 90px finger move grows the header by 50px.
				setHeaderHeight(height + (int) (dy / 1.8f));
				// Keeps the first row, the header, pinned at the top while it grows.
				setSelection(0);
			}
			break;
		// Up, cancel and any other action end the drag.
		default:
			lastY = -1;
			if (!refreshing && height > 0) {
				// On release past the threshold, the header snaps to the threshold height and the
				// end-of-data state is reset for the new content.
				if (height > refreshHeight && callback != null) {
					refreshing = true;
					noMore = false;
					loading = false;
					showFooter();
					setHeaderHeight(refreshHeight);
					callback.onRefresh();
				} else {
					// On release short of the threshold, or without a callback, the header
					// collapses.
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Idle is excluded because onScroll also fires after layout. The condition holds once the
		// last item, the footer, is visible; for example, first 8 plus 5 visible reaches a total
		// of 13.
		if (scrollState != SCROLL_STATE_IDLE && first + visible >= total) {
			loadMore();
		}
	}

	@Override
	public void onClick(View v) {
		// A tap on the footer loads under the same rules as scrolling does.
		loadMore();
	}
}
