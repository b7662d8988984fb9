/*
 * Downloads city reference data for CityActivity and stores it locally. doInBackground asks the
 * activity's cityLoader for city info by device id, then onPostExecute dismisses the progress
 * dialog and, if CityInfoList holds a non-empty CityInfo array, writes cities, each city's
 * districts, house types, project states and property types through the SQLite bean constructList
 * calls. It then tells the activity to populate its city list.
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

class CityDataLoadTask  extends AsyncTask<Void, Void, JSONObject>{
	protected JSONObject fetchCityData(Void... params) {
		try {
			return activity.cityLoader.getCityInfo(AppUtil.getDeviceId(activity));
		} catch (SystemException e1) {
			e1.printStackTrace();
		}
		// A SystemException returns null, so saveCityData only dismisses the dialog and writes
		// nothing.
		return null;
	}

	protected void saveCityData(JSONObject result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if(result != null){
			try {
				// isNull is true both when the key is absent and when it holds JSON null, so both
				// cases skip the whole save.
				if(!result.isNull("CityInfoList")){
					// An empty CityInfo array skips every table, including house types, project
					// states and property types, and populateCityList is not called.
					if(result.getJSONObject("CityInfoList").getJSONArray("CityInfo").length()
							!= 0){
						JSONArray cityArray = result.getJSONObject("CityInfoList")
								.getJSONArray("CityInfo");
						SQLiteCityBean.constructList(activity, cityArray);
						// Districts are stored per city under that city's CityId, so each CityInfo
						// entry must carry both Districts and CityId.
						for(int i = 0; i < cityArray.length(); i++){
							SQLiteCityAreaBean.constructList(activity,
									cityArray.getJSONObject(i).getJSONArray("Districts"),
									cityArray.getJSONObject(i).getString("CityId"));
						}
						JSONArray houseTypeArray = result.getJSONObject("CityInfoList")
								.getJSONArray("HouseType");
						SQLiteHouseTypeBean.constructList(activity, houseTypeArray);
						JSONArray projectStateArray = result.getJSONObject("CityInfoList")
								.getJSONArray("ProjectState");
						SQLiteProjectStateBean.constructList(activity, projectStateArray);
						JSONArray propertyTypeArray = result.getJSONObject("CityInfoList")
								.getJSONArray("PropertyType");
						SQLitePropertyTypeBean.constructList(activity, propertyTypeArray);
						// This runs only after all five writes have succeeded; an exception
						// partway leaves the earlier tables written and the list not repopulated.
						activity.populateCityList();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (SystemException e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return fetchCityData(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		saveCityData(result);
	}

	CityDataLoadTask(CityActivity act){
		this.activity = act;
	}
	final CityActivity activity;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and kept on the activity for later loads.
		if(activity.progressDialog == null){
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
		activity.progressDialog.show();
	}

}
