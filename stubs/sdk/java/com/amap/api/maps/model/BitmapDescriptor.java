// Stand-in for the AMap map SDK: a marker image (this stand-in draws markers as dots).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
