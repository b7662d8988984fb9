/*
 * Groups gallery images by type: each bean keeps a numeric type id, a type name and the list built
 * from its "GalleryImages" array. constructList builds one bean per array element, and each bean's
 * constructor hands its nested array to DetailImageInfoBean.constructList, so parsing runs two
 * levels deep.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图库类型(详情)
 *
 */
public class DetailImagesTypeBean implements Serializable{

	private static final long serialVersionUID = 7065990252490840640L;

	private int typeId;
	
	private String typeName;
	
	private ArrayList galleryImages;
	
	public DetailImagesTypeBean(){}
	
	public DetailImagesTypeBean(JSONObject json) throws JSONException{
		
		// TypeId stays 0 when absent or empty. A non-numeric value throws NumberFormatException,
		// which constructList does not catch.
		if(json.has("TypeId") && !StringUtil2.isEmpty(json.getString("TypeId")))
			this.typeId = Integer.parseInt(json.getString("TypeId"));
		// TypeName is optional; without it typeName stays null and toString prints null.
		if(json.has("TypeName"))
			this.typeName = json.getString("TypeName");
		// A SystemException from the gallery conversion is rethrown as a JSONException.
		// galleryImages is null when the key is absent.
		if(json.has("GalleryImages")){
			try {
				this.galleryImages = DetailImageInfoBean.constructList(json.getJSONArray("GalleryImages"));
			} catch (SystemException e) {
				e.printStackTrace();
				// The new JSONException keeps only the message, not the original exception as its
				// cause. constructList then wraps it again, so a gallery failure reaches the
				// caller as a SystemException with the same message text.
				throw new JSONException(e.getMessage());
			}
		}
	}
	
	/**
	 * Element i of the array becomes element i of the returned list. An empty array gives an empty
	 * list, and any JSONException discards the partial list.
	 */
	public static ArrayList constructList(JSONArray array) throws SystemException{  
		 try {  
			 ArrayList list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				DetailImagesTypeBean bean=new DetailImagesTypeBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public ArrayList getGalleryImages() {
		return galleryImages;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setGalleryImages(ArrayList galleryImages) {
		this.galleryImages = galleryImages;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		return "DetailImagesTypeBean [typeId=" + typeId + ", typeName="
				+ typeName + ", galleryImages=" + galleryImages + "]";
	}
	
}
