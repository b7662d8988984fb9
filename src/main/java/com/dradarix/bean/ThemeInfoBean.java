/*
 * Holds one page of a paged listing: the items under "info", parsed by
 * ThemeListBean.constructList, plus next_url, sortid and total. Each key is optional, and absent
 * ones leave null or 0.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏资讯分页数据
 */

public class ThemeInfoBean {
	private List themeInfo;//专栏资讯
	private String next_url;
	private String sortid;
	private int total;

	public ThemeInfoBean() {
		super();
	}

	public ThemeInfoBean(JSONObject json) throws SystemException, JSONException {
		if(json.has("info")){
			JSONArray jsonArr = json.getJSONArray("info");
			// A SystemException from item parsing propagates out of this constructor unwrapped.
			themeInfo=ThemeListBean.constructList(jsonArr);
		}
		if(json.has("next_url")){
			String next_url=json.getString("next_url");
			// Values StringUtil2.isEmpty rejects and the literal text "null" are dropped, so
			// next_url stays null for them just as for a missing key.
			if(!StringUtil2.isEmpty(next_url)&&!"null".equals(next_url)){
				this.next_url=next_url;
			}
		}
		if(json.has("sortid")){
			this.sortid=json.getString("sortid");
		}
		if(json.has("total")){
			// getInt throws JSONException when the value is not numeric; constructList turns that
			// into SystemException.
			this.total=json.getInt("total");
		}
		
	}

	public static List constructList(JSONArray jsonArr) throws SystemException{
		try {
			List list = new ArrayList();
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsonObject = jsonArr.getJSONObject(j);
				ThemeInfoBean contentBean = new ThemeInfoBean(jsonObject);
				list.add(contentBean);
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getNext_url() {
		return next_url;
	}

	public String getSortid() {
		return sortid;
	}

	public List getThemeInfo() {
		return themeInfo;
	}

	public int getTotal() {
		return total;
	}

	public void setNext_url(String next_url) {
		this.next_url = next_url;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public void setThemeInfo(List themeInfo) {
		this.themeInfo = themeInfo;
	}

	public void setTotal(int total) {
		this.total = total;
	}


}
