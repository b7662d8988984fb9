/*
 * Fetches the next page of new-house projects for a NewFragment and appends it to the fragment's
 * list. The mode constructor selects the filter query (mode 4), and the tab/sub constructor
 * selects default or sorted order. Both request the page at fragment.offset with
 * fragment.pageSize. onPostExecute stops the list's load-more spinner, adds the new beans to
 * dataList and refreshes the adapter. It shows the no-more-data state once loadedCount reaches
 * totalCount.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;

import com.dradarix.bean.NewHouseBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取新房数据 */
class NewHouseLoadTask extends AsyncTask<Void, Void, JSONObject> {
	public NewHouseLoadTask(final NewFragment _fragment, int mode) {
		fragment = _fragment;
		this.mode = mode;
	}

	public NewHouseLoadTask(final NewFragment _fragment, int tabType,
			int subType) {
		fragment = _fragment;
		this.tabType = tabType;
		this.subType = subType;
	}

	@Override
	protected JSONObject doInBackground(final Void... params) {
		JSONObject result = null;
		try {
			// With mode 4 but no filter set, no request is made and result stays null, so
			// onPostExecute only stops the spinner.
			if (mode == 4) {
				if (fragment.filter != null) {
					result = fragment.dataManager
							.getNewHouseList(new StringBuilder()
									.append(UserPrefs
											.getCityId(fragment.getActivity()))
									.toString(), null, null,
									LocationState.latitude, LocationState.longitude,
									fragment.filter.getPriceCode(), fragment.filter
											.getAreaCode(), fragment.filter
											.getSubWayCode(), fragment.filter
											.getSchoolCode(), fragment.filter
											.getHouseTypeCode(),
									new StringBuilder()
											.append(fragment.offset).toString(),
									new StringBuilder()
											.append(fragment.pageSize).toString(),
									"1", AppUtil.getDeviceId(fragment.getActivity()),
									fragment.filter.getPropertyTypeCode());
				}
			} else if (tabType == 0 || subType == 0) {
				//默认排序
				result = fragment.dataManager
						.getNewHouseList(new StringBuilder()
								.append(UserPrefs.getCityId(fragment.getActivity())).toString(),
								null, null, LocationState.latitude, LocationState.longitude,
								null, null, null, null, null,
								new StringBuilder().append(fragment.offset)
										.toString(), new StringBuilder()
										.append(fragment.pageSize).toString(),
								"1", AppUtil.getDeviceId(fragment.getActivity()), null);
			} else {
				// 排序
				int subTypeId = subType;
				// The sort field sent is tabType - 1; the direction passes through for tab 3 and
				// is flipped otherwise. For example, tabType 2 with subType 2 sends "1" and "0",
				// while tabType 3 with subType 2 sends "2" and "2".
				if (tabType == 3) {
					subTypeId = subType;
				} else {
					subTypeId = 2 - subType;
				}
				result = fragment.dataManager
						.getNewHouseList(new StringBuilder()
										.append(UserPrefs.getCityId(fragment.getActivity()))
										.toString(),
								new StringBuilder()
										.append(tabType - 1).toString(),
								new StringBuilder().append(subTypeId).toString(),
									LocationState.latitude,
									LocationState.longitude, null, null, null, null, null,
								new StringBuilder()
										.append(fragment.offset).toString(),
								new StringBuilder()
										.append(fragment.pageSize).toString(),
								"1", AppUtil.getDeviceId(fragment.getActivity()), null);
			}
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		super.onPostExecute(result);
		fragment.listView.stopLoadMore();
		if (result != null) {
			try {
				final List<NewHouseBean> resultList = NewHouseBean
						.constructList(result.getJSONArray("ProjectList"));
				if (resultList != null) {
					fragment.loadedCount += resultList.size();
					// Counts add up across pages and the end state needs an exact match; for
					// example pages of 20, 20 and 5 reach a totalCount of 45.
					if (fragment.loadedCount == fragment.totalCount) {
						fragment.showNoMoreData();
					}
					fragment.dataList.addAll(resultList);
					fragment.adapter.notifyDataSetChanged();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * tabType and subType stay 0 when the mode constructor is used, so any mode other than 4 falls
	 * into the default-order branch.
	 */
	int tabType = 0;

	int subType = 0;

	final NewFragment fragment;

	int mode = 0;

}
