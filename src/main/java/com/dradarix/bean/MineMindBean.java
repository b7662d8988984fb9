/*
 * Maps project entries from JSON to MineMindBean objects with an id, a name, an image URL, an
 * isSpecials number and a trends string. The JSON constructor reads each key only if it is
 * present, and constructList builds one bean per array element.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的心动
 *
 */
public class MineMindBean {

	private String projectID;
	
	private String projectName;
	
	/**
	 * Filled from the "Thumbnail" key, not from an "ImageUrl" key, so JSON that carries only
	 * "ImageUrl" leaves this field null.
	 */
	private String imageUrl;
	
	/**
	 * Stays 0 when IsSpecials is absent, so 0 cannot be told apart from a missing key.
	 */
	private int isSpecials;
	
	private String projectTrends;
	
	public MineMindBean(){}
	
	public MineMindBean(JSONObject json) throws JSONException{
		
		if(json.has("ProjectId"))
			this.projectID = json.getString("ProjectId");
		if(json.has("ProjectName"))
			this.projectName = json.getString("ProjectName");
		if(json.has("Thumbnail"))
			this.imageUrl = json.getString("Thumbnail");
		// There is no empty check, so an empty or non-numeric IsSpecials throws
		// NumberFormatException. constructList does not wrap it, so one bad element fails the
		// whole list.
		if(json.has("IsSpecials"))
			this.isSpecials = Integer.parseInt(json.getString("IsSpecials"));
		if(json.has("ProjectTrends"))
			this.projectTrends = json.getString("ProjectTrends");
	}
	
	/**
	 * Keeps element order, and an empty array gives an empty list. A non-object element aborts
	 * with a SystemException carrying the JSONException message.
	 */
	public static List constructList(JSONArray array) throws SystemException{  
		 try {  
			 List list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				MineMindBean bean=new MineMindBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIsSpecials() {
		return isSpecials;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectTrends() {
		return projectTrends;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsSpecials(int isSpecials) {
		this.isSpecials = isSpecials;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectTrends(String projectTrends) {
		this.projectTrends = projectTrends;
	}

	/**
	 * Prints every field, with isSpecials shown as a number.
	 */
	@Override
	public String toString() {
		return "MineMindBean [projectID=" + projectID + ", projectName="
				+ projectName + ", imageUrl=" + imageUrl + ", isSpecials="
				+ isSpecials + ", projectTrends=" + projectTrends + "]";
	}
	
	
}
