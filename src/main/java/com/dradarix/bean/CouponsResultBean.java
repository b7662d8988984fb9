/*
 * Parses a result reply holding a numeric Code, a Msg and an Smsid into one object, and
 * constructList applies this to each element of a JSON array.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机验证码优惠券下载
 *
 */
public class CouponsResultBean {
	private int code;
	private String msg;
	private String smsID;

	public CouponsResultBean() {

	}

	public CouponsResultBean(JSONObject obj) throws JSONException {
		if (obj.has("Code")) {
			String coded = obj.getString("Code");
			// An empty Code leaves 0, while a non-numeric one throws NumberFormatException, which
			// constructList does not catch.
			if (coded != null && !"".equals(coded))
				this.code = Integer.parseInt(coded);
		}

		if (obj.has("Msg")) {
			this.msg = obj.getString("Msg");
		}

		// The key is spelled Smsid, with a lowercase id.
		if (obj.has("Smsid")) {
			this.smsID = obj.getString("Smsid");
		}

	}

	/**
	 * JSONException becomes SystemException with only its message kept, and an empty array gives
	 * an empty list.
	 */
	public static List constructList(JSONArray jsonarrays) throws SystemException {
		try {
			List lists = new ArrayList();
			for (int i = 0; i < jsonarrays.length(); i++) {
				JSONObject obj = jsonarrays.getJSONObject(i);
				CouponsResultBean item = new CouponsResultBean(obj);
				lists.add(item);
			}
			return lists;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getSmsID() {
		return smsID;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSmsID(String smsID) {
		this.smsID = smsID;
	}

	@Override
	public String toString() {
		return "CouponsResultBean [code=" + code + ", msg=" + msg + ", smsID=" + smsID + "]";
	}

	

}
