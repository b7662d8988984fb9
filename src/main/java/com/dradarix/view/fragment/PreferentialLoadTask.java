/*
 * Reloads the first page of special-offer projects for a PreferentialFragment, replacing the list
 * instead of appending to it. onPreExecute shows the fragment's shared progress dialog, and
 * doInBackground picks one of three queries: filter, default order or sorted. onPostExecute
 * dismisses the dialog and resets offset. It then sets totalCount, loadedCount, the count label
 * and a new adapter, and rebuilds dataList as map markers. A "Totals" that is empty, "null" or "0"
 * switches to the empty state instead.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.R;
import com.dradarix.adapter.PreferentialListAdapter;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.bean.PreferentialBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/** 根据条件获取数据 */
class PreferentialLoadTask extends AsyncTask<Void, Void, JSONObject> {
	/**
	 * tabType and subType stay 0 here, so any mode other than 3 falls into the default-order
	 * branch.
	 */
	public PreferentialLoadTask(final PreferentialFragment _fragment, int mode) {
		fragment = _fragment;
		this.mode = mode;
	}

	public PreferentialLoadTask(final PreferentialFragment _fragment,
			int tabType, int subType) {
		fragment = _fragment;
		this.tabType = tabType;
		this.subType = subType;
	}

	@Override
	protected JSONObject doInBackground(final Void... params) {
		JSONObject result = null;
		try {
			// Every branch requests offset start: "0" here, the next page's offset in
			// PreferentialListMoreTask.
			if (mode == 3) {
				// Mode 3 without a filter makes no request; the null result then only dismisses
				// the dialog.
				if (fragment.filter != null) {
					result = fragment.dataManager
							.getSpecialList(new StringBuilder()
									.append(UserPrefs
											.getCityId(fragment.getActivity()))
									.toString(), null, null,
									LocationState.latitude, LocationState.longitude,
									fragment.filter.getPriceCode(), fragment.filter
											.getAreaCode(), fragment.filter
											.getSubWayCode(), fragment.filter
											.getSchoolCode(), fragment.filter
											.getHouseTypeCode(),
									fragment.filter.getSaleStateCode(), start,
									new StringBuilder()
											.append(fragment.pageSize).toString(),
									"1", AppUtil.getDeviceId(fragment.getActivity()),
									fragment.filter.getPropertyTypeCode());
				}
			} else if (tabType == 0 || subType == 0) {
				// 默认排序
				result = fragment.dataManager
						.getSpecialList(new StringBuilder()
								.append(UserPrefs.getCityId(fragment.getActivity()))
								.toString(), null, null,
								LocationState.latitude, LocationState.longitude, null,
								null, null, null, null, null, start,
								new StringBuilder().append(fragment.pageSize)
										.toString(), "1", AppUtil
										.getDeviceId(fragment.getActivity()), null);
			} else if (tabType != 0 && subType != 0) {
				// 排序
				int subTypeId = subType;
				// tabType is sent unchanged; the direction passes through for tab 2 and is flipped
				// otherwise. For example, tabType 1 with subType 2 sends "1" and "0".
				if (tabType == 2) {
					subTypeId = subType;
				} else {
					subTypeId = 2 - subType;
				}
				result = fragment.dataManager
						.getSpecialList(new StringBuilder()
								.append(UserPrefs.getCityId(fragment.getActivity()))
								.toString(),
								new StringBuilder().append(tabType).toString(),
								new StringBuilder().append(subTypeId).toString(),
								LocationState.latitude, LocationState.longitude,
								null, null, null, null, null, null, start,
								new StringBuilder().append(fragment.pageSize)
										.toString(), "1", AppUtil
										.getDeviceId(fragment.getActivity()), null);
			}
		} catch (final SystemException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		super.onPostExecute(result);
		// Dismisses before the null check, so every completed load closes the dialog that
		// onPreExecute showed.
		fragment.progressDialog.dismiss();
		try {
			if (result != null) {
				// offset is reset only on a non-null result, so a failed reload keeps the previous
				// paging position.
				fragment.offset = 0;// 重新加载时offset归零
				// The banner header goes in before the first adapter, also when that load is empty.
				if (fragment.listView.getAdapter() == null) {
					fragment.listView.addHeaderView(fragment.bannerContainer);
				}
				final String totalStr = result.getString("Totals");
				if (totalStr != null && !"".equals(totalStr)
						&& !"null".equals(totalStr) && !"0".equals(totalStr)) {
					fragment.totalCount = Integer.parseInt(totalStr);
					// Pull-to-load-more is hidden when everything fits in one page; for example
					// totalCount 8 with pageSize 10 disables it, and 25 enables it.
					if (fragment.totalCount < fragment.pageSize) {
						fragment.listView.setPullLoadEnable(false); // 设置加载更多显示
					} else {
						fragment.listView.setPullLoadEnable(true); // 设置加载更多显示
					}
					// 请求成功后判断totals
					if (fragment.totalCount > 0) {
						fragment.secondList = PreferentialBean
								.constructList(result.getJSONArray("ProjectList"));
						final String countLabelStr = "共" + fragment.totalCount
								+ "个楼盘";
						fragment.sortLabel.setText(countLabelStr);
					}
					// loadedCount restarts at the first page's size; when that page already holds
					// everything, for example 8 of 8, the no-more-data state shows at once.
					fragment.loadedCount = fragment.secondList.size();
					if (fragment.loadedCount == fragment.totalCount) {
						fragment.showNoMoreData();
					}
					fragment.adapter = new PreferentialListAdapter(
							fragment.getActivity(), fragment.secondList);
					fragment.listView.setAdapter(fragment.adapter);
					// Adds one map marker per loaded project; PreferentialMapClickListener passes these
					// markers to the map.
					if (fragment.totalCount > 0) {
						fragment.dataList.clear();
						for (int i = 0; i < fragment.secondList.size(); i++) {
							MapInfoBean infoBean = new MapInfoBean();
							infoBean.setInfoID(fragment.secondList.get(i)
									.getProjectID());
							infoBean.setInfoIcon(fragment.secondList.get(i)
									.getThumbnail());
							infoBean.setInfoName(fragment.secondList.get(i)
									.getProjectName());
							infoBean.setInfoPrice(fragment.secondList.get(i)
									.getProjectPrice());
							infoBean.setInfoDescription(fragment.secondList
									.get(i).getSpecialsInfo());
							infoBean.setInfoLat(fragment.secondList.get(i)
									.getLatitude());
							infoBean.setInfoLon(fragment.secondList.get(i)
									.getLongitude());
							fragment.dataList.add(infoBean);
						}
					}
				} else {
					// The empty state clears both lists and installs a fresh adapter, so rows and
					// markers from an earlier query do not linger.
					fragment.sortLabel.setText("暂无符合条件的数据！");
					fragment.secondList.clear();
					fragment.dataList.clear();
					fragment.adapter = new PreferentialListAdapter(
							fragment.getActivity(), fragment.secondList);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.listView.setPullLoadEnable(false); // 设置加载更多显示
					fragment.showNoMoreData();
				}
			}
		} catch (final SystemException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources().getString(
				R.string.loading));
		fragment.progressDialog.show();
	}

	int tabType = 0;

	int subType = 0;

	int mode = 0;

	String start = "0";

	final PreferentialFragment fragment;

}
