/*
 * Sends the unfollow request for one followed project and, on success, removes its row from
 * MineMindActivity's list. The loading dialog shows on the UI thread, and focusProject runs in the
 * background with the member ID, project ID and device ID. On the UI thread, the response's
 * Message decides the outcome.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowProjectTask extends AsyncTask<String, Void, JSONObject> {
	final MineMindActivity activity;
	/**
	 * This is an index into activity.items, already shifted past the header row by
	 * ConfirmUnfollowClickListener.
	 */
	int position;

	public UnfollowProjectTask(MineMindActivity activity, int position) {
		this.activity = activity;
		this.position = position;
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
	protected JSONObject doInBackground(String... projectId) {
		// The project ID is expected as projectId[0]; a SystemException is only logged and yields
		// null.
		JSONObject result = null;
		try {
			result = activity.dataHelper.focusProject(UserPrefs.getMemberId(activity), projectId[0],"1",AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// With a null result or no Message, only the dialog is dismissed and the list stays
		// unchanged.
		if (result != null && result.has("Message")) {
			try {
				MessageBean bean = new MessageBean(result.getJSONObject("Message"));
				// Only code "100" removes the row at position and refreshes the adapter, showing
				// headerView once the list is empty. Any other code is toasted, and "301" also
				// calls clearLoginInfo.
				if("100".equals(bean.getCode())){
					Toast.makeText(activity, bean.getDetail(), Toast.LENGTH_SHORT)
							.show();
					activity.items.remove(position);
					activity.mindAdapter.notifyDataSetChanged();
					if(activity.items.size() == 0){
						activity.headerView.setVisibility(View.VISIBLE);
					}
				}else{
					Toast.makeText(activity, bean.getDetail(), Toast.LENGTH_SHORT)
					.show();
					if("301".equals(bean.getCode())){
						UserPrefs.clearLoginInfo(activity);
					}
				}
			} catch (JSONException e) {
				// A Message that is not a JSON object, or fails to parse, is only logged, with no
				// toast and no removal.
				e.printStackTrace();
			} catch (SystemException e) {

				e.printStackTrace();
			}
		}
	}
}
