/*
 * Represents one recommended app built from JSON and builds lists of them from a JSON array. The
 * constructor copies AppName, AppIcon, AppDescribe, AppVersion and AppUrl only when each key
 * exists, so missing keys leave those fields null. constructList calls the constructor for each
 * element in order.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精彩应用
 *
 */
public class RecommendAppBean {

	/**
	 * AppName
	 * */
	private String appName;
	
	/**
	 * AppIcon
	 * */
	private String appIcon;

	/**
	 * AppDescribe
	 * */
	private String appDescribe;
	
	/**
	 * AppVersion
	 * */
	private String appVersion;

	/**
	 * AppUrl
	 * */
	private String appUrl;
	
	public RecommendAppBean(){
		
	}
	
	/**
	 * Any JSONException raised by getString propagates to the caller unchanged.
	 */
	public RecommendAppBean(JSONObject jso) throws JSONException{

		if(jso.has("AppName")){
			this.appName = jso.getString("AppName");
		}
		
		if(jso.has("AppIcon")){
			this.appIcon = jso.getString("AppIcon");
		}
		
		if(jso.has("AppDescribe")){
			this.appDescribe = jso.getString("AppDescribe");
		}

		if(jso.has("AppVersion")){
			this.appVersion = jso.getString("AppVersion");
		}

		if(jso.has("AppUrl")){
			this.appUrl = jso.getString("AppUrl");
		}
	}
	
	/**
	 * Returns an empty list for an empty array. The first element that is not an object stops the
	 * loop, and its JSONException is rethrown as a SystemException with the message, which
	 * discards the items already built.
	 */
	public static List constructList(JSONArray ja) throws SystemException{
		
		try {
			List list = new ArrayList();
			for(int i=0 ; i<ja.length() ; i++){
				JSONObject jso = ja.getJSONObject(i);
				
				RecommendAppBean item = new RecommendAppBean(jso);

				list.add(item);
			}
			
			return list;
			
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getAppDescribe() {
		return appDescribe;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppDescribe(String appDescribe) {
		this.appDescribe = appDescribe;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public String toString() {
		return "RecommendAppBean [appName=" + appName + ", appIcon=" + appIcon
				+ ", appDescribe=" + appDescribe + ", appVersion="
				+ appVersion + ", appUrl=" + appUrl + "]";
	}
	
}
