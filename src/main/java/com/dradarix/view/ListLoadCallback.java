package com.dradarix.view;

/**
 * RefreshListView的下拉刷新和加载更多回调
 */
public interface ListLoadCallback {

	void onRefresh();

	/**
	 * @param id the id given to RefreshListView.setListLoadCallback
	 */
	void onLoadMore(int id);
}
