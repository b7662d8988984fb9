/*
 * Fetches keyword suggestions for a city from the server in the background and shows them in the
 * keyword screen's list. The constructor takes every query value as a string. doInBackground sends
 * them with the device id through the activity's helper and returns null on SystemException.
 * onPostExecute acts only on a non-empty Result array: it retitles the list, rebuilds the
 * activity's shared historyItems from the entries, and attaches or refreshes the adapter.
 */
package com.dradarix.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchKeyQueryTask extends AsyncTask<Void,Integer,JSONObject>{
	
	final SearchKeyActivity activity;
    private String cityId;
    private String keyword;
    /**
     * Paging values travel as strings; the text watcher passes 0 and 5.
     */
    private String startIndex;
    private String pageSize;
    
    public SearchKeyQueryTask(SearchKeyActivity activity, String currentCityId,String keyword, String startIndex, String pageSize){
    	this.activity = activity;
    	this.cityId = currentCityId;
    	this.keyword = keyword;
    	this.startIndex = startIndex;
    	this.pageSize = pageSize;
    }

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject response = null;
		try{
			response = activity.activityHelper.searchKeywords(this.cityId, this.keyword, this.startIndex, this.pageSize, AppUtil.getDeviceId(activity));
		}catch(SystemException e){
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		try {
			// A null response or a missing or empty Result leaves the current list and title as
			// they were.
			if(result != null && !result.isNull("Result") && result.getJSONArray("Result").length() != 0){
				activity.historyTitle.setText("可能的地点");
				activity.historyTitle.setVisibility(View.VISIBLE);
				try {
					JSONArray array = result.getJSONArray("Result");
					//删除之前的选项，重新加载从远程读取到的搜索候选项
					activity.historyItems.clear();
					for(int i = 0 ;i < array.length(); i ++){
						SQLiteSearchKeyBean searchKey = new SQLiteSearchKeyBean();
						JSONObject json = array.getJSONObject(i);
						searchKey.setKey(json.getString("Title"));
						// Mode picks the extra fields read: 1 a project id, 2 longitude and
						// latitude, 3 a label id; other modes keep only title and mode.
						searchKey.setMode(Integer.parseInt(json.getString("Mode")));
						if(Integer.parseInt(json.getString("Mode")) == 1){
							searchKey.setProjectID(Integer.parseInt(json.getString("ProjectId")));
						}
						if(Integer.parseInt(json.getString("Mode")) == 2){
							searchKey.setLng(Double.parseDouble(json.getString("Lng")));
							searchKey.setLat(Double.parseDouble(json.getString("Lat")));
						}
						if(Integer.parseInt(json.getString("Mode")) == 3){
							searchKey.setLabelID(json.getString("LabelId"));
						}
						activity.historyItems.add(searchKey);
					}
					// A new adapter is made when none exists or the current one is empty;
					// otherwise the existing one gets the rebuilt list.
					if(activity.historyAdapter == null || activity.historyAdapter.isEmpty()){
						activity.historyAdapter = new SearchKeyAdapter(activity, activity.historyItems);
						activity.historyList.setAdapter(activity.historyAdapter);
					}else{
						activity.historyAdapter.updateItems(activity.historyItems);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
