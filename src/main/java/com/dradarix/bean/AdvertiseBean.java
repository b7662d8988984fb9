/*
 * Parses one advertisement JSON object into fields, and constructList does the same for each
 * element of an array. Absent keys leave 0 or null. ExtensionTypeId decides how ExtensionContent
 * is read: as a plain string, or, for type 4, as an array of image entries turned into imageList.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseBean {
	private int cityID;
	private String imageUrl;
	private String naviUrl;
	private String projectID;
	
	private int extensionTypeId;
	private String title;
	private String extensionContent;
	/**
	 * Starts empty and is replaced only when ExtensionTypeId is 4 and ExtensionContent is present.
	 */
	private ArrayList imageList = new ArrayList();

	public AdvertiseBean() {

	}

	public AdvertiseBean(JSONObject obj) throws SystemException, JSONException {
		if (obj.has("CityId")) {
			// Read as a string and then parsed, so an empty or non-numeric CityId throws
			// NumberFormatException, which neither this constructor nor constructList catches.
			this.cityID = Integer.parseInt(obj.getString("CityId"));
		}

		if (obj.has("ImageUrl")) {
			this.imageUrl = obj.getString("ImageUrl");
		}

		if (obj.has("NaviUrl")) {
			this.naviUrl = obj.getString("NaviUrl");
		}

		if (obj.has("ProjectId")) {
			this.projectID = obj.getString("ProjectId");
		}

		if (obj.has("ExtensionTypeId") && obj.getString("ExtensionTypeId") != null && !"".equals(obj.getString("ExtensionTypeId"))) {
			this.extensionTypeId = Integer.parseInt(obj.getString("ExtensionTypeId"));
		}
		
		if (obj.has("Title")) {
			this.title = obj.getString("Title");
		}
		
		// Relies on extensionTypeId having been parsed above; with no ExtensionTypeId key it is 0,
		// so the content is read as a string.
		if(this.extensionTypeId != 4){
			if (obj.has("ExtensionContent")) {
				this.extensionContent = obj.getString("ExtensionContent");
			}
		}else{
			// 图集的格式
			if (obj.has("ExtensionContent")) {
				// For type 4, ExtensionContent must be a JSON array, or getJSONArray throws
				// JSONException.
				this.imageList = DetailImagesBean.constructList(obj.getJSONArray("ExtensionContent"));
			}
		}

	}

	public static ArrayList constructList(JSONArray jsonarrays)
			throws SystemException {
		try {
			ArrayList lists = new ArrayList();
			for (int i = 0; i < jsonarrays.length(); i++) {
				JSONObject obj = jsonarrays.getJSONObject(i);
				AdvertiseBean item = new AdvertiseBean(obj);
				lists.add(item);
			}
			return lists;
		} catch (JSONException e) {
			// Only JSONException is turned into SystemException, and only its message is kept.
			throw new SystemException(e.getMessage());
		}
	}

	public int getCityID() {
		return cityID;
	}

	public String getExtensionContent() {
		return extensionContent;
	}

	public int getExtensionTypeId() {
		return extensionTypeId;
	}
	
	public ArrayList getImageList() {
		return imageList;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNaviUrl() {
		return naviUrl;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getTitle() {
		return title;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setExtensionContent(String extensionContent) {
		this.extensionContent = extensionContent;
	}

	public void setExtensionTypeId(int extensionTypeId) {
		this.extensionTypeId = extensionTypeId;
	}

	public void setImageList(ArrayList imageList) {
		this.imageList = imageList;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNaviUrl(String naviUrl) {
		this.naviUrl = naviUrl;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Lists only the city, image URL, navigation URL and project id.
		return "AdvertiseBean [cityID=" + cityID + ", imageUrl=" + imageUrl
				+ ", naviUrl=" + naviUrl + ", projectID=" + projectID + "]";
	}

}
