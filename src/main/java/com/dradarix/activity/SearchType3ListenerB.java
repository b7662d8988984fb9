/*
 * Click handler that ignores which view was clicked and always passes the fixed search type code 3
 * to the owning activity's returnTypeResult.
 */
package com.dradarix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchType3ListenerB implements OnClickListener {
    
    final MapSearchTypeActivity activity;
    
    SearchType3ListenerB(MapSearchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnTypeResult(3);
    }
}
