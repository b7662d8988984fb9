/*
 * Wraps a QR code result read from JSON: a decoded URL, a message and a numeric code. Each key is
 * read inside its own try block, so a failure on one key is printed and leaves that field at null
 * or 0 while the others are still filled. constructList applies the constructor to every element
 * of an array.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRResultBean {

	private String urlQrcode;
	
	private String message;
	
	private int code;
	
	public QRResultBean(){
	
	}
	
	public QRResultBean(JSONObject jso){
		
		if(jso.has("UrlQrcode")){
			try {
				
				// 解码二维码地址
				String s = StringUtil2.decodeString(jso.getString("UrlQrcode"));
				s = s.trim();
				byte[] array = StringUtil2.decodeBytes(s);
				this.urlQrcode = new String(array);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(jso.has("Message")){
			try {
				this.message = jso.getString("Message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(jso.has("Code")){
			String tempCode = "";
			try {
				tempCode = jso.getString("Code");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// tempCode stays "" when getString fails, so parsing happens only when a value was
			// read. A non-numeric value throws NumberFormatException out of the constructor,
			// because only the read sits inside try.
			if(tempCode!=null && !"".equals(tempCode)){
				this.code = Integer.parseInt(tempCode);
			}
		}
	}
	
	public static List constructList(JSONArray ja) throws SystemException {

		try {
			List list = new ArrayList();
			
			for(int i=0 ; i<ja.length() ; i++){
				JSONObject jso = ja.getJSONObject(i);
				
				QRResultBean item = new QRResultBean(jso);
				
				list.add(item);
			}
			
			return list;
			
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getUrlQrcode() {
		return urlQrcode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUrlQrcode(String urlQrcode) {
		this.urlQrcode = urlQrcode;
	}

	@Override
	public String toString() {
		return "QRResultBean [urlQrcode=" + urlQrcode + ", message=" + message
				+ ", code=" + code + "]";
	}

}
