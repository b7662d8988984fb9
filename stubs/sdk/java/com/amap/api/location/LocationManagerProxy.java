// Stand-in for the AMap location SDK: fixes from Android's LocationManager ("lbs" = network), city from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
	private final Context context;
	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		LocationListener forward = new LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location, cityOf(location)));
			}

			public void onStatusChanged(String p, int status, Bundle extras) {
				listener.onStatusChanged(p, status, extras);
			}

			public void onProviderEnabled(String p) {
				listener.onProviderEnabled(p);
			}

			public void onProviderDisabled(String p) {
				listener.onProviderDisabled(p);
			}
		};
		removeUpdates(listener);
		try {
			manager.requestLocationUpdates("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider,
					minTime, minDistance, forward, Looper.getMainLooper());
			listeners.put(listener, forward);
		} catch (RuntimeException e) {
			// no such provider or no location permission: no fixes, as with the SDK
		}
	}

	private String cityOf(Location location) {
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
		} catch (Exception e) {
			return null;
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			manager.removeUpdates(forward);
		}
	}

	public void destory() {
		for (LocationListener forward : listeners.values()) {
			manager.removeUpdates(forward);
		}
		listeners.clear();
	}
}
