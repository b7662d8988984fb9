/*
 * Click handler that starts a POI search for subway stations, shows progress, then records and
 * highlights category 2.
 */
package com.dradarix.activity;

import android.view.View;

class SubwayClickListener implements View.OnClickListener {

    final DetailMapActivity activity;

    SubwayClickListener(DetailMapActivity atv) {
        activity = atv;
    }

    @Override
    public void onClick(View v) {

        activity.searchPoi("地铁站");
        activity.showProgress();
        activity.category = 2;
        activity.highlightType(activity.category);

    }
}
