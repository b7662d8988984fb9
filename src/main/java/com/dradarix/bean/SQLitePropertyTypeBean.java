/*
 * Maps a database row holding a numeric code and its content text through ORMLite, and offers
 * static helpers that each fetch the DAO from the AppDatabaseHelper singleton on every call.
 * constructList turns a JSON array into beans and saves each one as it goes, and
 * isLoadPropertyTypeBean and queryPropertyTypeBean read the same table back. Every helper prints
 * and swallows SQLException, so a database failure shows up as false, an empty list or an unsaved
 * bean rather than an exception.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.dradarix.db.AppDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业类型
 */

public class SQLitePropertyTypeBean {
	/**
	 * Assigned by the database; beans built from JSON keep 0 here, and createOrUpdate chooses
	 * insert or update by this id, never by code.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	int code;
	@DatabaseField
	String content;

	/**
	 * ORMLite needs this no-argument constructor to build beans when it reads rows.
	 */
	public SQLitePropertyTypeBean() {
		super();
	}

	public SQLitePropertyTypeBean(JSONObject json) throws JSONException {
		// The code arrives as a string and is parsed here. A non-numeric value throws
		// NumberFormatException, which the JSONException catch in constructList does not handle.
		this.code=Integer.parseInt(json.getString("code"));
		// getString throws JSONException when "content" is absent, which ends the loop in
		// constructList.
		this.content=json.getString("content");
	}

	public static void addOrUpdatePropertyTypeBean(Context context,
			SQLitePropertyTypeBean systembean) {
		Dao<SQLitePropertyTypeBean, Integer> projectDao;
		try {
			projectDao = AppDatabaseHelper.getInstance(context)
					.getPropertyTypeDao();
			projectDao.createOrUpdate(systembean);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If element j fails to parse, the loop stops and the first j beans, already saved, are
	 * returned: for three elements where the second lacks "content", the result holds one bean. A
	 * bean whose save throws SQLException is still added to the result.
	 */
	public static  ArrayList constructList(Context context,JSONArray jsonArr){
		ArrayList result = new ArrayList();
		try {
		for (int j = 0; j < jsonArr.length(); j++) {
			JSONObject jsonObject = jsonArr.getJSONObject(j);
			SQLitePropertyTypeBean systembean=new SQLitePropertyTypeBean(jsonObject);
			try{
				Dao<SQLitePropertyTypeBean, Integer> systemDao = AppDatabaseHelper
						.getInstance(context).getPropertyTypeDao();
				systemDao.createOrUpdate(systembean);
			}catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
			result.add(systembean);
		}} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void delectPropertyTypeBean(Context context,
			SQLitePropertyTypeBean systembean) {
		Dao<SQLitePropertyTypeBean, Integer> systemDao;
		try {
			systemDao = AppDatabaseHelper.getInstance(context)
					.getPropertyTypeDao();
			systemDao.delete(systembean);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断物业类型属性是否加载过
	 * **/
	public static boolean isLoadPropertyTypeBean(Context context) {
		// Stays false both when the table is empty and when counting fails.
		boolean s = false;
		Dao<SQLitePropertyTypeBean, Integer> systemDao;
		try {
			systemDao = AppDatabaseHelper.getInstance(context)
					.getPropertyTypeDao();
			if (systemDao.countOf() > 0) {
				s = true;
			}
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * 查询楼盘类型
	 */
	public static List queryPropertyTypeBean(Context context) {
		// Returned unchanged, and empty, if the query throws.
		List prolist = new ArrayList();
		Dao<SQLitePropertyTypeBean, Integer> systemDao;
		try {
			systemDao = AppDatabaseHelper.getInstance(context)
					.getPropertyTypeDao();
			prolist = systemDao.queryForAll();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return prolist;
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
		return "SQLitePropertyTypeBean [id=" + id + ", code=" + code
				+ ", content=" + content + "]";
	}

}
