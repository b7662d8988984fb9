// Stand-in for the AMap map SDK: keeps markers, camera, listeners and info-window adapter and calls them as the SDK does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	final MapView view;
	final Handler handler = new Handler(Looper.getMainLooper());
	final List<Marker> markers = new ArrayList<Marker>();
	CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private final UiSettings uiSettings = new UiSettings();
	MyLocationStyle myLocationStyle = new MyLocationStyle();
	Location myLocation;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	OnMapClickListener mapClickListener;
	OnMarkerClickListener markerClickListener;
	OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapLoadedListener mapLoadedListener;
	private boolean loaded;
	Marker infoMarker;
	View infoWindow;

	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		public void onLocationChanged(Location location) {
			myLocation = location;
			view.invalidate();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public void clear() {
		markers.clear();
		showInfoWindow(null);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options) {
			public boolean isInfoWindowShown() {
				return infoMarker == this;
			}

			public void showInfoWindow() {
				AMap.this.showInfoWindow(this);
			}

			public void hideInfoWindow() {
				if (infoMarker == this) {
					AMap.this.showInfoWindow(null);
				}
			}

			public void remove() {
				markers.remove(this);
				hideInfoWindow();
				view.invalidate();
			}
		};
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	void showInfoWindow(Marker marker) {
		infoMarker = marker;
		infoWindow = null;
		if (marker != null) {
			if (infoWindowAdapter != null) {
				infoWindow = infoWindowAdapter.getInfoWindow(marker);
				if (infoWindow == null) {
					infoWindow = infoWindowAdapter.getInfoContents(marker);
				}
			}
			if (infoWindow == null) {
				TextView text = new TextView(view.getContext());
				text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
				text.setTextColor(Color.BLACK);
				text.setBackgroundColor(Color.WHITE);
				infoWindow = text;
			}
			int maxWidth = view.getWidth() > 0 ? view.getWidth() : 1080;
			infoWindow.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			infoWindow.layout(0, 0, infoWindow.getMeasuredWidth(), infoWindow.getMeasuredHeight());
		}
		view.invalidate();
	}

	public void animateCamera(CameraUpdate update) {
		// Jumps straight to the new position in this stub, unlike the AMap SDK, which animates the
		// camera there over time.
		moveCamera(update.position, true);
	}

	void moveCamera(final CameraPosition position, final boolean finished) {
		camera = position;
		view.invalidate();
		handler.post(new Runnable() {
			public void run() {
				if (cameraChangeListener != null) {
					cameraChangeListener.onCameraChange(position);
					if (finished) {
						cameraChangeListener.onCameraChangeFinish(position);
					}
				}
			}
		});
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	/**
	 * The angle is ignored in this stub, unlike the AMap SDK, which rotates the my-location icon
	 * by it.
	 */
	public void setMyLocationRotateAngle(float angle) {
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource != null && enabled) {
			locationSource.activate(myLocationListener);
		} else if (locationSource != null && myLocationEnabled) {
			locationSource.deactivate();
		}
		myLocationEnabled = enabled;
	}

	void resume() {
		if (myLocationEnabled) {
			setMyLocationEnabled(true);
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		checkLoaded();
	}

	/** The map counts as loaded once its view has a size; the listener hears of it once. */
	void checkLoaded() {
		if (!loaded && mapLoadedListener != null && view.getWidth() > 0) {
			loaded = true;
			final OnMapLoadedListener listener = mapLoadedListener;
			handler.post(new Runnable() {
				public void run() {
					listener.onMapLoaded();
				}
			});
		}
	}

	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		handler.post(new Runnable() {
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}
}
