/*
 * Loads the projects whose IDs SQLiteHistoryBean returns and shows them in the history list. A
 * loading dialog is shown on the UI thread before the request, and the request runs on a
 * background thread. The result is parsed back on the UI thread, replacing activity.items and
 * historyAdapter. Once created, the activity's progressDialog is reused by later runs.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dradarix.R;
import com.dradarix.adapter.HistoryAdapter;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadHistoryProjectsTask extends AsyncTask<Void, Void, JSONObject> {
	final MineHistoryActivity activity;

	LoadHistoryProjectsTask(MineHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(
				R.string.menu_detail_loading));
		activity.progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(Void... arg0) {
		JSONObject result = null;
		String ids = "";
		List<String> selectedIDs = SQLiteHistoryBean
				.queryProjectIDDesc(activity);
		// IDs are joined with commas in list order, e.g. ["12", "7", "3"] gives "12,7,3"; a null
		// or empty list leaves ids as the empty string.
		if (selectedIDs != null && selectedIDs.size() > 0) {
			for (int n = 0; n < selectedIDs.size(); n++) {
				if (n == selectedIDs.size() - 1) {
					ids = ids + selectedIDs.get(n);
				} else {
					ids = ids + selectedIDs.get(n) + ",";
				}
			}
		}
		try {
			result = activity.dataHelper.getHistoryList(ids, LocationState.latitude,
					LocationState.longitude, "1", AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// A SystemException is only logged, so null is returned and onPostExecute just dismisses
		// the dialog without showing infoView.
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		activity.progressDialog.dismiss();
		if (result != null) {
			try {
				activity.items = ProjectInfoBean.constructList(result
						.getJSONArray("ProjectList"));
				activity.historyAdapter = new HistoryAdapter(activity,
						activity.items, 0);
				activity.historyList.setAdapter(activity.historyAdapter);
			} catch (SystemException e) {
				activity.infoView.setVisibility(View.VISIBLE);
				e.printStackTrace();
			} catch (JSONException e) {
				activity.infoView.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
		super.onPostExecute(result);
	}
}
