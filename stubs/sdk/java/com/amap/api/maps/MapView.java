// Stand-in for the AMap map SDK's map view: a plain View drawing its AMap's markers as dots.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/** Draws the markers (with titles), my-location dot and shown info window; taps reach the info window, markers or map, and dragging pans. */
public class MapView extends View {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density = getResources().getDisplayMetrics().density;
	private float downX, downY;
	private boolean dragging;
	private CameraPosition dragStart;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		map.resume();
	}

	/**
	 * Empty in this stub, unlike the AMap SDK, which pauses the map's rendering here.
	 */
	public void onPause() {
	}

	/**
	 * Empty in this stub, unlike the AMap SDK, which releases the map's resources here.
	 */
	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		map.checkLoaded();
	}

	private Point infoWindowOrigin() {
		Point p = map.getProjection().toScreenLocation(map.infoMarker.getPosition());
		return new Point(p.x - map.infoWindow.getWidth() / 2, (int) (p.y - 8 * density - map.infoWindow.getHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFEDEAE2);
		Projection projection = map.getProjection();
		float r = 6 * density;
		paint.setTextSize(12 * density);
		for (Marker marker : map.markers) {
			Point p = projection.toScreenLocation(marker.getPosition());
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFFE53935);
			canvas.drawCircle(p.x, p.y, r, paint);
			if (marker.getTitle() != null) {
				paint.setColor(0xFF333333);
				canvas.drawText(marker.getTitle(), p.x + 1.5f * r, p.y + 4 * density, paint);
			}
		}
		if (map.myLocation != null) {
			Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF1E88E5);
			canvas.drawCircle(p.x, p.y, r, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(map.myLocationStyle.getStrokeColor());
			paint.setStrokeWidth(map.myLocationStyle.getStrokeWidth() * density);
			canvas.drawCircle(p.x, p.y, 2 * r, paint);
		}
		if (map.infoWindow != null) {
			Point o = infoWindowOrigin();
			canvas.save();
			canvas.translate(o.x, o.y);
			map.infoWindow.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only one-finger taps and drags are handled in this stub, unlike the AMap SDK, which also
		// zooms and rotates the map by gesture.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			dragStart = map.camera;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX, dy = event.getY() - downY;
			if (!dragging && map.getUiSettings().scrollGestures
					&& Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
			}
			if (dragging) {
				map.camera = dragStart;
				LatLng target = map.getProjection().fromScreenLocation(new Point(Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy)));
				map.moveCamera(new CameraPosition(target, dragStart.zoom, dragStart.tilt, dragStart.bearing), false);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				map.moveCamera(map.camera, true);
			} else {
				tap((int) event.getX(), (int) event.getY());
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void tap(int x, int y) {
		if (map.infoWindow != null) {
			Point o = infoWindowOrigin();
			if (x >= o.x && x < o.x + map.infoWindow.getWidth() && y >= o.y && y < o.y + map.infoWindow.getHeight()) {
				if (map.infoWindowClickListener != null) {
					map.infoWindowClickListener.onInfoWindowClick(map.infoMarker);
				}
				return;
			}
		}
		Projection projection = map.getProjection();
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker marker = map.markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			if (Math.hypot(p.x - x, p.y - y) <= 20 * density) {
				// as the SDK: a marker with neither title nor snippet has no info window
				if ((map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker))
						&& (marker.getTitle() != null || marker.getSnippet() != null)) {
					marker.showInfoWindow();
				}
				return;
			}
		}
		if (map.mapClickListener != null) {
			map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}
}
