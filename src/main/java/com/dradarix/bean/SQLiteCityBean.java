/*
 * Maps a stored city row through ORMLite and fills the city table from a JSON array. constructList
 * parses each element, saves it with createOrUpdate and returns the beans in array order.
 * isCityBean reports whether the table has any row, and queryCityInfo returns all rows. Database
 * errors are printed, and the methods fall back to false or an empty list.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.dradarix.config.SystemException;
import com.dradarix.db.AppDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库 - 城市实体类
 *
 */
public class SQLiteCityBean {
	
	@DatabaseField(generatedId = true)
	int id;
	
	/**
	 * 城市ID
	 **/
	@DatabaseField
	int cityID;
	
	/**
	 * 城市名称
	 */
	@DatabaseField
	String cityName;

	public SQLiteCityBean(){
		
	}
	
	public SQLiteCityBean(JSONObject jso) throws JSONException{
		
		if(jso.has("CityId")){
			// CityId is read as a string and then parsed, so a non-numeric value throws
			// NumberFormatException; an absent key leaves cityID at 0.
			cityID = Integer.parseInt(jso.getString("CityId"));
		}
		
		if(jso.has("CityName")){
			cityName = jso.getString("CityName");
		}

	}
	
	public static void addOrUpdateCityBean(Context ctx, SQLiteCityBean bean){
		
		try {
			AppDatabaseHelper.getInstance(ctx).getCityDao().createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList constructList(Context ctx, JSONArray ja) throws SystemException{
		
		try {
			
			ArrayList list = new ArrayList();
			for(int i=0 ; i<ja.length() ; i++){
				JSONObject jso = ja.getJSONObject(i);
				
				SQLiteCityBean item = new SQLiteCityBean(jso);
				
				// A write failure is printed and the bean is still added to the returned list.
				try {
					AppDatabaseHelper.getInstance(ctx).getCityDao().createOrUpdate(item);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				list.add(item);
			}
			
			return list;
			
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}
	
	public static boolean isCityBean(Context ctx){
		
		boolean flag = false;
		
		try {
			if(AppDatabaseHelper.getInstance(ctx).getCityDao().countOf()>0){
				flag= true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return flag;
	}
	
	public static List queryCityInfo(Context ctx){
		List<SQLiteCityBean> list = new ArrayList();
		
		try {
			// If the query fails, the caller gets the empty list built above.
			list = AppDatabaseHelper.getInstance(ctx).getCityDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		return "CityBean [cityID=" + cityID + ", cityName=" + cityName + "]";
	}
	
}
