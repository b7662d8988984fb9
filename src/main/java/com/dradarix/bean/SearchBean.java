/*
 * Holds one set of search choices as plain Java-serializable state: the typed keyword plus, for
 * price, area, house type, sale state and property type, a code and its text. Subway and school
 * carry a code with a boolean flag in place of text. There is no logic beyond accessors and
 * toString.
 */
package com.dradarix.bean;

import java.io.Serializable;

/**
 * 搜索信息
 */

public class SearchBean implements Serializable{

	/**
	 * Fixed at 1, so while it stays unchanged, data serialized by a class with fewer or more
	 * fields still reads back, with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private String key;
	/**
	 * Each code field and its text field are set separately; setting one never touches the other,
	 * so callers must keep the pair consistent.
	 */
	private String priceCode;
	private String price;
	private String areaCode;
	private String area;
	private String subWayCode;
	/**
	 * Only subway and school are booleans, and both are false until set.
	 */
	private boolean subway;
	private String schoolCode;
	private boolean school;
	private String houseTypeCode;
	private String houseType;
	private String saleStateCode;
	private String saleState;
	private String propertyTypeCode;
	private String propertyType;

	public SearchBean() {
		super();
	}

	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getArea() {
		return area;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getHouseType() {
		return houseType;
	}

	public String getHouseTypeCode() {
		return houseTypeCode;
	}

	public String getKey() {
		return key;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceCode() {
		return priceCode;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getPropertyTypeCode() {
		return propertyTypeCode;
	}

	public String getSaleState() {
		return saleState;
	}

	public String getSaleStateCode() {
		return saleStateCode;
	}

	public String getSchoolCode() {
		return schoolCode;
	}

	public String getSubWayCode() {
		return subWayCode;
	}

	public boolean isSchool() {
		return school;
	}

	public boolean isSubway() {
		return subway;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setHouseTypeCode(String houseTypeCode) {
		this.houseTypeCode = houseTypeCode;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceCode(String priceCode) {
		this.priceCode = priceCode;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public void setPropertyTypeCode(String propertyTypeCode) {
		this.propertyTypeCode = propertyTypeCode;
	}

	public void setSaleState(String saleState) {
		this.saleState = saleState;
	}

	public void setSaleStateCode(String saleStateCode) {
		this.saleStateCode = saleStateCode;
	}

	public void setSchool(boolean school) {
		this.school = school;
	}

	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}

	public void setSubWayCode(String subWayCode) {
		this.subWayCode = subWayCode;
	}

	public void setSubway(boolean subway) {
		this.subway = subway;
	}

	/**
	 * Includes every instance field, so one log line shows the whole selection.
	 */
	@Override
	public String toString() {
		return "SearchBean [key=" + key + ", priceCode=" + priceCode
				+ ", price=" + price + ", areaCode=" + areaCode + ", area="
				+ area + ", subWayCode=" + subWayCode + ", subway=" + subway
				+ ", schoolCode=" + schoolCode + ", school=" + school
				+ ", houseTypeCode=" + houseTypeCode + ", houseType="
				+ houseType + ", saleStateCode=" + saleStateCode
				+ ", saleState=" + saleState + ", propertyTypeCode="
				+ propertyTypeCode + ", propertyType=" + propertyType + "]";
	}

}
