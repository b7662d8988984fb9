/*
 * Click handler that closes the map screen by finishing MapActivity, without setting any result.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭地图
 * 
 */
class FinishMapListener implements OnClickListener {

    final MapActivity activity;

    FinishMapListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
