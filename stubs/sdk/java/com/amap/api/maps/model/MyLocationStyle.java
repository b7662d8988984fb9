// Stand-in for the AMap map SDK: how the my-location dot is drawn.
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {
	private int strokeColor = Color.BLUE;
	private float strokeWidth = 1;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}
}
