/*
 * In the background, searches project names for the user's city using the text passed as the first
 * argument, then shows the matches in the fragment's result list. The screen changes only when the
 * response has a non-empty ProjectList; a null or empty response leaves the UI as it was.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradarix.bean.PurchaseProjectBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class PurchaseProjectLoadTask extends AsyncTask<String, Void, JSONObject> {
	
	final PurchaseNoFragment fragment;

	PurchaseProjectLoadTask(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		JSONObject projects = null;
		try {
			// execute must receive at least one argument because args[0] is read. A
			// SystemException yields null, so there is no UI change.
			projects = fragment.loadingHelper.searchProjectNames(UserPrefs.getCityId(fragment.getActivity())
					+ "", args[0]);

		} catch (SystemException e) {
			e.printStackTrace();
		}
		return projects;
	}
	
	@Override
	protected void onPostExecute(JSONObject result){
		super.onPostExecute(result);
		try {
			if (result != null&&!result.isNull("ProjectList")&&result.getJSONArray("ProjectList").length()!=0) {
				fragment.searchLayout.setVisibility(View.VISIBLE);
				fragment.listLayout.setVisibility(View.GONE);
				// 在这执行解析json数据绑定界面数据
				fragment.itemList.clear();
				fragment.itemList = PurchaseProjectBean.constructList(result.getJSONArray("ProjectList")) ;
				// If the search box is empty when the results arrive, the results are discarded,
				// the chosen projectId is reset, and the default list layout is shown again in
				// place of the search layout.
				if(fragment.searchEdit.getText().toString()!=null&&!"".equals(fragment.searchEdit.getText().toString())){
					fragment.helper = new ProjectListAdapter(fragment,
							fragment.itemList);
					fragment.resultList.setAdapter(fragment.helper);
				}
				else{
					fragment.itemList.clear();
					fragment.projectId = "";
					if (fragment.helper != null) {
						fragment.helper.refresh();
					}
					fragment.listLayout.setVisibility(View.VISIBLE);
					fragment.searchLayout.setVisibility(View.GONE);
				}
				AppUtil.hideSoftInput(fragment.context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
