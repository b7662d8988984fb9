/*
 * One diagram entry holding an icon string and a description string, both read from a JSON object.
 */
package com.dradarix.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailApartmentDiagramBean implements Serializable {

	private static final long serialVersionUID = 244823047306837135L;
	
	private String icon;
	private String des;
	
	public String getDes() {
		return des;
	}
	public String getIcon() {
		return icon;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * Both keys are required. getString turns a numeric value into its text, so an icon of 5
	 * becomes "5".
	 */
	public DetailApartmentDiagramBean(JSONObject object) throws JSONException{
		
		icon = object.getString("icon");
		des = object.getString("des");
	
	}
	
	public DetailApartmentDiagramBean(){
		
	}

	
}
