/*
 * Receives the map screenshot that DetailScrollTouchListener requests and swaps the live map for
 * it. The bitmap becomes the placeholder's background, the placeholder is shown and the map view
 * is hidden.
 */
package com.dradarix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.amap.api.maps.AMap;

class MapScreenShotListener implements AMap.OnMapScreenShotListener {

    final DetailScrollTouchListener touchListener;
    
    MapScreenShotListener(DetailScrollTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        touchListener.activity.mapPlaceholder.setBackgroundDrawable(new BitmapDrawable(bitmap));
        touchListener.activity.mapPlaceholder.setVisibility(View.VISIBLE);
        // Hiding the map also stops further screenshot requests, because the scroll check needs
        // the map to be visible.
        touchListener.activity.mapView.setVisibility(View.GONE);
    }

}
