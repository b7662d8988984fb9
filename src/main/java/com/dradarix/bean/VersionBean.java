/*
 * Reads the update check result from JSON. code is required and must read as an integer, while a
 * missing detail or description becomes an empty string and a missing isForced becomes 0.
 */
package com.dradarix.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's "Message": code 100 = new version, 101 = optional; detail = the package URL.
 */
public class VersionBean {
	private int code;
	private String detail;
	private String description;
	private int isForced;

	public VersionBean(JSONObject json) throws JSONException {
		code = Integer.parseInt(json.getString("code"));
		detail = json.optString("detail");
		description = json.optString("description");
		isForced = json.optInt("isForced");
	}

	public int getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}

	public String getDescription() {
		return description;
	}

	public int getIsForced() {
		return isForced;
	}
}
