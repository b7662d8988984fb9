/*
 * Turns gallery entries from a JSON array into DetailImagesBean objects, each holding a
 * description, an image URL and a type string. constructList walks the array and builds one bean
 * per element through the JSON constructor.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图库(详情)
 *
 */
public class DetailImagesBean implements Serializable{

	private static final long serialVersionUID = 7065990252490840640L;

	/**
	 * 图片描述
	 */
	private String Description;
	
	/**
	 * 图片地址
	 */
	private String ImageUrl;
	
	/**
	 * 图片类型
	 */
	private String Type;
	
	public DetailImagesBean(){}
	
	/**
	 * Every key is optional; an absent key leaves its field null, so callers must null-check
	 * getImageUrl() and the other getters.
	 */
	public DetailImagesBean(JSONObject json) throws JSONException{
		
		if(json.has("Description"))
			this.Description = json.getString("Description");
		if(json.has("ImageUrl"))
			this.ImageUrl = json.getString("ImageUrl");
		if(json.has("Type"))
			this.Type = json.getString("Type");
	}
	
	/**
	 * Returns a raw ArrayList in array order, and an empty array yields an empty list. If an
	 * element is not a JSON object, the JSONException becomes a SystemException with only its
	 * message, and the beans built so far are dropped.
	 */
	public static ArrayList constructList(JSONArray array) throws SystemException{  
		 try {  
			 ArrayList list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				DetailImagesBean bean=new DetailImagesBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getDescription() {
		return Description;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getType() {
		return Type;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setType(String type) {
		Type = type;
	}

	@Override
	public String toString() {
		return "DetailImagesBean [Description=" + Description + ", ImageUrl="
				+ ImageUrl + ", Type=" + Type + "]";
	}
	
	
}
