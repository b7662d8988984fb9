/*
 * Plain Serializable holder for one map marker's id, icon, name, price, description and
 * coordinates. It has no JSON constructor or constructList, so every field is filled only through
 * setters and stays null, or 0.0 for the coordinates, until then.
 */
package com.dradarix.bean;

import java.io.Serializable;

/**
 * 地图数据
 */
public class MapInfoBean implements Serializable{

	private String infoID;
	
	private String infoIcon;
	
	private String infoName;
	
	private String infoPrice;
	
	private String infoDescription;
	
	/**
	 * Latitude and longitude are doubles with no range check, so any value a setter receives is
	 * kept.
	 */
	private double infoLat;
	
	private double infoLon;

	public String getInfoDescription() {
		return infoDescription;
	}

	public String getInfoID() {
		return infoID;
	}

	public String getInfoIcon() {
		return infoIcon;
	}

	public double getInfoLat() {
		return infoLat;
	}

	public double getInfoLon() {
		return infoLon;
	}

	public String getInfoName() {
		return infoName;
	}

	public String getInfoPrice() {
		return infoPrice;
	}

	public void setInfoDescription(String infoDescription) {
		this.infoDescription = infoDescription;
	}

	public void setInfoID(String infoID) {
		this.infoID = infoID;
	}

	public void setInfoIcon(String infoIcon) {
		this.infoIcon = infoIcon;
	}

	public void setInfoLat(double infoLat) {
		this.infoLat = infoLat;
	}

	public void setInfoLon(double infoLon) {
		this.infoLon = infoLon;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public void setInfoPrice(String infoPrice) {
		this.infoPrice = infoPrice;
	}

	/**
	 * Prints all seven fields, with the coordinates as plain doubles.
	 */
	@Override
	public String toString() {
		return "MapInfoBean [infoID=" + infoID + ", infoIcon=" + infoIcon
				+ ", infoName=" + infoName + ", infoPrice=" + infoPrice
				+ ", infoDescription=" + infoDescription + ", infoLat="
				+ infoLat + ", infoLon=" + infoLon + "]";
	}
	
	
}
