/*
 * Holds one project feature's id and name, read from a JSON object or set through setters. Unlike
 * FeatureBean, the JSON constructor treats both keys as required.
 */
package com.dradarix.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目特色(详情)
 *
 */
public class DetailFeatureBean implements Serializable{

	private static final long serialVersionUID = 7065990252490840640L;

	/**
	 * 项目特色id
	 */
	private String ProjectFeatureId;
	
	/**
	 * 项目特色名称
	 */
	private String ProjectFeatureName;
	
	public DetailFeatureBean(){}
	
	/**
	 * Both reads use getString, so a missing "ProjectFeatureId" or "ProjectFeatureName" makes the
	 * constructor throw JSONException before the bean exists.
	 */
	public DetailFeatureBean(JSONObject jo) throws JSONException{
		this.ProjectFeatureId = jo.getString("ProjectFeatureId");
		this.ProjectFeatureName = jo.getString("ProjectFeatureName");
	}
	
	public String getProjectFeatureId() {
		return ProjectFeatureId;
	}
	public String getProjectFeatureName() {
		return ProjectFeatureName;
	}
	public void setProjectFeatureId(String projectFeatureId) {
		ProjectFeatureId = projectFeatureId;
	}
	public void setProjectFeatureName(String projectFeatureName) {
		ProjectFeatureName = projectFeatureName;
	}
	
	
}
