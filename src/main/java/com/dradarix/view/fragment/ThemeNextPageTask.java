/*
 * Fetches the next page of themes from the URL stored in the fragment's keyword, appends its items
 * to the existing list, and updates keyword for the page after. ThemeFirstPageTask must have run
 * first, since it creates the items list and adapter that this task extends.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;

import com.dradarix.bean.ThemeInfoBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeNextPageTask extends AsyncTask<Void, Void, JSONObject> {
	
	final ThemeFragment fragment;

	ThemeNextPageTask(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(Void... args) {
		JSONObject themes = null;
		try {
			themes = fragment.dataManager.getJson(fragment.keyword);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return themes;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// Load-more is stopped before the result is checked, so the list's loading state also ends
		// when the request fails.
		fragment.listView.stopLoadMore();
		if (result != null) {
			try {
				String statCode = result.getString("stat");
				if ("1".equals(statCode)) {
					JSONObject data = result.getJSONObject("data");
					// 解析json数据
					ThemeInfoBean infoBean = new ThemeInfoBean(data);
					if (infoBean.getThemeInfo() != null) {
						// 追加列表
						fragment.items.addAll(infoBean.getThemeInfo());
						fragment.adapter.notifyDataSetChanged();
					}
					// Same end-of-data rule as the first page: an empty next URL blanks keyword
					// and calls reloadList.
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
