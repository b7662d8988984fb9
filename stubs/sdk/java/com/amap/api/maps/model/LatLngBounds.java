// Stand-in for the AMap map SDK: a rectangle of latitude and longitude.
package com.amap.api.maps.model;

public class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}
}
