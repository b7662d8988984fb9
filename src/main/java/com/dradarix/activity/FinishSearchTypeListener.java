/*
 * Click handler that finishes MapSearchTypeActivity without calling returnTypeResult, so no type
 * choice is sent back.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FinishSearchTypeListener implements OnClickListener {

    final MapSearchTypeActivity activity;
    
    FinishSearchTypeListener(MapSearchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
