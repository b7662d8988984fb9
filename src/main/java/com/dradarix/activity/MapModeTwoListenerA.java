/*
 * Click handler that stores filter mode 2 in MapActivity's filterType, then passes that value to
 * switchModeViewBg.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MapModeTwoListenerA implements OnClickListener {

    final MapActivity activity;

    MapModeTwoListenerA(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterType = 2;
        activity.switchModeViewBg(activity.filterType);
    }
}
