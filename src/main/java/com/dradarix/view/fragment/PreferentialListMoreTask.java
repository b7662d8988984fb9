/*
 * Reuses the parent's request with start read from fragment.offset when the task is built, not
 * when it runs. The result is appended to secondList, and the adapter is refreshed.
 */
package com.dradarix.view.fragment;

import com.dradarix.bean.PreferentialBean;
import com.dradarix.config.SystemException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 加载更多优惠楼盘：与PreferentialLoadTask同样的条件，从fragment.offset开始，追加到列表 */
class PreferentialListMoreTask extends PreferentialLoadTask {

	PreferentialListMoreTask(final PreferentialFragment _fragment, int mode) {
		super(_fragment, mode);
		start = String.valueOf(fragment.offset);
	}

	PreferentialListMoreTask(final PreferentialFragment _fragment, int tabType, int subType) {
		super(_fragment, tabType, subType);
		start = String.valueOf(fragment.offset);
	}

	/**
	 * Overridden with no body, so nothing the parent does before loading runs for a load-more.
	 */
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		// The load-more footer stops whatever the result, a failed request included.
		fragment.listView.stopLoadMore();
		if (result != null) {
			try {
				final List<PreferentialBean> resultList = PreferentialBean
						.constructList(result.getJSONArray("ProjectList"));
				if (resultList != null) {
					fragment.loadedCount += resultList.size();
					// Only an exact match shows the end of data: 20 loaded of a total of 20 does,
					// 25 of 20 would not.
					if (fragment.loadedCount == fragment.totalCount) {
						fragment.showNoMoreData();
					}
					fragment.secondList.addAll(resultList);
					fragment.adapter.notifyDataSetChanged();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
