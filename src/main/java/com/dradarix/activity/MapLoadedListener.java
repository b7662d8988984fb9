/*
 * Sets the detail activity's mapLoaded flag when the map finishes loading; the scroll listener
 * requests a map screenshot only after this flag is set.
 */
package com.dradarix.activity;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {

    final DetailActivity activity;
    
    MapLoadedListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapLoaded = true;
    }

}
