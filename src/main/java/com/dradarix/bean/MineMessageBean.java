/*
 * Parses one entry of the user's message list from JSON. constructList maps a JSON array to beans
 * in order, and one bad element fails the whole list with a SystemException.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息; type 0 is about the project ProjectId.
 */
public class MineMessageBean {
	private String title;
	private String date;
	private String content;
	private int type;
	private String projectID;

	public MineMessageBean(JSONObject json) throws JSONException {
		title = json.getString("Title");
		date = json.getString("Date");
		content = json.getString("Content");
		// Type arrives as text and must parse as an integer. A non-numeric value throws
		// NumberFormatException, which constructList does not turn into a SystemException. A
		// missing ProjectId below becomes an empty string.
		type = Integer.parseInt(json.getString("Type"));
		projectID = json.optString("ProjectId");
	}

	public static List constructList(JSONArray array) throws SystemException {
		try {
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(new MineMessageBean(array.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public String getProjectID() {
		return projectID;
	}
}
