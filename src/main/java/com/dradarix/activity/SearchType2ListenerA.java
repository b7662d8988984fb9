/*
 * Click handler that ignores which view was clicked and always passes the fixed search type code 2
 * to the owning activity's returnTypeResult.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchType2ListenerA implements OnClickListener {
    
    final MapSearchTypeActivity activity;
    
    SearchType2ListenerA(MapSearchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnTypeResult(2);
    }
}
