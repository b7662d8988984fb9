// Stand-in for the AMap map SDK: the part of the map a MapView shows.
package com.amap.api.maps.model;

public class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
