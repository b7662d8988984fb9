/*
 * Parses coupon detail JSON into one object per coupon. Each object holds the owning city,
 * district and project, the descriptive texts, an image, start and end times and a share URL. City
 * and district ids become ints, and every other value stays the string read from JSON.
 * constructList maps each element of a JSON array through the constructor, keeping array order.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券详情
 * 
 * 
 */
public class CouponsInfoBean {
	private int cityID;// 所属城市
	private String couponsDescribe;// 优惠券描述
	private String couponsExplain;// 获取条件
	private String couponsImage;// 优惠券图片
	/**
	 * Start and end times stay as the JSON strings; no date parsing or range check happens here.
	 */
	private String endTime;
	private int districtID;// 所属区域
	/**
	 * Kept as a string, unlike the numeric city and district ids.
	 */
	private String projectID;// 所属楼盘ID
	private String projectName;// 优惠券所属楼盘名称
	private String startTime;
	/**
	 * The capitalized name is used as it stands by the constructor, getShareUrl and setShareUrl.
	 */
	private String ShareUrl;

	public CouponsInfoBean() {

	}

	/**
	 * Absent keys leave 0 or null. An empty CityId or DistrictId leaves 0, while a non-numeric one
	 * throws NumberFormatException, which constructList does not catch.
	 */
	public CouponsInfoBean(JSONObject obj) throws JSONException {
		if (obj.has("CityId")) {
			String ids = obj.getString("CityId");
			if (ids != null && !"".equals(ids))
				this.cityID = Integer.parseInt(ids);
		}

		if (obj.has("DistrictId")) {
			String ids = obj.getString("DistrictId");
			if (ids != null && !"".equals(ids))
				this.districtID = Integer.parseInt(ids);
		}

		if (obj.has("ProjectId")) {
			this.projectID = obj.getString("ProjectId");
		}

		if (obj.has("ProjectName")) {
			this.projectName = obj.getString("ProjectName");
		}

		if (obj.has("CouponsDescribe")) {
			this.couponsDescribe = obj.getString("CouponsDescribe");
		}

		if (obj.has("CouponsExplain")) {
			this.couponsExplain = obj.getString("CouponsExplain");
		}

		if (obj.has("CouponsImage")) {
			this.couponsImage = obj.getString("CouponsImage");
		}
		if (obj.has("StartTime")) {
			this.startTime = obj.getString("StartTime");
		}
		if (obj.has("EndTime")) {
			this.endTime = obj.getString("EndTime");
		}
		if (obj.has("ShareUrl")) {
			// Read only when the key exists; otherwise getShareUrl returns null.
			this.ShareUrl = obj.getString("ShareUrl");
		}

	}

	/**
	 * An empty array gives an empty list; a non-object element throws JSONException, which becomes
	 * SystemException with only its message kept.
	 */
	public static List constructList(JSONArray jsonarrays)
			throws SystemException {
		try {
			List lists = new ArrayList();
			for (int i = 0; i < jsonarrays.length(); i++) {
				JSONObject obj = jsonarrays.getJSONObject(i);
				CouponsInfoBean item = new CouponsInfoBean(obj);
				lists.add(item);
			}
			return lists;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public int getCityID() {
		return cityID;
	}

	public String getCouponsDescribe() {
		return couponsDescribe;
	}

	public String getCouponsExplain() {
		return couponsExplain;
	}

	public String getCouponsImage() {
		return couponsImage;
	}

	public int getDistrictID() {
		return districtID;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCouponsDescribe(String couponsDescribe) {
		this.couponsDescribe = couponsDescribe;
	}

	public void setCouponsExplain(String couponsExplain) {
		this.couponsExplain = couponsExplain;
	}

	public void setCouponsImage(String couponsImage) {
		this.couponsImage = couponsImage;
	}

	public void setDistrictID(int districtID) {
		this.districtID = districtID;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setShareUrl(String shareUrl) {
		// The field name differs from the parameter only by case, so no this prefix is needed.
		ShareUrl = shareUrl;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Override
	public String toString() {
		// ShareUrl is the only field left out of this text.
		return "CouponsInfoBean [cityID=" + cityID + ", districtID="
				+ districtID + ", projectID=" + projectID + ", projectName="
				+ projectName + ", couponsDescribe=" + couponsDescribe
				+ ", couponsExplain=" + couponsExplain + ", couponsImage="
				+ couponsImage + ", startTime=" + startTime + ", endTime="
				+ endTime + "]";
	}
	
	
	
}
