/*
 * Maps project-state code and label pairs stored through ORMLite and loads them from JSON.
 * constructList parses each array element, writes it with createOrUpdate and keeps it in the
 * returned list. queryProjectState returns all stored rows. SQLExceptions are printed, and a
 * JSONException stops the loop but still returns the beans gathered before it.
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
 * 数据库 - 项目状态实体类
 *
 */
public class SQLiteProjectStateBean {

	/**
	 * Generated by the database. The JSON constructor never sets it, so new beans hold 0 until
	 * they are written.
	 */
	@DatabaseField(generatedId = true)
	int id;
	
	/**
	 * 代码
	 * */
	@DatabaseField
	int code;
	
	/**
	 * 内容 - 项目状态
	 * */
	@DatabaseField
	String content;
	
	public SQLiteProjectStateBean(){
		
	}
	
	/**
	 * Both keys are required. A missing one throws JSONException. A non-numeric code throws
	 * NumberFormatException, which constructList does not catch.
	 */
	public SQLiteProjectStateBean(JSONObject jso) throws JSONException{
		
		this.code = Integer.parseInt(jso.getString("code"));
		
		this.content = jso.getString("content");
	}
	
	public static void addOrUpdateProjectStateBean(Context ctx, SQLiteProjectStateBean bean){
		
		try {
			AppDatabaseHelper.getInstance(ctx).getProjectStateDao().createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList constructList(Context ctx, JSONArray ja){
		
		ArrayList list = new ArrayList();
		try{
			
			for(int i=0 ; i<ja.length() ; i++){
				
				JSONObject jso = ja.getJSONObject(i);
				
				SQLiteProjectStateBean item = new SQLiteProjectStateBean(jso);
				// A failed write is only printed and the bean is still added, so the list may
				// differ from the table.
				try {
					AppDatabaseHelper.getInstance(ctx).getProjectStateDao().createOrUpdate(item);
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
	
	public static List queryProjectState(Context ctx){
		
		List<SQLiteProjectStateBean> list = new ArrayList();
		
		try {
			// On failure the empty list made above is returned; otherwise the order is whatever
			// the database yields.
			list = AppDatabaseHelper.getInstance(ctx).getProjectStateDao().queryForAll();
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
		return "SQLiteProjectStateBean [id=" + id + ", code=" + code
				+ ", content=" + content + "]";
	}

}
