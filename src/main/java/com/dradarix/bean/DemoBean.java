/*
 * Models one reminder that is stored as a table row through ORMLite field annotations and can be
 * filled from a JSON object. The JSON constructor copies the id, time, flag, content and type
 * code. It then derives two display strings: a type label picked by the numeric type code, and a
 * repeat label built from the repeat code plus the weekday, day or month of the reminder date.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.dradarix.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns this key on insert, so a bean built from JSON holds the default 0 here
	 * until ORMLite saves it.
	 */
	@DatabaseField(generatedId = true)
	int id;
	/**
	 * Unique column: storing a second row with the same remindId violates the constraint, so one
	 * server id maps to at most one row.
	 */
	@DatabaseField(unique = true)
	Long remindId;
	
	
	@DatabaseField
	String phoneNumer;
	@DatabaseField
	Date remindDate;
	@DatabaseField
	String remindFlag;
	@DatabaseField
	String remindContent;
	@DatabaseField
	int remindTypeInt;
	@DatabaseField
	int remindTimerInt;
	
	
	@DatabaseField
	String remindTypeStr;
	@DatabaseField
	String remindTimerStr;
	@DatabaseField
	Date remindDateUpDate;
	@DatabaseField
	Date createDate;
	
	
	public Date getCreateDate() {
		return createDate;
	}

	public int getId() {
		return id;
	}

	public String getPhoneNumer() {
		return phoneNumer;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public Date getRemindDate() {
		return remindDate;
	}

	public Date getRemindDateUpDate() {
		return remindDateUpDate;
	}

	public String getRemindFlag() {
		return remindFlag;
	}

	public Long getRemindId() {
		return remindId;
	}

	public int getRemindTimerInt() {
		return remindTimerInt;
	}

	public String getRemindTimerStr() {
		return remindTimerStr;
	}

	public int getRemindTypeInt() {
		return remindTypeInt;
	}

	public String getRemindTypeStr() {
		return remindTypeStr;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPhoneNumer(String phoneNumer) {
		this.phoneNumer = phoneNumer;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	public void setRemindDate(Date remindDate) {
		this.remindDate = remindDate;
	}

	public void setRemindDateUpDate(Date remindDateUpDate) {
		this.remindDateUpDate = remindDateUpDate;
	}

	public void setRemindFlag(String remindFlag) {
		this.remindFlag = remindFlag;
	}

	public void setRemindId(Long remindId) {
		this.remindId = remindId;
	}

	public void setRemindTimerInt(int remindTimerInt) {
		this.remindTimerInt = remindTimerInt;
	}

	public void setRemindTimerStr(String remindTimerStr) {
		this.remindTimerStr = remindTimerStr;
	}

	public void setRemindTypeInt(int remindTypeInt) {
		this.remindTypeInt = remindTypeInt;
	}

	public void setRemindTypeStr(String remindTypeStr) {
		this.remindTypeStr = remindTypeStr;
	}

	/**
	 * Every key read here is required: getLong, getString and getInt throw JSONException when a
	 * key is missing or cannot be converted. createDate and remindDateUpDate are not set here and
	 * stay null.
	 */
	public DemoBean(Context context ,JSONObject object) throws JSONException{
		
		remindId = object.getLong("remindId");
		phoneNumer = "12345678901";
		remindDate = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", object.getString("remindTime"));
		remindFlag = object.getString("remindFlag");
		remindContent = object.getString("remindContent");
		remindTypeInt = object.getInt("remindTypeId");
		
		// Type codes 0 to 8 each get a label; any other code leaves remindTypeStr null.
		switch (remindTypeInt) {
		case 0:
			remindTypeStr = "按时服药";
			break;
		case 1:
			remindTypeStr = "充足饮水";
			break;
		case 2:
			remindTypeStr = "锻炼身体";
			break;
		case 3:
			remindTypeStr = "充足睡眠";
			break;
		case 4:
			remindTypeStr = "定时起床";
			break;
		case 5:
			remindTypeStr = "定期体检";
			break;
		case 6:
			remindTypeStr = "特殊日期";
			break;
		case 7:
			remindTypeStr = "其他";
			break;
		case 8:
			remindTypeStr = "节日问候";
			break;
		}
		
		//提醒时间形式
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六"  };
		// Date.getDay returns 0 for Sunday up to 6 for Saturday, which matches the array order, so
		// a Wednesday reminder gives 3 and the label 周三. A null remindDate throws
		// NullPointerException here.
		String week = weekDays[remindDate.getDay()];
		
		// ifWhile is read as text and then parsed, so a non-numeric value throws
		// NumberFormatException rather than JSONException.
		remindTimerInt = Integer.valueOf(object.getString("ifWhile"));
		
		// Repeat codes 1 to 5 map to labels, and 0 or any other code leaves remindTimerStr null.
		// For example, code 3 with a reminder on the 5th formats dd日 as 05日 and yields 每月05日.
		switch (remindTimerInt) {
		case 1:
			remindTimerStr = "每天";
			break;
		case 2:
			remindTimerStr = "每周" + week;
			break;
		case 3:
			remindTimerStr = "每月" + DateUtil.formatDate("dd日", remindDate);
			break;
		case 4:
			remindTimerStr = "每年" + DateUtil.formatDate("MM月dd日", remindDate);
			break;
		case 5:
			remindTimerStr = "不重复";
			break;
		}

	}


	/**
	 * ORMLite creates instances through this constructor when loading rows and then fills the
	 * annotated fields.
	 */
	public DemoBean() {
		super();
	}
	
	public static void addOrUpdateRemindBean(Context context,
			DemoBean remindBean) {
	}

	
	public static ArrayList constructList(Context context , JSONArray jsonArray) {
		return null;
	}

}
