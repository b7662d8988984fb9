/*
 * Maps a city-area row stored through ORMLite and fills that table from JSON. constructList builds
 * each bean from a JSON element plus a shared city ID, writes it with createOrUpdate and also
 * collects it in the returned list. queryCityArea reads back the rows for one city, and
 * isLoadCityAreaBean tells whether any rows exist at all. SQLExceptions are printed rather than
 * thrown.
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
 * 数据库 - 城区实体类
 *
 */
public class SQLiteCityAreaBean {

	/**
	 * Assigned by the database on insert and never set from JSON, so beans built here carry 0
	 * until they are saved.
	 */
	@DatabaseField(generatedId = true)
	int id;
	
	/**
	 * 城市ID
	 */
	@DatabaseField
	int cityID;
	
	/**
	 * 城区代码
	 **/
	@DatabaseField
	int code;
	
	/**
	 * 城区名称
	 * */
	@DatabaseField
	String content;
	
	public SQLiteCityAreaBean(){
		
	}
	
	public SQLiteCityAreaBean(JSONObject jso, String strCityID) throws JSONException{
		
		// strCityID must be a decimal integer string; null or other text throws
		// NumberFormatException before any key is read.
		this.cityID = Integer.parseInt(strCityID);
		
		if(jso.has("content")){
			this.content = jso.getString("content");
		}
		
		if(jso.has("code")){
			this.code = Integer.parseInt(jso.getString("code"));
		}
		
	}
	
	public static void addOrUpdateCityAreaBean(Context ctx, SQLiteCityAreaBean bean){
		
		try {
			AppDatabaseHelper.getInstance(ctx).getCityAreaDao().createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList constructList(Context ctx, JSONArray ja, String strCityID) throws SystemException{
		
		try {
			ArrayList list = new ArrayList();
			for(int i=0 ; i<ja.length() ; i++){
				JSONObject jso = ja.getJSONObject(i);
				
				SQLiteCityAreaBean item = new SQLiteCityAreaBean(jso, strCityID);
				
				// A failed write is only printed and the item is still added, so the returned list
				// can hold beans that were not saved.
				try {
					AppDatabaseHelper.getInstance(ctx).getCityAreaDao().createOrUpdate(item);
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
	
	public static boolean isLoadCityAreaBean(Context ctx){
		
		boolean flag = false;
		try {
			// Counts the rows for every city, so one stored area for any city is enough to return
			// true; a SQLException also yields false.
			if(AppDatabaseHelper.getInstance(ctx).getCityAreaDao().countOf()>0){
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return flag;
	}
	
	public static List queryCityArea(Context ctx, int cityID){
		List<SQLiteCityAreaBean> list = new ArrayList();
		
		try {
			// On SQLException the empty list created above is returned.
			list = AppDatabaseHelper.getInstance(ctx).getCityAreaDao().queryForEq("cityID", cityID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}

	public int getCityID() {
		return cityID;
	}

	public int getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "SQLiteCityArea [id=" + id + ", cityID=" + cityID + ", code="
				+ code + ", content=" + content + "]";
	}
}
