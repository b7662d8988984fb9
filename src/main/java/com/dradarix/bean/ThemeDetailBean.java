/*
 * Parses one JSON object into an item's id, title, body and share link, and constructList does the
 * same for each element of an array, wrapping any JSONException in a SystemException that keeps
 * only its message.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题详细
 */

public class ThemeDetailBean {
	private String cmsItemID;
	private String cmsItemTitle;
	private String cmsItemBody;
	private String shareUrl;

	public ThemeDetailBean() {
		super();
	}

	/**
	 * Each key is optional and an absent one leaves its field null; "content" fills the body and
	 * "web_url" the share link.
	 */
	public ThemeDetailBean(JSONObject json) throws JSONException {
		if(json.has("id"))
			this.cmsItemID = json.getString("id");
		if(json.has("content"))
			this.cmsItemBody = json.getString("content");
		if(json.has("title"))
			this.cmsItemTitle = json.getString("title");
		if(json.has("web_url"))
			this.shareUrl = json.getString("web_url");
	}

	/**
	 * Any element that fails to parse discards the whole list, so callers get every item or an
	 * exception.
	 */
	public static List constructList(JSONArray jsonArr) throws SystemException {
		try {
			List itemlist = new ArrayList();
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsonObject = jsonArr.getJSONObject(j);
				ThemeDetailBean item = new ThemeDetailBean(jsonObject);
				itemlist.add(item);
			}
			return itemlist;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getCmsItemBody() {
		return cmsItemBody;
	}

	public String getCmsItemID() {
		return cmsItemID;
	}

	public String getCmsItemTitle() {
		return cmsItemTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setCmsItemBody(String cmsItemBody) {
		this.cmsItemBody = cmsItemBody;
	}

	public void setCmsItemID(String cmsItemID) {
		this.cmsItemID = cmsItemID;
	}

	public void setCmsItemTitle(String cmsItemTitle) {
		this.cmsItemTitle = cmsItemTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
