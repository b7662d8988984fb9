/*
 * Downloads the city configuration for the filter screen and hands it to the SQLite bean classes
 * before the filter groups are built. onPreExecute shows the activity's shared progress dialog,
 * and doInBackground calls the helper's getCityInfo with the device id. onPostExecute's
 * handleCityInfo dismisses the dialog, then passes cities, each city's districts, house types,
 * project states and property types to the constructList method of the matching bean class. Last,
 * it calls buildFilterGroups.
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

class SortFilterCityInfoTask extends AsyncTask<Void, Void, JSONObject> {
	final SortFilterActivity activity;

	SortFilterCityInfoTask(SortFilterActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A SystemException is printed and yields null, which handleCityInfo skips after closing the
	 * dialog.
	 */
	protected JSONObject fetchCityInfo(Void... params) {
        JSONObject jo = null;
        try {
        	jo = activity.helper.getCityInfo(AppUtil.getDeviceId(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jo;
    }
	
	protected void handleCityInfo(JSONObject jo) {
        super.onPostExecute(jo);
        activity.progressDialog.dismiss();
        if (jo != null) {
            try {
            	// Nothing is passed on, and no filter groups are built, when CityInfoList is null
            	// or its CityInfo array is empty. If the key is missing, a JSONException is thrown
            	// before anything is stored and is caught below.
            	if (!jo.isNull("CityInfoList") && jo.getJSONObject("CityInfoList").getJSONArray("CityInfo").length() != 0) {
                    JSONArray cityInfoArray = jo.getJSONObject("CityInfoList").getJSONArray("CityInfo");
                    // 城市列表
                    SQLiteCityBean.constructList(activity, cityInfoArray);
                    // Districts are passed one city at a time with that city's CityId, so each
                    // array is tied to its own city. A city without a Districts key stops the loop
                    // with a JSONException.
                    for (int i=0; i<cityInfoArray.length(); i++) {
                        // 城市区域
                        SQLiteCityAreaBean.constructList(activity, cityInfoArray.getJSONObject(i).getJSONArray("Districts"), cityInfoArray.getJSONObject(i).getString("CityId"));
                    }
                    // 楼盘类型
                    JSONArray housetype_array = jo.getJSONObject("CityInfoList").getJSONArray("HouseType");
                    // These sections are read only after all cities and districts, so any earlier
                    // JSONException leaves them, and the filter groups, unbuilt.
                    SQLiteHouseTypeBean.constructList(activity, housetype_array);
                    // 销售状态
                    JSONArray salestate_array = jo.getJSONObject("CityInfoList").getJSONArray("ProjectState");
                    SQLiteProjectStateBean.constructList(activity, salestate_array);
                    // 物业类型
                    JSONArray propertyArray = jo.getJSONObject("CityInfoList").getJSONArray("PropertyType");
                    SQLitePropertyTypeBean.constructList(activity.context, propertyArray);
                    // 构建筛选条件
                    activity.buildFilterGroups();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (SystemException e2) {
                e2.printStackTrace();
            }
        }
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		 // 进度状态显示
        if (activity.progressDialog == null) {
        	activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.show();
	}
	
	@Override
    protected JSONObject doInBackground(Void... params) {
		return fetchCityInfo(params);
    }
	
    protected void onPostExecute(JSONObject jo) {
    	handleCityInfo(jo);
    }
}
