/*
 * Holds one entry of the map's limited-time offer list. The constructor copies it from a JSON
 * object, and constructList collects entries from a JSON array. It reads keys the same way as
 * NewHouseBean, and adds SpecialsInfo text and an IsCoupons flag. Absent keys leave Java defaults,
 * and numeric keys arrive as strings that are parsed. toString renders every field in declaration
 * order.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图上面限时优惠列表的信息bean
 */
public class PreferentialBean
{

	private String projectID;
	private String projectName;
	private int cityID;
	private int DistrictID;
	private String projectAddress;
	private double longitude;
	private double latitude;
	private String projectDistance;
	private String projectPrice;
	private String thumbnail;
	/**
	 * Raw SpecialsInfo text stored without parsing, or null when the key is missing.
	 */
	private String specialsInfo;
	private String projectLabel;
	private String projectState;
	/**
	 * These four flags are ints parsed from their string values, and each stays 0 when its key is
	 * absent.
	 */
	private int isSpecials;
	private int isNew;
	private int isHot;
	private int isCoupons;

	public PreferentialBean()
	{
		super();
	}

	/**
	 * Missing keys are skipped by has checks. A present numeric key whose text is not a valid
	 * integer or decimal throws NumberFormatException, which neither this constructor nor
	 * constructList catches.
	 */
	public PreferentialBean(JSONObject json) throws JSONException
	{
		super();
		if (json.has("ProjectId"))
		{
			this.projectID = json.getString("ProjectId");
		}
		if (json.has("ProjectName"))
		{
			this.projectName = json.getString("ProjectName");
		}
		if (json.has("CityId"))
		{
			this.cityID = Integer.parseInt(json.getString("CityId"));
		}
		if (json.has("DistrictId"))
		{
			this.DistrictID = Integer.parseInt(json.getString("DistrictId"));
		}
		if (json.has("Address"))
		{
			this.projectAddress = json.getString("Address");
		}
		// An empty string leaves longitude at 0.0 rather than reaching parseDouble, which rejects
		// "". Latitude is handled the same way.
		if (json.has("Longitude") && !"".equals(json.getString("Longitude")))
		{
			this.longitude = Double.parseDouble(json.getString("Longitude"));
		}
		if (json.has("Latitude") && !"".equals(json.getString("Latitude")))
		{
			this.latitude = Double.parseDouble(json.getString("Latitude"));
		}
		// Distance is kept as the text that was sent and is not converted to a number.
		if (json.has("Distance"))
		{
			this.projectDistance = json.getString("Distance");
		}
		if (json.has("ProjectPrice"))
		{
			this.projectPrice = json.getString("ProjectPrice");
		}
		if (json.has("Thumbnail"))
		{
			this.thumbnail = json.getString("Thumbnail");
		}
		if (json.has("SpecialsInfo"))
		{
			this.specialsInfo = json.getString("SpecialsInfo");
		}
		if (json.has("ProjectLabel"))
		{
			this.projectLabel = json.getString("ProjectLabel");
		}
		if (json.has("ProjectState"))
		{
			this.projectState = json.getString("ProjectState");
		}
		if (json.has("IsSpecials"))
		{
			this.isSpecials = Integer.parseInt(json.getString("IsSpecials"));
		}
		if (json.has("IsNew"))
		{
			this.isNew = Integer.parseInt(json.getString("IsNew"));
		}
		if (json.has("IsHot"))
		{
			this.isHot = Integer.parseInt(json.getString("IsHot"));
		}
		if (json.has("IsCoupons"))
		{
			// For example, "IsCoupons":"1" sets isCoupons to 1, while "true" would make parseInt
			// throw NumberFormatException.
			this.isCoupons = Integer.parseInt(json.getString("IsCoupons"));
		}
	}

	/**
	 * 解析限时优惠列表 获取PreferentialBean
	 * 
	 * @return 该集合中存有PreferentialBean对象
	 * @throws SystemException
	 */
	public static List constructList(JSONArray array) throws SystemException
	{
		try
		{
			// The result keeps array order and is empty for an empty array.
			List list = new ArrayList();
			for (int index = 0; index < array.length(); index++)
			{
				JSONObject preferentialInfo = array.getJSONObject(index);

				PreferentialBean baiduMapInfo = new PreferentialBean(preferentialInfo);
				list.add(baiduMapInfo);
			}
			return list;
		} catch (JSONException e)
		{
			// Any JSONException, including one from a non-object element, aborts the whole list,
			// and only its message reaches SystemException.
			throw new SystemException(e.getMessage());
		}
	}
	


	public int getCityID()
	{
		return cityID;
	}

	public int getDistrictID()
	{
		return DistrictID;
	}

	public int getIsCoupons()
	{
		return isCoupons;
	}

	public int getIsHot()
	{
		return isHot;
	}

	public int getIsNew()
	{
		return isNew;
	}

	public int getIsSpecials()
	{
		return isSpecials;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public String getProjectAddress()
	{
		return projectAddress;
	}

	public String getProjectDistance()
	{
		return projectDistance;
	}

	public String getProjectID()
	{
		return projectID;
	}

	public String getProjectLabel()
	{
		return projectLabel;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public String getProjectPrice()
	{
		return projectPrice;
	}

	public String getProjectState()
	{
		return projectState;
	}

	public String getSpecialsInfo()
	{
		return specialsInfo;
	}

	public String getThumbnail()
	{
		return thumbnail;
	}

	public void setCityID(int cityID)
	{
		this.cityID = cityID;
	}

	public void setDistrictID(int districtID)
	{
		DistrictID = districtID;
	}

	public void setIsCoupons(int isCoupons)
	{
		this.isCoupons = isCoupons;
	}

	public void setIsHot(int isHot)
	{
		this.isHot = isHot;
	}

	public void setIsNew(int isNew)
	{
		this.isNew = isNew;
	}

	public void setIsSpecials(int isSpecials)
	{
		this.isSpecials = isSpecials;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public void setProjectAddress(String projectAddress)
	{
		this.projectAddress = projectAddress;
	}

	public void setProjectDistance(String projectDistance)
	{
		this.projectDistance = projectDistance;
	}

	public void setProjectID(String projectID)
	{
		this.projectID = projectID;
	}

	public void setProjectLabel(String projectLabel)
	{
		this.projectLabel = projectLabel;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public void setProjectPrice(String projectPrice)
	{
		this.projectPrice = projectPrice;
	}

	public void setProjectState(String projectState)
	{
		this.projectState = projectState;
	}

	public void setSpecialsInfo(String specialsInfo)
	{
		this.specialsInfo = specialsInfo;
	}

	public void setThumbnail(String thumbnail)
	{
		this.thumbnail = thumbnail;
	}

	@Override
	public String toString()
	{
		// An unset coordinate prints as 0.0 and an unset string prints as null.
		return "PreferentialBean [projectID=" + projectID + ", projectName=" + projectName + ", cityID=" + cityID
				+ ", DistrictID=" + DistrictID + ", projectAddress=" + projectAddress + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", projectDistance=" + projectDistance + ", projectPrice=" + projectPrice
				+ ", thumbnail=" + thumbnail + ", specialsInfo=" + specialsInfo + ", projectLabel=" + projectLabel
				+ ", projectState=" + projectState + ", isSpecials=" + isSpecials + ", isNew=" + isNew + ", isHot="
				+ isHot + ", isCoupons=" + isCoupons + "]";
	}

}
