/*
 * Click handler that stores filter mode 1 in MapActivity's filterType, then passes that value to
 * switchModeViewBg.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MapModeOneListenerA implements OnClickListener {

    final MapActivity activity;

    MapModeOneListenerA(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterType = 1;
        activity.switchModeViewBg(activity.filterType);
    }
}
