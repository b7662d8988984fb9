/*
 * Maps group-purchase entries from JSON to GroupPurchaseBean objects holding an image URL, ids,
 * content, names, and limit, time, registration and sales strings. Every value is kept as the raw
 * string the JSON carries, so no number or date parsing happens here and these fields raise no
 * format error. constructList builds one bean per array element; the beans are Serializable.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购实体类
 *
 */
public class GroupPurchaseBean implements Serializable{

	private static final long serialVersionUID = -6745619132425259981L;

	private String imageUrl;
	
	private String groupPurchaseID;
	
	private String groupPurchaseContent;
	
	private String projectID;
	
	/**
	 * Kept as a string, as registered is; a caller that needs a number must parse it and handle an
	 * empty or non-numeric value itself.
	 */
	private String limitNumber;
	
	/**
	 * nowTime and endTime are stored unparsed, so their format is whatever the JSON supplies, and
	 * comparing them is left to the caller.
	 */
	private String nowTime;
	
	private String endTime;
	
	private String registered;
	
	private String projectName;
	
	private String saleInfo;
	
	private String salePhone;
	
	public GroupPurchaseBean(){}
	
	/**
	 * Each key is optional and checked with has(), so a missing key leaves its field null rather
	 * than throwing. Keys match case-sensitively: "ProjectID" here would not match the "ProjectId"
	 * key that HomeRecommendBean reads.
	 */
	public GroupPurchaseBean(JSONObject json) throws JSONException{
		
		if(json.has("ImageUrl"))
			this.imageUrl = json.getString("ImageUrl");
		if(json.has("GroupPurchaseID"))
			this.groupPurchaseID = json.getString("GroupPurchaseID");
		if(json.has("GroupPurchaseContent"))
			this.groupPurchaseContent = json.getString("GroupPurchaseContent");
		if(json.has("ProjectID"))
			this.projectID = json.getString("ProjectID");
		if(json.has("LimitNumber"))
			this.limitNumber = json.getString("LimitNumber");
		if(json.has("NowTime"))
			this.nowTime = json.getString("NowTime");
		if(json.has("EndTime"))
			this.endTime = json.getString("EndTime");
		if(json.has("Registered"))
			this.registered = json.getString("Registered");
		if(json.has("ProjectName"))
			this.projectName = json.getString("ProjectName");
		if(json.has("SaleInfo"))
			this.saleInfo = json.getString("SaleInfo");
		if(json.has("SalePhone"))
			this.salePhone = json.getString("SalePhone");
	}
	
	/**
	 * An empty array gives an empty list. The first element that is not a JSON object stops the
	 * loop, and its JSONException is rethrown as a SystemException with the same message, so the
	 * beans already built are lost.
	 */
	public static List constructList(JSONArray array) throws SystemException{  
		 try {  
			 List list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				GroupPurchaseBean bean=new GroupPurchaseBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getEndTime() {
		return endTime;
	}

	public String getGroupPurchaseContent() {
		return groupPurchaseContent;
	}

	public String getGroupPurchaseID() {
		return groupPurchaseID;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLimitNumber() {
		return limitNumber;
	}

	public String getNowTime() {
		return nowTime;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRegistered() {
		return registered;
	}

	public String getSaleInfo() {
		return saleInfo;
	}

	public String getSalePhone() {
		return salePhone;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setGroupPurchaseContent(String groupPurchaseContent) {
		this.groupPurchaseContent = groupPurchaseContent;
	}

	public void setGroupPurchaseID(String groupPurchaseID) {
		this.groupPurchaseID = groupPurchaseID;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLimitNumber(String limitNumber) {
		this.limitNumber = limitNumber;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRegistered(String registered) {
		this.registered = registered;
	}

	public void setSaleInfo(String saleInfo) {
		this.saleInfo = saleInfo;
	}

	public void setSalePhone(String salePhone) {
		this.salePhone = salePhone;
	}

	/**
	 * Includes all eleven fields, so null ones print as "null".
	 */
	@Override
	public String toString() {
		return "GroupPurchaseBean [imageUrl=" + imageUrl
				+ ", groupPurchaseID=" + groupPurchaseID
				+ ", groupPurchaseContent=" + groupPurchaseContent
				+ ", projectID=" + projectID + ", limitNumber=" + limitNumber
				+ ", nowTime=" + nowTime + ", endTime=" + endTime
				+ ", registered=" + registered + ", projectName=" + projectName
				+ ", saleInfo=" + saleInfo + ", salePhone=" + salePhone + "]";
	}
	
}
