/*
 * Loads the first page of themed listings for the user's city, using the fragment's page size. It
 * binds the items to a new adapter and stores the next-page URL in the fragment's keyword field,
 * where ThemeNextPageTask reads it. A progress dialog covers the request.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.R;
import com.dradarix.adapter.ThemeListAdapter;
import com.dradarix.bean.ThemeInfoBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeFirstPageTask extends AsyncTask<Void, Void, JSONObject> {
	
	final ThemeFragment fragment;

	ThemeFirstPageTask(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(Void... args) {
		JSONObject themes = null;
		try {
			themes = fragment.dataManager.getCustomList(
					UserPrefs.getCityId(fragment.getActivity())
							+ "", fragment.pageSize+"");
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return themes;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// An existing progress dialog on the fragment is reused, so repeated first-page loads show
		// the same dialog.
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources()
				.getString(R.string.data_dialog_message));
		fragment.progressDialog.show();
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// Dismissed before the result is checked, so the dialog also closes when the request
		// failed.
		fragment.progressDialog.dismiss();
		if (result != null) {
			try {
				String statCode = result.getString("stat");
				// Only a stat of "1" counts as success; any other value leaves the list as it was.
				if ("1".equals(statCode)) {
					JSONObject data = result.getJSONObject("data");
					// 解析json数据
					ThemeInfoBean infoBean = new ThemeInfoBean(data);
					if (infoBean.getThemeInfo() != null) {
						// 列表绑定
						fragment.items = infoBean.getThemeInfo();
						// Builds a new adapter instead of appending, so a first-page load replaces
						// any earlier items.
						fragment.adapter = new ThemeListAdapter(fragment.getActivity(),
								fragment.items);
						fragment.listView.setAdapter(fragment.adapter);
					}
					// An empty next URL means there are no more pages: keyword is blanked and the
					// fragment's reloadList is called. Otherwise the URL is kept for the next
					// request.
					if (StringUtil2.isEmpty(infoBean.getNext_url())) {
						// 没有数据了
						fragment.keyword = "";
						fragment.reloadList();
					} else {
						// 下一页地址
						fragment.keyword = infoBean.getNext_url();
					}
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
