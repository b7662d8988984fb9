/*
 * A serializable record of one project news item, holding a project ID, content text and a
 * modification time, built from a JSON object. resolveProjectNews turns a JSON array into a list
 * of these records in array order.
 */
package com.dradarix.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectNewsBean implements Serializable {

    private static final long serialVersionUID = 591849367224020644L;

    private String projectId;

    private String trendsContent;

    private String modifyTime;

    public ProjectNewsBean() {
        super();
    }

    /**
     * All three keys are required: getString throws JSONException when any of them is missing, so
     * no partly filled bean is created.
     */
    public ProjectNewsBean(JSONObject json) throws JSONException {
        super();
        this.projectId = json.getString("ProjectId");
        this.trendsContent = json.getString("TrendsContent");
        this.modifyTime = json.getString("ModifyTime");
    }

    /**
     * Unlike the constructList methods of the other beans, this method does not wrap JSON errors.
     * They propagate as JSONException and abort the whole list, while an empty array returns an
     * empty list.
     */
    public static ArrayList resolveProjectNews(JSONArray array) throws JSONException {
        ArrayList objList = new ArrayList();

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            objList.add(new ProjectNewsBean(json));
        }

        return objList;

    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

}
