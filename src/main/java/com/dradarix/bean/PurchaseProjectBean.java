/*
 * Holds a project id and name parsed from JSON, and both keys are required. constructList turns
 * the whole array into beans in order, or throws a SystemException carrying the first
 * JSONException's message.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A project found by name for the purchase-intent form.
 */
public class PurchaseProjectBean {
	private String projectId;
	private String projectName;

	public PurchaseProjectBean(JSONObject json) throws JSONException {
		// getString also accepts a numeric value and returns it as text.
		projectId = json.getString("ProjectId");
		projectName = json.getString("ProjectName");
	}

	public static List constructList(JSONArray array) throws SystemException {
		try {
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(new PurchaseProjectBean(array.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}
}
