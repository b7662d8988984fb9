/*
 * Fetches the next page of filter results for FilterResultActivity and appends it to the list that
 * FilterFirstLoadTask built. The query uses the activity's searchType, offset and pageSize. When
 * it is done it stops the list's load-more indicator and advances loadedPages, so loading can end
 * once every result is present.
 */
package com.dradarix.activity;

import android.os.AsyncTask;

import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FilterMoreLoadTask extends AsyncTask<Void, Void, JSONObject> {
	
	final FilterResultActivity activity;
	
	FilterMoreLoadTask(FilterResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs the same three queries as the first load, but starts from activity.offset instead of
	 * "0". The offset is moved back only when the request fails.
	 */
	protected JSONObject requestNextPage(Void... params) {
		try {
			// The three cases match FilterFirstLoadTask's queries, with activity.offset in place
			// of the fixed "0". Any other searchType returns null and takes the failure path
			// below.
			switch (activity.searchType) {
			case 0:
				return activity.helper.listByFeature(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude, null,
						null, null, null, null, null, activity.offset + "", activity.pageSize
								+ "", "1", activity.featureId,
						AppUtil.getDeviceId(activity));
			case 1:
				return activity.helper.getNewHouseList(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude,
						activity.searchBean.getPriceCode(), activity.searchBean.getAreaCode(),
						activity.searchBean.getSubWayCode(), activity.searchBean.getSchoolCode(),
						activity.searchBean.getHouseTypeCode(), activity.offset + "", activity.pageSize
								+ "", "1", AppUtil
								.getDeviceId(activity), activity.searchBean.getPropertyTypeCode());
			case 2:
				return activity.helper.getSpecialList(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude,
						activity.searchBean.getPriceCode(), activity.searchBean.getAreaCode(),
						activity.searchBean.getSubWayCode(), activity.searchBean.getSchoolCode(),
						activity.searchBean.getHouseTypeCode(), activity.searchBean.getSaleStateCode(),
						activity.offset + "", activity.pageSize + ""
								, "1", AppUtil
								.getDeviceId(activity), activity.searchBean.getPropertyTypeCode());
			}
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void handleNextPage(JSONObject result) {
		super.onPostExecute(result);
		// The load-more spinner is stopped before any parsing, so it ends even when the result is
		// null or malformed.
		activity.listView.stopLoadMore();
		if (result != null) {
			try {
				List<ProjectInfoBean> nextList = ProjectInfoBean
						.constructList(result
								.getJSONArray("ProjectList"));
				if (nextList != null) {
					// Example: totalPages 25 with 10 loaded; a page of 10 gives 20, then a page of
					// 5 gives 25, which matches and calls finishRefresh.
					activity.loadedPages += nextList.size();
					if (activity.loadedPages == activity.totalPages) {
						activity.finishRefresh();
					}
					// New items are appended to the adapter's list and the adapter is notified, so
					// the rows show without building a new adapter. A parse exception is thrown
					// before any of this, so it leaves the list and counters unchanged.
					activity.resultList.addAll(nextList);
					activity.resultAdapter.notifyDataSetChanged();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A failed request gives its page back, so the next load-more asks for it again.
			activity.offset -= 10;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleNextPage(result);
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return requestNextPage(params);
	}
}
