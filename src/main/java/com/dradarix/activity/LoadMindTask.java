/*
 * Loads the first page of followed projects for MineMindActivity. onPreExecute shows the shared
 * dialog, and doInBackground calls getFocusList with pageSize and offset "0". onPostExecute
 * dismisses the dialog, shows any server Message, and clears login on code "301". If TotalRecords
 * is present, it resets paging, records the total, builds the item list and a fresh adapter, and
 * disables pull-to-load when one page covers everything. MineMindNextPageTask relies on the
 * offset, counts and adapter set here.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.adapter.MineMindAdapter;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.MineMindBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class LoadMindTask extends AsyncTask<Void, Void, JSONObject>{
	protected JSONObject fetchProjects(Void... params){
		try {
			// The offset is always "0" here because this task loads from the start.
			return activity.dataHelper.getFocusList(UserPrefs.getMemberId(activity), activity.pageSize+"", "0", AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void showProjects(JSONObject result){
		activity.progressDialog.dismiss();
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
				if(result.has("TotalRecords")){
					// MineMindNextPageTask sends activity.offset, so resetting it here restarts
					// paging from the first record.
					activity.offset = 0;
					String totalRecords = result.getString("TotalRecords");
					// A blank or literal "null" TotalRecords keeps the previous totalCount.
					if(totalRecords != null && !"".equals(totalRecords) && !"null".equals(totalRecords)){
						activity.totalCount = Integer.parseInt(totalRecords);
					}
					// For example, with pageSize 10 and totalCount 7, everything fits on one page,
					// so loading more is turned off.
					if(activity.totalCount < activity.pageSize){
						activity.refreshListView.setPullLoadEnable(false);
					}
					// When totalCount is 0, the header view is shown and items keeps whatever list
					// it already had, so the size read below comes from that list.
					if(activity.totalCount > 0){
						activity.items = MineMindBean.constructList(result.getJSONArray("Projects"));
					}else{
						activity.headerView.setVisibility(View.VISIBLE);
					}
					activity.loadedCount = activity.items.size();
					// For example, with totalCount 7 and 7 items built, refreshList runs
					// immediately because nothing is left to fetch.
					if(activity.loadedCount == activity.totalCount){
						activity.refreshList();
					}
					activity.mindAdapter = new MineMindAdapter(activity, activity.items);
					activity.refreshListView.setAdapter(activity.mindAdapter);
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				// A malformed response also shows the header view, the same as an empty result.
				e.printStackTrace();
				activity.headerView.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return fetchProjects(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		showProjects(result);
	}

	LoadMindTask(MineMindActivity act){
		this.activity = act;
	}
	final MineMindActivity activity;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and kept on the activity.
		if(activity.progressDialog == null){
			activity.progressDialog = new ProgressDialog(activity);
			
		}
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
		activity.progressDialog.show();
	}
}
