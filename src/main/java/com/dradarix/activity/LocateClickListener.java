/*
 * Click handler that turns on the map's my-location layer. When DetailMapActivity already has a
 * lastLocation, it also animates the camera there at zoom 14, with bearing and tilt reset to 0.
 */
package com.dradarix.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class LocateClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        activity.aMap.setMyLocationEnabled(true); // 可触发定位并显示当前位置
        // Without a prior fix, only the location layer is enabled and the camera stays where it
        // is.
        if (null != activity.lastLocation) {
            CameraPosition cp = new CameraPosition.Builder()
                    .target(new LatLng(activity.lastLocation
                            .getLatitude(), activity.lastLocation
                            .getLongitude())).zoom(14).bearing(0)
                    .tilt(0).build();
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
            activity.aMap.animateCamera(cu);
        }

    }

    final DetailMapActivity activity;

    LocateClickListener(DetailMapActivity atv) {
        activity = atv;
    }
}
