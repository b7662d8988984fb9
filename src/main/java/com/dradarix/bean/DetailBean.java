/*
 * Holds the details of one property project as read from a JSON object. The JSON constructor
 * copies each key that is present into the String field of the same name and leaves absent keys
 * null. The Images and ProjectFeature arrays go through resolveImagesList and resolveFeatureList
 * and become lists of DetailImagesTypeBean and DetailFeatureBean. Setters let callers fill or
 * replace any field afterwards, and toString writes most fields out as one line of text.
 */
package com.dradarix.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailBean implements Serializable {
	
	/**
	 * Java serialization checks this value, so changing it makes DetailBean objects serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -4890732389797821528L;
	//关注量
	private String FocusNum;
	//项目一句话描述
	private String Slogan;
	//项目类型标签
	private String ProjectLabel;
	//销售状态
	private String ProjectState;
	//项目ID
	private String ProjectId;
	//项目名称
	private String ProjectName;
	//城市id
	private String CityId;
	//城区ID
	private String DistrictId;
	//经度
	private String Longitude;
	//纬度
	private String Latitude;
	//均价
	private String Price;
	//幻灯片图片列表
	private ArrayList detailImageUrlList;
	//楼盘动态
	private String ProjectTrend;
		//动态时间
	private String ProjectTrendTime;
	//项目简介
	private String ProjectBrief;
	//售楼电话
	private String SalesPhone;
	//街道
	private String Street;
	//商圈
	private String BusinessSet;
	//项目地址
	private String PropertyAddress;
	//户型范围
	private String HouseType;
	//面积范围
	private String Area;
	//开发商
	private String DeveloperName;
	//代理商
	private String AgentName;
	//项目特色
	private ArrayList ProjectFeature;
	//建筑类型
	private String BuildType;
	//物业类型
	private String PropertyType;
	//售楼许可证
	private String SalesLicense;
	//入住日期
	private String MoveInDate;
	//开盘日期
	private String OpenDate;
	//物业费用
	private String ManageFee;
	//物业公司
	private String PropertyCompany;
	//产权年限
	private String PropertyRightYears;
	//总户数
	private String TotalHouses;
	//总建筑面积
	private String GrossArea;
	//占地面积
	private String LandArea;
	//绿化率
	private String GreenRate;
	//容积率
	private String VolumeRate;
	//车位信息
	private String CarPortInfo;
	//装修标准
	private String Renovation;
	//公交线路
	private String PublicTransport;
	//教育资源
	private String Education;
	//轨道交通
	private String RailTransit;
	
	//是否关注
	private String IsFocus;
	
	/**
	 * Filled from the ProjectVideo key. Its preview image is held separately in ProjectVideoImage,
	 * and the 360 view below pairs with Project360FullViewImage in the same way.
	 */
	private String ProjectVideo;
	private String Project360FullView;
	//项目明细URL
	private String DetailPageUrl;
	//点评人数
	private String CommentsCount;
	//视屏预览图
	private String ProjectVideoImage;
	//全景预览图
	private String Project360FullViewImage;
	//售卖电话
	private String Phone;
	
	
/**
 * Getters return the stored value unchanged, so each one returns null when the JSON had no
 * matching key or the bean came from the no-argument constructor.
 */
public String getFocusNum() {
		return FocusNum;
	}

	public String getSlogan() {
		return Slogan;
	}

	public String getProjectLabel() {
		return ProjectLabel;
	}

	public String getProjectState() {
		return ProjectState;
	}

	/**
	 * The project id is kept as text, so an id with leading zeros or letters stays exactly as
	 * received.
	 */
	public String getProjectId() {
		return ProjectId;
	}

	public String getProjectName() {
		return ProjectName;
	}

	/**
	 * CityId and DistrictId are text as well, so comparing them with numeric ids needs a parse
	 * first.
	 */
	public String getCityId() {
		return CityId;
	}

	public String getDistrictId() {
		return DistrictId;
	}

	/**
	 * Coordinates are kept as text exactly as received; a caller that needs numbers must parse
	 * them and handle null or malformed values.
	 */
	public String getLongitude() {
		return Longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	/**
	 * Price is also text, so any unit or formatting in the server value reaches the caller
	 * unchanged.
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * Despite the name, the elements are DetailImagesTypeBean objects built by resolveImagesList,
	 * not URL strings. Because the list is a raw ArrayList, callers must cast the elements.
	 */
	public ArrayList getDetailImageUrlList() {
		return detailImageUrlList;
	}

	public String getProjectTrend() {
		return ProjectTrend;
	}

	public String getProjectTrendTime() {
		return ProjectTrendTime;
	}

	public String getProjectBrief() {
		return ProjectBrief;
	}

	public String getSalesPhone() {
		return SalesPhone;
	}

	public String getStreet() {
		return Street;
	}

	public String getBusinessSet() {
		return BusinessSet;
	}

	public String getPropertyAddress() {
		return PropertyAddress;
	}

	public String getHouseType() {
		return HouseType;
	}

	public String getArea() {
		return Area;
	}

	public String getDeveloperName() {
		return DeveloperName;
	}

	public String getAgentName() {
		return AgentName;
	}

	/**
	 * Elements are DetailFeatureBean objects. The returned list is the bean's own reference, so
	 * changes made through it show up in this bean.
	 */
	public ArrayList getProjectFeature() {
		return ProjectFeature;
	}

	public String getBuildType() {
		return BuildType;
	}

	public String getPropertyType() {
		return PropertyType;
	}

	public String getSalesLicense() {
		return SalesLicense;
	}
	

	public String getMoveInDate() {
		return MoveInDate;
	}

	public String getOpenDate() {
		return OpenDate;
	}

	public String getManageFee() {
		return ManageFee;
	}

	public String getPropertyCompany() {
		return PropertyCompany;
	}

	public String getPropertyRightYears() {
		return PropertyRightYears;
	}

	public String getTotalHouses() {
		return TotalHouses;
	}

	public String getGrossArea() {
		return GrossArea;
	}

	public String getLandArea() {
		return LandArea;
	}

	public String getGreenRate() {
		return GreenRate;
	}

	public String getVolumeRate() {
		return VolumeRate;
	}

	public String getCarPortInfo() {
		return CarPortInfo;
	}

	public String getRenovation() {
		return Renovation;
	}

	public String getPublicTransport() {
		return PublicTransport;
	}
	
	

	public String getEducation() {
		return Education;
	}

	public String getRailTransit() {
		return RailTransit;
	}

	/**
	 * IsFocus stays a string as received, so callers compare its text rather than a boolean.
	 */
	public String getIsFocus() {
		return IsFocus;
	}

	public String getProjectVideo() {
		return ProjectVideo;
	}

	public String getProject360FullView() {
		return Project360FullView;
	}

	public String getDetailPageUrl() {
		return DetailPageUrl;
	}

	/**
	 * CommentsCount is text, like the other counts FocusNum and TotalHouses, so any arithmetic
	 * needs a parse first.
	 */
	public String getCommentsCount() {
		return CommentsCount;
	}

	public String getProjectVideoImage() {
		return ProjectVideoImage;
	}

	public String getProject360FullViewImage() {
		return Project360FullViewImage;
	}

	public String getPhone() {
		return Phone;
	}

	/**
	 * Returns SalesState, which is declared just below; a method body may refer to a field
	 * declared later in the class.
	 */
	public String getSalesState() {
		return SalesState;
	}

/**
 * Filled from the SalesState key, separately from ProjectState, which is read from its own key.
 */
private String SalesState;

/**
 * Setters assign without checks or copying, so any value, including null, replaces what the
 * constructor read.
 */
public void setFocusNum(String focusNum) {
	FocusNum = focusNum;
}

public void setSlogan(String slogan) {
	Slogan = slogan;
}

public void setProjectLabel(String projectLabel) {
	ProjectLabel = projectLabel;
}

public void setProjectState(String projectState) {
	ProjectState = projectState;
}

public void setProjectId(String projectId) {
	ProjectId = projectId;
}

public void setProjectName(String projectName) {
	ProjectName = projectName;
}

public void setCityId(String cityId) {
	CityId = cityId;
}

public void setDistrictId(String districtId) {
	DistrictId = districtId;
}

public void setLongitude(String longitude) {
	Longitude = longitude;
}

public void setLatitude(String latitude) {
	Latitude = latitude;
}

public void setPrice(String price) {
	Price = price;
}

/**
 * Pairs with getDetailImageUrlList despite the different name and stores the list reference as
 * given, so later changes to that list are visible through the getter.
 */
public void setDetailImagesUrlList(ArrayList detailImageUrlList) {
	this.detailImageUrlList = detailImageUrlList;
}

public void setProjectTrend(String projectTrend) {
	ProjectTrend = projectTrend;
}

public void setProjectTrendTime(String projectTrendTime) {
	ProjectTrendTime = projectTrendTime;
}

public void setProjectBrief(String projectBrief) {
	ProjectBrief = projectBrief;
}

public void setSalesPhone(String salesPhone) {
	SalesPhone = salesPhone;
}

public void setStreet(String street) {
	Street = street;
}

public void setBusinessSet(String businessSet) {
	BusinessSet = businessSet;
}

public void setPropertyAddress(String propertyAddress) {
	PropertyAddress = propertyAddress;
}

public void setHouseType(String houseType) {
	HouseType = houseType;
}

public void setArea(String area) {
	Area = area;
}

public void setDeveloperName(String developerName) {
	DeveloperName = developerName;
}

public void setAgentName(String agentName) {
	AgentName = agentName;
}

/**
 * Stores the list reference as given; readers that expect what the constructor builds cast its
 * elements to DetailFeatureBean.
 */
public void setProjectFeature(ArrayList list) {
	ProjectFeature = list;
}

public void setBuildType(String buildType) {
	BuildType = buildType;
}

public void setPropertyType(String propertyType) {
	PropertyType = propertyType;
}

public void setSalesLicense(String salesLicense) {
	SalesLicense = salesLicense;
}

public void setMoveInDate(String moveInDate) {
	MoveInDate = moveInDate;
}

public void setOpenDate(String openDate) {
	OpenDate = openDate;
}

public void setManageFee(String manageFee) {
	ManageFee = manageFee;
}

public void setPropertyCompany(String propertyCompany) {
	PropertyCompany = propertyCompany;
}

public void setPropertyRightYears(String propertyRightYears) {
	PropertyRightYears = propertyRightYears;
}

public void setTotalHouses(String totalHouses) {
	TotalHouses = totalHouses;
}

public void setGrossArea(String grossArea) {
	GrossArea = grossArea;
}

public void setLandArea(String landArea) {
	this.LandArea = landArea;
}

public void setGreenRate(String greenRate) {
	GreenRate = greenRate;
}

public void setVolumeRate(String volumeRate) {
	VolumeRate = volumeRate;
}

public void setCarPortInfo(String carPortInfo) {
	CarPortInfo = carPortInfo;
}

public void setRenovation(String renovation) {
	Renovation = renovation;
}

public void setPublicTransport(String publicTransport) {
	PublicTransport = publicTransport;
}

public void setEducation(String education) {
	Education = education;
}

public void setRailTransit(String railTransit) {
	RailTransit = railTransit;
}

public void setIsFocus(String isFocus) {
	IsFocus = isFocus;
}

public void setProjectVideo(String projectVideo) {
	ProjectVideo = projectVideo;
}

public void setProject360FullView(String project360FullView) {
	Project360FullView = project360FullView;
}

public void setDetailPageUrl(String detailPageUrl) {
	DetailPageUrl = detailPageUrl;
}

public void setCommentsCount(String commentsCount) {
	CommentsCount = commentsCount;
}

public void setProjectVideoImage(String projectVideoImage) {
	ProjectVideoImage = projectVideoImage;
}

public void setProject360FullViewImage(String project360FullViewImage) {
	Project360FullViewImage = project360FullViewImage;
}

public void setPhone(String phone) {
	Phone = phone;
}

public void setSalesState(String salesState) {
	SalesState = salesState;
}

/**
 * Every key is optional: has() guards each read, so a missing key leaves its field null instead of
 * throwing. For a present key, getString turns non-string values into text, so {"FocusNum": 12}
 * stores "12".
 */
public DetailBean(JSONObject object) throws JSONException{
		
	if(object.has("FocusNum"))
		FocusNum = object.getString("FocusNum");
	if(object.has("Slogan"))
		Slogan = object.getString("Slogan");
	if(object.has("ProjectLabel"))
		ProjectLabel = object.getString("ProjectLabel");
	if(object.has("ProjectState"))
		ProjectState = object.getString("ProjectState");
	if(object.has("ProjectId"))
		ProjectId = object.getString("ProjectId");
	if(object.has("ProjectName"))
		ProjectName = object.getString("ProjectName");
	if(object.has("CityId"))		
		CityId = object.getString("CityId");
	if(object.has("DistrictId"))
		DistrictId = object.getString("DistrictId");
	if(object.has("Longitude"))
		Longitude = object.getString("Longitude");
	if(object.has("Latitude"))
		Latitude = object.getString("Latitude");
	if(object.has("Price"))
		Price = object.getString("Price");
	// Images is optional, but when present it must be an array. Any other value makes getJSONArray
	// throw JSONException and aborts the whole constructor.
	if(object.has("Images"))
		detailImageUrlList = resolveImagesList(object.getJSONArray("Images"));
	if(object.has("ProjectTrend"))
		ProjectTrend = object.getString("ProjectTrend");
	if(object.has("ProjectTrendTime"))
		ProjectTrendTime = object.getString("ProjectTrendTime");
	if(object.has("ProjectBrief"))
		ProjectBrief = object.getString("ProjectBrief");
	if(object.has("SalesPhone"))
		SalesPhone = object.getString("SalesPhone");
	if(object.has("Street"))
		Street = object.getString("Street");
	if(object.has("BusinessSet"))
		BusinessSet = object.getString("BusinessSet");
	if(object.has("PropertyAddress"))
		PropertyAddress = object.getString("PropertyAddress");
	if(object.has("HouseType"))
		HouseType = object.getString("HouseType");
	if(object.has("Area"))
		Area = object.getString("Area");
	if(object.has("DeveloperName"))
		DeveloperName = object.getString("DeveloperName");
	if(object.has("AgentName"))
		AgentName = object.getString("AgentName");
	// ProjectFeature follows the same rule as Images: when absent the list stays null, and a
	// non-array value throws JSONException.
	if(object.has("ProjectFeature"))
		ProjectFeature = resolveFeatureList(object.getJSONArray("ProjectFeature"));
	if(object.has("BuildType"))
		BuildType = object.getString("BuildType");
	if(object.has("PropertyType"))
		PropertyType = object.getString("PropertyType");
	if(object.has("SalesLicense"))
		SalesLicense = object.getString("SalesLicense");
	if(object.has("MoveInDate"))
		MoveInDate = object.getString("MoveInDate");
	if(object.has("OpenDate"))
		OpenDate = object.getString("OpenDate");
	if(object.has("ManageFee"))
		ManageFee = object.getString("ManageFee");
	if(object.has("PropertyCompany"))
		PropertyCompany = object.getString("PropertyCompany");
	if(object.has("PropertyRightYears"))
		PropertyRightYears = object.getString("PropertyRightYears");
	if(object.has("TotalHouses"))
		TotalHouses = object.getString("TotalHouses");
	if(object.has("GrossArea"))
		GrossArea = object.getString("GrossArea");
	if(object.has("LandArea"))
		LandArea = object.getString("LandArea");
	if(object.has("GreenRate"))
		GreenRate = object.getString("GreenRate");
	if(object.has("VolumeRate"))
		VolumeRate = object.getString("VolumeRate");
	if(object.has("CarPortInfo"))
		CarPortInfo = object.getString("CarPortInfo");
	if(object.has("Renovation"))
		Renovation = object.getString("Renovation");
	if(object.has("PublicTransport"))
		PublicTransport = object.getString("PublicTransport");
	if(object.has("Education"))
		Education = object.getString("Education");
	if(object.has("RailTransit"))
		RailTransit = object.getString("RailTransit");
	if(object.has("IsFocus"))
		IsFocus = object.getString("IsFocus");
	if(object.has("ProjectVideo"))
		ProjectVideo = object.getString("ProjectVideo");
	if(object.has("Project360FullView"))
		Project360FullView = object.getString("Project360FullView");
	if(object.has("DetailPageUrl"))
		DetailPageUrl = object.getString("DetailPageUrl");
	if(object.has("CommentsCount"))
		CommentsCount = object.getString("CommentsCount");
	if(object.has("ProjectVideoImage"))
		ProjectVideoImage = object.getString("ProjectVideoImage");
	if(object.has("Project360FullViewImage"))
		Project360FullViewImage = object.getString("Project360FullViewImage");
	if(object.has("Phone"))
		Phone = object.getString("Phone");
	// SalesState is the last key read. It is also one of the three fields that toString leaves
	// out.
	if(object.has("SalesState"))
		SalesState = object.getString("SalesState");
	}
	
	/**
	 * Creates an empty bean with every field null, for callers that fill it through the setters.
	 */
	public DetailBean(){
		
	}

		/**
		 * Converts each array element, in order, into a DetailFeatureBean. An empty array gives an
		 * empty list, and an element that is not an object throws JSONException. The method reads
		 * no fields, so it can also be called on an existing bean.
		 */
		public  ArrayList resolveFeatureList(JSONArray jsonArray) throws JSONException{
           ArrayList detailFeatureBeanList = new ArrayList();
	         
			for(int i=0;i<jsonArray.length();i++){
				JSONObject object = jsonArray.getJSONObject(i);
				// Each element is handed whole to the JSON constructor of DetailFeatureBean, and
				// any exception that constructor throws propagates out of this method.
				DetailFeatureBean detailFeatureBean = new DetailFeatureBean(object);
				detailFeatureBeanList.add(detailFeatureBean);
			}
		
	         return detailFeatureBeanList;
			}
	
		/**
		 * Works like resolveFeatureList but produces DetailImagesTypeBean objects in array order.
		 * The local list shadows the field of the same name, so this method does not change the
		 * bean; the constructor stores the returned list.
		 */
		public ArrayList resolveImagesList(JSONArray jsonArray) throws JSONException{
			ArrayList detailImageUrlList = new ArrayList();
						
			for(int i=0;i<jsonArray.length();i++){
			JSONObject object = jsonArray.getJSONObject(i);
			DetailImagesTypeBean bean = new DetailImagesTypeBean(object);
			detailImageUrlList.add(bean);
			}
								
			return detailImageUrlList;
					}
	   
/**
 * Joins the fields into one line; Education, RailTransit and SalesState are not included.
 */
@Override
public String toString() {
	// String concatenation prints null fields as null. The two lists print through
	// ArrayList.toString, which calls each element's toString.
	return "DetailBean [FocusNum=" + FocusNum + ", Slogan=" + Slogan
			+ ", ProjectLabel=" + ProjectLabel + ", ProjectState="
			+ ProjectState + ", ProjectId=" + ProjectId + ", ProjectName="
			+ ProjectName + ", CityId=" + CityId + ", DistrictId="
			+ DistrictId + ", Longitude=" + Longitude + ", Latitude="
			+ Latitude + ", Price=" + Price + ", detailImageUrlList="
			+ detailImageUrlList + ", ProjectTrend=" + ProjectTrend
			+ ", ProjectTrendTime=" + ProjectTrendTime + ", ProjectBrief="
			+ ProjectBrief + ", SalesPhone=" + SalesPhone + ", Street="
			+ Street + ", BusinessSet=" + BusinessSet + ", PropertyAddress="
			+ PropertyAddress + ", HouseType=" + HouseType + ", Area=" + Area
			+ ", DeveloperName=" + DeveloperName + ", AgentName=" + AgentName
			+ ", ProjectFeature=" + ProjectFeature + ", BuildType="
			+ BuildType + ", PropertyType=" + PropertyType + ", SalesLicense="
			+ SalesLicense + ", MoveInDate=" + MoveInDate + ", OpenDate="
			+ OpenDate + ", ManageFee=" + ManageFee + ", PropertyCompany="
			+ PropertyCompany + ", PropertyRightYears=" + PropertyRightYears
			+ ", TotalHouses=" + TotalHouses + ", GrossArea=" + GrossArea
			+ ", LandArea=" + LandArea + ", GreenRate=" + GreenRate
			+ ", VolumeRate=" + VolumeRate + ", CarPortInfo=" + CarPortInfo
			+ ", Renovation=" + Renovation + ", PublicTransport="
			+ PublicTransport + ", IsFocus=" + IsFocus + ", ProjectVideo="
			+ ProjectVideo + ", Project360FullView=" + Project360FullView
			+ ", DetailPageUrl=" + DetailPageUrl + ", CommentsCount="
			+ CommentsCount + ", ProjectVideoImage=" + ProjectVideoImage
			+ ", Project360FullViewImage=" + Project360FullViewImage
			+ ", Phone=" + Phone + "]";
}
   
}
