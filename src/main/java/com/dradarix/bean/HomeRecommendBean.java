/*
 * Turns recommended projects from JSON into HomeRecommendBean objects with ids, names, city and
 * district numbers, coordinates, price, thumbnail, reason, label, state, an isSpecials number,
 * distance and address. The constructor parses the numeric keys and leaves everything else as
 * strings. constructList applies the constructor to each array element.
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
 * 首页推荐实体类
 *
 */
public class HomeRecommendBean implements Serializable{

	private String projectID;
	
	private String projectName;
	
	/**
	 * cityID, DistrictID and isSpecials default to 0, so 0 also means the key was absent or empty.
	 */
	private int cityID;
	
	private int DistrictID;
	
	/**
	 * longitude and latitude default to 0.0 for the same reason, so a point at 0.0, 0.0 can mean
	 * the coordinates were missing.
	 */
	private double longitude;
	
	private double latitude;
	
	private String projectPrice;
	
	private String thumbnail;
	
	private String recoReason;
	
	private String projectLabel;
	
	private String projectState;
	
	private int isSpecials;
	
	/**
	 * Stored as the JSON string, not as a number, unlike the coordinates.
	 */
	private String distance;//距离
	
	private String address;
	
	public HomeRecommendBean(){}
	
	public HomeRecommendBean(JSONObject json) throws JSONException{
		
		if(json.has("ProjectId"))
			this.projectID = json.getString("ProjectId");
		if(json.has("ProjectName"))
			this.projectName = json.getString("ProjectName");
		// CityId, DistrictId and IsSpecials skip empty values and stay 0; a value such as "12a"
		// throws NumberFormatException, which escapes constructList unwrapped.
		if(json.has("CityId") && !"".equals(json.getString("CityId")))
			this.cityID = Integer.parseInt(json.getString("CityId"));
		if(json.has("DistrictId") && !"".equals(json.getString("DistrictId")))
			this.DistrictID = Integer.parseInt(json.getString("DistrictId"));
		// The same empty-string check guards the coordinates, so
		// {"Longitude":"","Latitude":"31.2"} gives longitude 0.0 and latitude 31.2. The check only
		// compares with "": a value like " " or "abc" reaches Double.parseDouble and throws
		// NumberFormatException.
		if(json.has("Longitude") && !"".equals(json.getString("Longitude")))
			this.longitude = Double.parseDouble(json.getString("Longitude"));
		if(json.has("Latitude") && !"".equals(json.getString("Latitude")))
			this.latitude = Double.parseDouble(json.getString("Latitude"));
		if(json.has("ProjectPrice"))
			this.projectPrice = json.getString("ProjectPrice");
		if(json.has("Thumbnail"))
			this.thumbnail = json.getString("Thumbnail");
		// RecoReason wins whenever the key exists, even with an empty value; Slogan is read only
		// when RecoReason is absent. For example, {"RecoReason":"","Slogan":"New"} leaves
		// recoReason as the empty string.
		if(json.has("RecoReason"))
			this.recoReason = json.getString("RecoReason");
		else if(json.has("Slogan"))
			this.recoReason = json.getString("Slogan");
		if(json.has("ProjectLabel"))
			this.projectLabel = json.getString("ProjectLabel");
		if(json.has("ProjectState"))
			this.projectState = json.getString("ProjectState");
		if(json.has("IsSpecials") && !"".equals(json.getString("IsSpecials")))
			this.isSpecials = Integer.parseInt(json.getString("IsSpecials"));
		if(json.has("Distance"))
			this.distance = json.getString("Distance");
		if(json.has("Address"))
			this.address = json.getString("Address");
	}
	
	/**
	 * One bean per element, in array order. An empty array gives an empty list, and a non-object
	 * element aborts with a SystemException and no partial list.
	 */
	public static List constructList(JSONArray array) throws SystemException{  
		 try {  
			 List list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				HomeRecommendBean bean=new HomeRecommendBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getAddress() {
		return address;
	}

	public int getCityID() {
		return cityID;
	}

	public String getDistance() {
		return distance;
	}

	public int getDistrictID() {
		return DistrictID;
	}

	public int getIsSpecials() {
		return isSpecials;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getProjectLabel() {
		return projectLabel;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectPrice() {
		return projectPrice;
	}

	public String getProjectState() {
		return projectState;
	}

	public String getRecoReason() {
		return recoReason;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDistrictID(int districtID) {
		DistrictID = districtID;
	}

	public void setIsSpecials(int isSpecials) {
		this.isSpecials = isSpecials;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setProjectLabel(String projectLabel) {
		this.projectLabel = projectLabel;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectPrice(String projectPrice) {
		this.projectPrice = projectPrice;
	}

	public void setProjectState(String projectState) {
		this.projectState = projectState;
	}

	public void setRecoReason(String recoReason) {
		this.recoReason = recoReason;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	/**
	 * Leaves out distance and address, so two beans that differ only in those fields print the
	 * same.
	 */
	@Override
	public String toString() {
		return "HomeRecommendBean [projectID=" + projectID + ", projectName="
				+ projectName + ", cityID=" + cityID + ", DistrictID="
				+ DistrictID + ", longitude=" + longitude + ", latitude="
				+ latitude + ", projectPrice=" + projectPrice + ", thumbnail="
				+ thumbnail + ", recoReason=" + recoReason + ", projectLabel="
				+ projectLabel + ", projectState=" + projectState
				+ ", isSpecials=" + isSpecials + "]";
	}
	
	
}
