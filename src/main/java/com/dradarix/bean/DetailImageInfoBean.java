/*
 * Serializable value object for one album image. constructList turns the server's image array into
 * beans in array order, while position and typePostion stay 0 until callers set them.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One album image of a project (GalleryImages); the positions are set by the album screens.
 */
public class DetailImageInfoBean implements Serializable {
	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String imageUrl;
	private String thumbnailUrl;
	private String description;
	private int position;
	private int typePostion;

	public DetailImageInfoBean() {
	}

	public static ArrayList constructList(JSONArray array) throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				DetailImageInfoBean bean = new DetailImageInfoBean();
				// ImageUrl and Thumbnail are required: a missing key throws JSONException, which
				// surfaces as a SystemException carrying its message, and no partial list is
				// returned. A missing Description becomes an empty string.
				bean.imageUrl = jo.getString("ImageUrl");
				bean.thumbnailUrl = jo.getString("Thumbnail");
				bean.description = jo.optString("Description");
				list.add(bean);
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getTypePosition() {
		return typePostion;
	}

	public void setTypePosition(int typePosition) {
		this.typePostion = typePosition;
	}
}
