/*
 * Holds a layout string and a content string read from a JSON object; both "layout" and "content"
 * are required there, and a missing key throws JSONException.
 */
package com.dradarix.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附加信息
 *
 */
public class DetailOtherInfoBean implements Serializable{

	private static final long serialVersionUID = 7065990252490840640L;
	
	/**
	 * The JSON keys read into these fields are lowercase.
	 */
	private String layout;
	private String content;
	
	public DetailOtherInfoBean(){}
	
	public DetailOtherInfoBean(JSONObject jo) throws JSONException{
		
		this.layout = jo.getString("layout");
		this.content = jo.getString("content");
	}

	public String getContent() {
		return content;
	}

	public String getLayout() {
		return layout;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	
	
}
