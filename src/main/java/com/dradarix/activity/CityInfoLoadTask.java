/*
 * Loads city reference data from the server off the UI thread and stores it in local SQLite tables
 * for the search screen. onPreExecute shows the activity's shared progress dialog, creating it on
 * first use. doInBackground fetches the response through the activity's helper, passing the device
 * id. onPostExecute closes the dialog and, when the CityInfo array is non-empty, writes cities,
 * per-city districts, house types, project states and property types, then calls initFilters. A
 * JSON or storage exception is logged and skips every step after it, including initFilters.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.R;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.bean.SQLiteHouseTypeBean;
import com.dradarix.bean.SQLiteProjectStateBean;
import com.dradarix.bean.SQLitePropertyTypeBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器读取城市数据
 * 
 *
 */
class CityInfoLoadTask extends AsyncTask<Void, Integer, JSONObject>{
	
	/**
	 * Owning screen; its progressDialog, context and activityHelper are shared with this task.
	 */
	final SearchActivity activity;
	
	CityInfoLoadTask(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject response = null;
		try{
			// Returns null when the call throws SystemException; onPostExecute then only closes the
			// dialog.
			response = activity.activityHelper.getCityInfo(AppUtil.getDeviceId(activity));
		}catch(SystemException e){
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected void onPostExecute(JSONObject response) {
		super.onPostExecute(response);
		// The dialog is dismissed first, so it closes even when the response is null or parsing
		// fails.
		activity.progressDialog.dismiss();
		if(response != null){
			try {
				if(!response.isNull("CityInfoList")){
					// An empty CityInfo array skips every write, leaving earlier table contents
					// and filters unchanged.
					if(response.getJSONObject("CityInfoList").getJSONArray("CityInfo").length() != 0){
						JSONArray cityInfoArray = response.getJSONObject("CityInfoList").getJSONArray("CityInfo");
						SQLiteCityBean.constructList(activity.context, cityInfoArray);
						for(int i = 0; i < cityInfoArray.length(); i++){
							// Districts are stored per city under that entry's CityId, after the
							// city list itself has been written.
							SQLiteCityAreaBean.constructList(activity.context, cityInfoArray.getJSONObject(i).getJSONArray("Districts"), cityInfoArray.getJSONObject(i).getString("CityId"));
						}
						JSONArray houseTypeArray = response.getJSONObject("CityInfoList").getJSONArray("HouseType");
						SQLiteHouseTypeBean.constructList(activity.context, houseTypeArray);
						JSONArray projectStateArray = response.getJSONObject("CityInfoList").getJSONArray("ProjectState");
						SQLiteProjectStateBean.constructList(activity.context, projectStateArray);
						JSONArray propertyTypeArray = response.getJSONObject("CityInfoList").getJSONArray("PropertyType");
						SQLitePropertyTypeBean.constructList(activity.context, propertyTypeArray);
						// Runs only after all five tables are written, so the filters read the
						// fresh data.
						activity.initFilters();
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (SystemException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is reused across runs and made only when the activity has none yet.
		if(activity.progressDialog == null){
			activity.progressDialog = new ProgressDialog(activity.context);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.load_cityinfo_data));
		activity.progressDialog.show();
	}
	

}
