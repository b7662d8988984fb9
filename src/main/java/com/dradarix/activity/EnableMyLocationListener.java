/*
 * Click handler that turns on the AMap my-location layer of MapActivity's map. This handler never
 * turns it off.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 开启定位
 * 
 */
class EnableMyLocationListener implements OnClickListener {

    final MapActivity activity;

    EnableMyLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aMap.setMyLocationEnabled(true);
    }
}
