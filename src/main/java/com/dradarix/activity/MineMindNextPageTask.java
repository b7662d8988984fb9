/*
 * Fetches and appends the next page of followed projects for MineMindActivity. doInBackground
 * calls getFocusList with the activity's pageSize and current offset. onPostExecute shows any
 * server Message, clearing login on "301", then appends the Projects to the existing items and
 * notifies the adapter. It needs LoadMindTask to have run first, because it adds to the items,
 * counts and adapter that LoadMindTask set up.
 */
package com.dradarix.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.MessageBean;
import com.dradarix.bean.MineMindBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MineMindNextPageTask extends AsyncTask<Void, Void, JSONObject>{
	protected JSONObject fetchMoreProjects(Void... params){
		try {
			// The offset is read as it stands; this task does not advance it.
			return activity.dataHelper.getFocusList(UserPrefs.getMemberId(activity), activity.pageSize+"", activity.offset+"", AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}
	protected void appendProjects(JSONObject result){
		// A null result from a SystemException leaves the list untouched; no progress dialog is
		// involved.
		if(result != null){
			try {
				if(result.has("Message") && result.getJSONObject("Message").length() > 0){
					try {
						MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
						Toast.makeText(activity.context, messageBean.getDetail(), Toast.LENGTH_SHORT).show();
						if("301".equals(messageBean.getCode())){
							UserPrefs.clearLoginInfo(activity);
						}
					} catch (SystemException e) {
						e.printStackTrace();
					}
				}
				if(result.has("Projects")){
					List<MineMindBean> rentalhouses = MineMindBean.constructList(result.getJSONArray("Projects"));
					if(rentalhouses != null){
						// For example, with 10 already loaded, 5 more, and totalCount 15,
						// loadedCount becomes 15 and refreshList runs.
						activity.loadedCount += rentalhouses.size();
						if(activity.loadedCount == activity.totalCount){
							activity.refreshList();
						}
						// Items are added to the same list the adapter was built on, so
						// notifyDataSetChanged is enough to show them.
						activity.items.addAll(rentalhouses);
						activity.mindAdapter.notifyDataSetChanged();
					}
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return fetchMoreProjects(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		appendProjects(result);
	}

	MineMindNextPageTask(MineMindActivity act){
		this.activity = act;
	}
	final MineMindActivity activity;
}
