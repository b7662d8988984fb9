/*
 * Click handler that starts a POI search for bus stations, shows progress, then records and
 * highlights category 1 on DetailMapActivity.
 */
package com.dradarix.activity;

import android.view.View;

class BusStationClickListener implements View.OnClickListener {

    final DetailMapActivity activity;

    BusStationClickListener(DetailMapActivity atv) {
        activity = atv;
    }

    @Override
    public void onClick(View v) {

        activity.searchPoi("公交车站");
        activity.showProgress();
        activity.category = 1;
        activity.highlightType(activity.category);

    }
}
