/*
 * Click handler that stores filter mode 0 in MapActivity's filterType, then passes that value to
 * switchModeViewBg.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MapModeZeroListenerA implements OnClickListener {

    final MapActivity activity;
    
    MapModeZeroListenerA(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterType = 0;
        activity.switchModeViewBg(activity.filterType);
    }
}
