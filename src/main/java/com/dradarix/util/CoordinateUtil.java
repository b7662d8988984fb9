/*
 * Coordinate helpers for map LatLng values. convertCoordinate shifts the bean's longitude and
 * latitude by fixed offsets and converts them to polar form with small sine and cosine
 * corrections. It returns a point whose latitude comes from the sine and whose longitude comes
 * from the cosine.
 */
package com.dradarix.util;

import com.amap.api.maps.model.LatLng;
import com.dradarix.bean.MapBean;

import java.util.List;

public class CoordinateUtil {

	/**
	 * 将MapBean的坐标偏移转换为LatLng
	 */
	public static LatLng convertCoordinate(MapBean mapBean) {
		double x_pi = Math.PI * 3000.0 / 180.0;
		double x = mapBean.getLng() - 0.0065, y = mapBean.getLat() - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		LatLng ret = new LatLng(z * Math.sin(theta), z * Math.cos(theta));
		return ret;
	}
	
	public static double[] averageLatLng( List<LatLng> points) {
		double aver_lng = 0, aver_lat = 0;
		int cnt = 0;
		for (LatLng p : points) {
			aver_lng += p.latitude;
			aver_lat += p.longitude;
			++cnt;
		}
		
		// The first element averages the latitudes and the second the longitudes; an empty list
		// divides zero by zero and gives NaN for both.
		return new double[] { aver_lng / cnt, aver_lat / cnt };
	}
}
