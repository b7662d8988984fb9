// Stand-in for the AMap map SDK: a marker on an AMap, which implements showing and removing it.
package com.amap.api.maps.model;

public abstract class Marker {
	private final MarkerOptions options;
	private Object object;

	protected Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public abstract boolean isInfoWindowShown();

	public abstract void showInfoWindow();

	public abstract void hideInfoWindow();

	public abstract void remove();
}
