/*
 * Loads the first page of filter results in the background and fills the result list of
 * FilterResultActivity. onPreExecute shows the shared progress dialog, and doInBackground picks
 * one of three queries by searchType. onPostExecute dismisses the dialog and resets offset,
 * counters and adapter from the JSON. FilterMoreLoadTask later advances the same counters on the
 * activity.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dradarix.R;
import com.dradarix.adapter.HistoryAdapter;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class FilterFirstLoadTask extends AsyncTask<Void, Void, JSONObject> {
	
	final FilterResultActivity activity;
	
	FilterFirstLoadTask(FilterResultActivity activity) {
		this.activity = activity;
	}

	protected JSONObject requestFirstPage(Void... params) {
		try {
			// searchType 0 lists by featureId with no filter codes, 1 queries new houses and 2
			// queries special listings, both using the codes from searchBean. Any other value
			// returns null, so only the dialog is dismissed.
			switch (activity.searchType) {
			case 0:
				return activity.helper.listByFeature(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude, null,
						null, null, null, null, null, "0", activity.pageSize
								+ "", "1", activity.featureId,
						AppUtil.getDeviceId(activity));
			case 1:
				return activity.helper.getNewHouseList(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude,
						activity.searchBean.getPriceCode(), activity.searchBean.getAreaCode(),
						activity.searchBean.getSubWayCode(), activity.searchBean.getSchoolCode(),
						activity.searchBean.getHouseTypeCode(), "0", activity.pageSize
								+ "", "1", AppUtil
								.getDeviceId(activity), activity.searchBean.getPropertyTypeCode());
			case 2:
				return activity.helper.getSpecialList(
						UserPrefs.getCityId(activity) + "", null, null,
						LocationState.latitude, LocationState.longitude,
						activity.searchBean.getPriceCode(), activity.searchBean.getAreaCode(),
						activity.searchBean.getSubWayCode(), activity.searchBean.getSchoolCode(),
						activity.searchBean.getHouseTypeCode(), activity.searchBean.getSaleStateCode(),
						"0", activity.pageSize + ""
								, "1", AppUtil
								.getDeviceId(activity), activity.searchBean.getPropertyTypeCode());
			}
		} catch (SystemException e) {
			// On a SystemException the trace is printed and null is returned, which
			// handleFirstPage treats as no result.
			e.printStackTrace();
		}
		return null;
	}

	protected void handleFirstPage(JSONObject result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			try {
				activity.offset = 0;
				// Totals is parsed only when it is a non-empty string other than "null"; otherwise
				// totalPages keeps its current value. Despite its name, it is compared with item
				// counts, not page counts.
				String totals = result.getString("Totals");
				if (null != totals && !"".equals(totals) && !"null".equals(totals)) 
					activity.totalPages = Integer.parseInt(totals);
				// Example: Totals 7 with pageSize 10 disables pull-to-load, all 7 items arrive at
				// once, loadedPages equals totalPages and finishRefresh runs. Totals 25 leaves
				// loading enabled with 10 of 25 items loaded.
				if (activity.totalPages < activity.pageSize) {
					activity.listView.setPullLoadEnable(false);
				}
				if (activity.totalPages > 0) {
					activity.resultList = ProjectInfoBean
							.constructList(result
									.getJSONArray("ProjectList"));
					activity.resultAdapter = new HistoryAdapter(
							activity, activity.resultList, activity.searchType);
					activity.listView.setAdapter(activity.resultAdapter);
				} else {
					activity.emptyText.setVisibility(View.VISIBLE);
				}
				activity.loadedPages = activity.resultList.size();
				if (activity.loadedPages == activity.totalPages) {
					activity.finishRefresh();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.emptyText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleFirstPage(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and reused across loads.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.common_loading_text));
		activity.progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return requestFirstPage(params);
	}

}
