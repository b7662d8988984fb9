/*
 * Holds one floor-plan entry of a new property. The constructor copies it from a JSON object whose
 * six keys are all stored as strings without parsing, and constructList collects entries from a
 * JSON array. Missing keys leave fields null.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：新房户型bean
 */

public class PrimaryHouseTypeBean {

    private String imageUrl;
    /**
     * Index and IsMain are kept as the text that was sent, and no numeric conversion or check
     * happens here.
     */
    private String index;
    private String remark;
    private String houseType;
    private String thumbnail;
    private String isMain;

    public PrimaryHouseTypeBean() {
        super();
    }

    /**
     * Nothing is parsed, so a present key cannot trigger NumberFormatException; errors can only
     * come from getString as JSONException.
     */
    public PrimaryHouseTypeBean(JSONObject json) throws JSONException {
        super();
        if (json.has("ImageUrl")) {
            this.imageUrl = json.getString("ImageUrl");
        }
        if (json.has("Index")) {
            this.index = json.getString("Index");
        }
        if (json.has("Remark")) {
            this.remark = json.getString("Remark");
        }
        if (json.has("HouseType")) {
            this.houseType = json.getString("HouseType");
        }
        if (json.has("Thumbnail")) {
            this.thumbnail = json.getString("Thumbnail");
        }
        if (json.has("IsMain")) {
            this.isMain = json.getString("IsMain");
        }
    }

    /**
     * 解析新房户型 获取PrimaryHouseType
     *
     * @return 该集合中存有PrimaryHouseTypeBean对象
     * @throws SystemException
     */
    public static ArrayList constructList(JSONArray array) throws SystemException {
        try {
            ArrayList list = new ArrayList();
            for (int index = 0; index < array.length(); index++) {
                JSONObject info = array.getJSONObject(index);

                PrimaryHouseTypeBean houseType = new PrimaryHouseTypeBean(info);
                list.add(houseType);
            }
            return list;
        } catch (JSONException e) {
            // A non-object element or any other JSON error aborts the list and is rethrown as
            // SystemException with the original message.
            throw new SystemException(e.getMessage());
        }
    }

    public String getHouseType() {
        return houseType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndex() {
        return index;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
