/*
 * Click handler that switches MapActivity's bottomPanel between VISIBLE and GONE on each tap.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示或隐藏面板View
 * 
 */
class ToggleViewVisibilityListener implements OnClickListener {

    final MapActivity activity;

    ToggleViewVisibilityListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
            activity.bottomPanel.setVisibility(View.GONE);
        } else if (activity.bottomPanel.getVisibility() == View.GONE) {
            activity.bottomPanel.setVisibility(View.VISIBLE);
        }
    }
}
