/*
 * Reads message entries from JSON into MessageBean objects holding code, detail and phone strings,
 * and converts a whole array through constructList.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageBean {

	private String code;
	
	private String detail;
	
	private String phone;
	
	public MessageBean(){}
	
	/**
	 * Keys are lowercase and optional; a missing one leaves its field null. No value is parsed, so
	 * the code is kept as the string the JSON carries.
	 */
	public MessageBean(JSONObject json) throws JSONException{
		
		if(json.has("code"))
			this.code = json.getString("code");
		if(json.has("detail"))
			this.detail = json.getString("detail");
		if(json.has("phone"))
			this.phone = json.getString("phone");
	}
	
	/**
	 * Returns beans in array order and an empty list for an empty array. A JSONException becomes a
	 * SystemException with the same message, and the partial list is dropped.
	 */
	public static List constructList(JSONArray array) throws SystemException{  
		 try {  
			 List list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				MessageBean bean=new MessageBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
	
	

	public String getPhone() {
		return phone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String toString() {
		return "MessageBean [code=" + code + ", detail=" + detail + ", phone="
				+ phone + "]";
	}
	
	
}
