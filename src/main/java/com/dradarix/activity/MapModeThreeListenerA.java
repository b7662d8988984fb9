/*
 * Click handler that stores filter mode 3 in MapActivity's filterType, then passes that value to
 * switchModeViewBg.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MapModeThreeListenerA implements OnClickListener {

    final MapActivity activity;

    MapModeThreeListenerA(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterType = 3;
        activity.switchModeViewBg(activity.filterType);
    }
}
