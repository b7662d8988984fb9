/*
 * Click handler that writes 3 into MapActivity's filterType before handing that value to
 * switchModeViewBg.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MapModeThreeListenerC implements OnClickListener {

    final MapActivity activity;

    MapModeThreeListenerC(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterType = 3;
        activity.switchModeViewBg(activity.filterType);
    }
}
