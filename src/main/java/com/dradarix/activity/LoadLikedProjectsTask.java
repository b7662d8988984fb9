/*
 * Runs the request on a background thread and parses the response on the UI thread, handling its
 * Message before its ProjectList. Only a non-empty list replaces likeAdapter. The dialog is
 * created once, kept on the activity and reused by later runs.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.adapter.HomeRecommendListAdapter;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads projects for the saved city and user, sending the IDs from queryFiveProjectID, and shows
 * them in likeList behind a loading dialog.
 */
class LoadLikedProjectsTask extends AsyncTask<Void, Void, JSONObject> {
	final MineLikeActivity activity;

	LoadLikedProjectsTask(MineLikeActivity activity) {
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
		List<String> selectedIDs = SQLiteHistoryBean.queryFiveProjectID(activity);
		// The IDs are joined with commas in list order, e.g. ["5", "9"] gives "5,9"; with no IDs
		// nothing is appended.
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
			// Appending "" turns the int city id into a String, e.g. 42 becomes "42".
			result = activity.dataHelper.getFavoriteList(UserPrefs.getCityId(activity) + "",
					AppUtil.getDeviceId(activity), UserPrefs.getMemberId(activity), ids, "1", null);
		} catch (SystemException e) {
			// A SystemException is only logged, and the null result then skips all parsing in
			// onPostExecute.
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		// The dialog is dismissed before parsing so that it closes even when the response is null
		// or malformed.
		activity.progressDialog.dismiss();
		if (result != null) {
			try {
				// Load messages
				
					if (result.has("Message")) {
						// A non-empty Message is toasted, and code "301" also calls
						// clearLoginInfo. A Message that fails to parse is only logged, and
						// the project list is still read.
						if (result.getJSONObject("Message").length() > 0) {
							try {
								MessageBean message =new MessageBean(result.getJSONObject("Message"));
								Toast.makeText(activity.context,message.getDetail(), Toast.LENGTH_SHORT).show();
								if("301".equals(message.getCode())){
									UserPrefs.clearLoginInfo(activity);
								}
							} catch (SystemException e) {
							
								e.printStackTrace();
							}
						}
					}
					if (result.has("ProjectList")) {
						// Only a non-empty ProjectList that yields at least one bean replaces
						// likeAdapter; an empty list leaves any previous adapter and rows on
						// screen.
						if (result.getJSONArray("ProjectList").length() > 0) {
							List<HomeRecommendBean> items = HomeRecommendBean.constructList(result
											.getJSONArray("ProjectList"));
							if (items != null && items.size() > 0) {
								activity.likeAdapter = new HomeRecommendListAdapter(activity, items);
								activity.likeList.setAdapter(activity.likeAdapter);
							}
						}
					}
			} catch (SystemException e) {
				// This is reached when Message is not a JSON object or ProjectList fails to parse,
				// and likeList is then left unchanged.
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		super.onPostExecute(result);
	}

}
