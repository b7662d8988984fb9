/*
 * Holds one recommended-project entry for the map list. The constructor copies it from a JSON
 * object, and constructList collects entries from a JSON array. Unlike the other list beans, it
 * fills a single slogan field from whichever of four alternative text keys appears first, so
 * objects carrying different caption keys all end up with one caption. Numeric keys are parsed
 * from strings and stay 0 or 0.0 when absent. toString renders all seventeen fields.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图上面获取房间的列表信息bean
 */
public class ProjectInfoBean {

    private String projectID;
    private String projectName;
    private int cityID;
    private int DistrictID;
    private double longitude;
    private double latitude;
    private String projectPrice;
    private String thumbnail;
    /**
     * Filled from RecoReason, OpeningOn, SpecialsInfo or Slogan, whichever the constructor finds
     * first, or null when none of them is present.
     */
    private String slogan;
    private String projectLabel;
    private String projectState;
    private int isSpecials;
    private int isNew;
    private int isHot;
    private String distance;
    private String address;
    private int isCoupons;

    /**
     * Leaves every field at its Java default.
     */
    public ProjectInfoBean() {
    }

    /**
     * A key is read only when has reports it present. A present numeric key with non-numeric text
     * throws NumberFormatException, which escapes constructList because it is not a JSONException.
     */
    public ProjectInfoBean(JSONObject json) throws JSONException {
        super();
        if (json.has("ProjectId")) {
            this.projectID = json.getString("ProjectId");
        }
        if (json.has("ProjectName")) {
            this.projectName = json.getString("ProjectName");
        }
        if (json.has("CityId")) {
            this.cityID = Integer.parseInt(json.getString("CityId"));
        }
        if (json.has("DistrictId")) {
            this.DistrictID = Integer.parseInt(json.getString("DistrictId"));
        }
        // An empty coordinate string is skipped so that parseDouble never sees "", and the field
        // then stays 0.0.
        if (json.has("Longitude") && !"".equals(json.getString("Longitude"))) {
            this.longitude = Double.parseDouble(json.getString("Longitude"));
        }
        if (json.has("Latitude") && !"".equals(json.getString("Latitude"))) {
            this.latitude = Double.parseDouble(json.getString("Latitude"));
        }
        if (json.has("ProjectPrice")) {
            this.projectPrice = json.getString("ProjectPrice");
        }
        if (json.has("Thumbnail")) {
            this.thumbnail = json.getString("Thumbnail");
        }
        // The else-if chain takes only the first present key, in the order RecoReason, OpeningOn,
        // SpecialsInfo, Slogan. For an object with OpeningOn "A" and Slogan "B", slogan becomes
        // "A" and Slogan is ignored. Reordering these branches changes which caption wins.
        if (json.has("RecoReason")) {
            this.slogan = json.getString("RecoReason");
        } else if (json.has("OpeningOn")) {
            this.slogan = json.getString("OpeningOn");
        } else if (json.has("SpecialsInfo")) {
            this.slogan = json.getString("SpecialsInfo");
        } else if (json.has("Slogan")) {
            this.slogan = json.getString("Slogan");
        }
        if (json.has("ProjectLabel")) {
            this.projectLabel = json.getString("ProjectLabel");
        }
        if (json.has("ProjectState")) {
            this.projectState = json.getString("ProjectState");
        }
        // IsNew and IsHot are read like IsSpecials and stay 0 when absent.
        if (json.has("IsNew")) {
            this.isNew = Integer.parseInt(json.getString("IsNew"));
        }
        if (json.has("IsHot")) {
            this.isHot = Integer.parseInt(json.getString("IsHot"));
        }
        if (json.has("IsSpecials")) {
            this.isSpecials = Integer.parseInt(json.getString("IsSpecials"));
        }
        // Stored as raw text rather than parsed, unlike the numeric flags.
        if (json.has("Distance")) {
            this.distance = json.getString("Distance");
        }

        if (json.has("Address")) {
            this.address = json.getString("Address");
        }
        if (json.has("IsCoupons")) {
            // For example, "IsCoupons":"0" sets isCoupons to 0, and a missing key leaves it at 0
            // as well.
            this.isCoupons = Integer.parseInt(json.getString("IsCoupons"));
        }
    }

    /**
     * 解析推荐楼盘列表 获取ProjectInfo
     *
     * @return 该集合中存有ProjectInfo对象
     * @throws SystemException
     */
    public static List constructList(JSONArray array) throws SystemException {
        try {
            // Items keep array order, and an empty array yields an empty list.
            List list = new ArrayList();
            for (int index = 0; index < array.length(); index++) {
                JSONObject projectInfo = array.getJSONObject(index);

                ProjectInfoBean project = new ProjectInfoBean(projectInfo);
                list.add(project);
            }
            return list;
        } catch (JSONException e) {
            // Any JSONException, such as one from a non-object element, aborts the whole list, and
            // only its message is passed to SystemException.
            throw new SystemException(e.getMessage());
        }
    }

    public String getAddress() {
        return address;
    }

    public int getCityID() {
        return cityID;
    }

    public String getDistance() {
        return distance;
    }

    public int getDistrictID() {
        return DistrictID;
    }

    public int getIsCoupons() {
        return isCoupons;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsSpecials() {
        return isSpecials;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProjectLabel() {
        return projectLabel;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectPrice() {
        return projectPrice;
    }

    public String getProjectState() {
        return projectState;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistrictID(int districtID) {
        DistrictID = districtID;
    }

    public void setIsCoupons(int isCoupons) {
        this.isCoupons = isCoupons;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsSpecials(int isSpecials) {
        this.isSpecials = isSpecials;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProjectLabel(String projectLabel) {
        this.projectLabel = projectLabel;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectPrice(String projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // Unset strings print as null and unset numbers as 0 or 0.0.
        return "ProjectInfoBean [projectID=" + projectID + ", projectName=" + projectName + ", distance=" + distance
                + ", cityID=" + cityID + ", DistrictID=" + DistrictID + ", address=" + address + ", longitude="
                + longitude + ", latitude=" + latitude + ", projectPrice=" + projectPrice + ", thumbnail=" + thumbnail
                + ", slogan=" + slogan + ", projectLabel=" + projectLabel + ", projectState=" + projectState
                + ", isSpecials=" + isSpecials + ", isNew=" + isNew + ", isHot=" + isHot + ", isCoupons=" + isCoupons
                + "]";
    }

}
