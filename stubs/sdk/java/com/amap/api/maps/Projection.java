// Stand-in for the AMap map SDK: screen pixels to map points (Mercator scale at the target, 256 px per world at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.camera.zoom) / 360;
	}

	private double latitudeScale() {
		return Math.cos(Math.toRadians(map.camera.target.latitude));
	}

	/**
	 * Tilt and bearing are ignored in this stub, unlike the AMap SDK, whose projection follows the
	 * camera's rotation and tilt.
	 */
	public Point toScreenLocation(LatLng point) {
		CameraPosition c = map.camera;
		double ppd = pixelsPerDegree();
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + (point.longitude - c.target.longitude) * ppd),
				(int) Math.round(map.view.getHeight() / 2.0 - (point.latitude - c.target.latitude) * ppd / latitudeScale()));
	}

	public LatLng fromScreenLocation(Point point) {
		CameraPosition c = map.camera;
		double ppd = pixelsPerDegree();
		return new LatLng(c.target.latitude - (point.y - map.view.getHeight() / 2.0) * latitudeScale() / ppd,
				c.target.longitude + (point.x - map.view.getWidth() / 2.0) / ppd);
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, map.view.getHeight())),
				fromScreenLocation(new Point(map.view.getWidth(), 0))));
	}
}
