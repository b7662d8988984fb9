/*
 * Parses one listing item from JSON: id, picture, title, digest, details link and an epoch-seconds
 * time that is kept only as yyyy-MM-dd text. constructList applies this to each element of an
 * array, and ThemeInfoBean uses it for its "info" items. A JSONException anywhere aborts the whole
 * list as a SystemException.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏列表
 */

public class ThemeListBean {
	private String cmsItemID;
	private String cmsItemImageFile;
	private String cmsItemTitle;
	private String cmsItemDigest;
	private String modifiedAt;
	private String detail_url;

	public ThemeListBean() {
		super();
	}

	public ThemeListBean(JSONObject json) throws JSONException {
		if(json.has("id"))
			this.cmsItemID=(json.getString("id"));
		if(json.has("pic"))
			this.cmsItemImageFile=(json.getString("pic"));
		if(json.has("title"))//专栏标题
			this.cmsItemTitle=(json.getString("title"));
		if(json.has("digest"))//专栏摘要
			this.cmsItemDigest=(json.getString("digest"));
		if(json.has("time")){//专栏更新时间
			// Formats in the device's default time zone, so the day can differ by zone: a moment
			// at 16:53 UTC is already the next calendar day in a UTC+8 zone.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// time is seconds since the epoch sent as a string. For example, "1400000000" becomes
			// 1400000000000 ms. A non-numeric value throws NumberFormatException, which
			// constructList does not catch.
			long lcc = Long.parseLong(json.getString("time"));
			lcc = lcc * 1000;
			Date date = new Date(lcc);
			// Prints the current clock time, not the parsed one; it has no effect on modifiedAt.
			System.out.println(""+new java.util.Date().getTime());
			this.modifiedAt = formatter.format(date);
		}
		// The JSON key is "details_url" while the field is detail_url.
		if(json.has("details_url"))
			this.detail_url=(json.getString("details_url"));
	}

	public static List constructList(JSONArray jsonArr) throws SystemException {
		try {
			List list = new ArrayList();
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsonObject = jsonArr.getJSONObject(j);
				ThemeListBean contentBean = new ThemeListBean(jsonObject);
				list.add(contentBean);
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getCmsItemDigest() {
		return cmsItemDigest;
	}

	public String getCmsItemID() {
		return cmsItemID;
	}

	public String getCmsItemImageFile() {
		return cmsItemImageFile;
	}

	public String getCmsItemTitle() {
		return cmsItemTitle;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getModifiedAt() {
		return modifiedAt;
	}

	public void setCmsItemDigest(String cmsItemDigest) {
		this.cmsItemDigest = cmsItemDigest;
	}

	public void setCmsItemID(String cmsItemID) {
		this.cmsItemID = cmsItemID;
	}

	public void setCmsItemImageFile(String cmsItemImageFile) {
		this.cmsItemImageFile = cmsItemImageFile;
	}

	public void setCmsItemTitle(String cmsItemTitle) {
		this.cmsItemTitle = cmsItemTitle;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public void setModifiedAt(String modifiedAt) {
		this.modifiedAt = modifiedAt;
	}

	/**
	 * Omits detail_url, and the label reads ThemeBean.
	 */
	@Override
	public String toString() {
		return "ThemeBean [cmsItemID=" + cmsItemID + ", cmsItemImageFile="
				+ cmsItemImageFile + ", cmsItemTitle=" + cmsItemTitle
				+ ", cmsItemDigest=" + cmsItemDigest + ", modifiedAt="
				+ modifiedAt + "]";
	}

}
