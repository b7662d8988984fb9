/*
 * Stores search keywords as ORMLite rows, each with a position, a mode, a project id and a label
 * id, and exposes static helpers to save, delete and list them through the AppDatabaseHelper DAO.
 * Each helper fetches the DAO on every call and prints any SQLException instead of throwing it.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.dradarix.db.AppDatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字
 */

public class SQLiteSearchKeyBean implements Serializable{
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	double lat;//纬度
	@DatabaseField
	double lng;//经度
	/**
	 * Unique in the table: inserting a new row whose key text already exists fails with
	 * SQLException, which addOrUpdateSearchKeyBean swallows, so the existing row is neither
	 * replaced nor updated.
	 */
	@DatabaseField(unique=true)
	String key;
	@DatabaseField
	int mode;
	@DatabaseField
	int projectID;//楼盘id
	@DatabaseField
	String labelID;

	/**
	 * Chooses insert or update by the id field, not by key.
	 */
	public static void addOrUpdateSearchKeyBean(Context context,
			SQLiteSearchKeyBean systembean) {
		Dao<SQLiteSearchKeyBean, Integer> projectDao;
		try {
			projectDao = AppDatabaseHelper.getInstance(context)
					.getSearchKeyDao();
			projectDao.createOrUpdate(systembean);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletion also matches on id, so the bean must carry the id of a stored row.
	 */
	public static void delectSearchKeyBean(Context context,
			SQLiteSearchKeyBean systembean) {
		Dao<SQLiteSearchKeyBean, Integer> systemDao;
		try {
			systemDao = AppDatabaseHelper.getInstance(context)
					.getSearchKeyDao();
			systemDao.delete(systembean);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询关键字
	 */
	public static List querySearchKeys(Context context) {
		// Returns an empty list when the query fails.
		List prolist = new ArrayList();
		Dao<SQLiteSearchKeyBean, Integer> systemDao;
		try {
			systemDao = AppDatabaseHelper.getInstance(context)
					.getSearchKeyDao();
			prolist = systemDao.queryForAll();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return prolist;
	}

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getLabelID() {
		return labelID;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public int getMode() {
		return mode;
	}

	public int getProjectID() {
		return projectID;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLabelID(String labelID) {
		this.labelID = labelID;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setProjectID(int projectID) {
		this.projectID = projectID;
	}

	@Override
	public String toString() {
		// Leaves out lat, lng, projectID and labelID.
		return "SearchKeyBean [id=" + id + ", key=" + key + ", mode=" + mode
				+ "]";
	}

}
