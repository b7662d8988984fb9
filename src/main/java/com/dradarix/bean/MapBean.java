package com.dradarix.bean;

/**
 * A coordinate as the server gives it.
 */
public class MapBean {
	private final double lat;
	private final double lng;

	public MapBean(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
