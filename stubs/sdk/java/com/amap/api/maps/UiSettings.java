// Stand-in for the AMap map SDK: controls and gestures; only dragging (scroll) exists here, and it can be turned off.
package com.amap.api.maps;

public class UiSettings {
	boolean scrollGestures = true;

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setTiltGesturesEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
