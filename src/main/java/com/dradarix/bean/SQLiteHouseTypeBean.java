/*
 * Maps house-type code and label pairs stored through ORMLite and loads them from a JSON array.
 * constructList builds each bean, writes it with createOrUpdate and collects it in a list.
 * isLoadHouseTypeBean reports whether the table has rows, and queryHouseType returns them all.
 * Unlike the city beans, a JSONException here is printed, and the list built so far is returned.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.dradarix.db.AppDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库 - 户型实体类
 *
 */
public class SQLiteHouseTypeBean {

	@DatabaseField(generatedId = true)
	int id;
	
	/**
	 * 代码
	 * */
	@DatabaseField
	int code;
	
	/**
	 * 内容
	 * */
	@DatabaseField
	String content;
	
	public SQLiteHouseTypeBean(){
		
	}
	
	/**
	 * Both code and content are required. A missing key throws JSONException, and a non-numeric
	 * code throws NumberFormatException.
	 */
	public SQLiteHouseTypeBean(JSONObject jso) throws JSONException{
		
		this.code = Integer.parseInt(jso.getString("code"));
		
		this.content = jso.getString("content");
		
	}
	
	public static void addOrUpdateHouseTypeBean(Context ctx, SQLiteHouseTypeBean bean){
		
		try {
			AppDatabaseHelper.getInstance(ctx).getHouseTypeDao().createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList constructList(Context ctx, JSONArray ja){
		
		ArrayList list = new ArrayList();
		// Elements before a bad one are already saved and listed, so a JSONException midway
		// returns a partial list instead of failing.
		try{
			
			for(int i=0 ; i<ja.length() ; i++){
				
				JSONObject jso = ja.getJSONObject(i);
				
				SQLiteHouseTypeBean item = new SQLiteHouseTypeBean(jso);
				
				try {
					AppDatabaseHelper.getInstance(ctx).getHouseTypeDao().createOrUpdate(item);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				list.add(item);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static boolean isLoadHouseTypeBean(Context ctx){
		
		boolean flag = false;
		try {
			// Returns false both when the table is empty and when counting fails.
			if(AppDatabaseHelper.getInstance(ctx).getHouseTypeDao().countOf()>0){
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return flag;
	}
	
	public static List queryHouseType(Context ctx){
		List<SQLiteHouseTypeBean> list = new ArrayList();
		
		try {
			list = AppDatabaseHelper.getInstance(ctx).getHouseTypeDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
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
		return "SQLiteHouseTypeBean [id=" + id + ", code=" + code
				+ ", content=" + content + "]";
	}
	
}
