/*
 * Watches finger moves on the detail scroll view to trigger two lazy actions. It swaps the live
 * map for a screenshot once the map region nears the viewport, and it starts the first comment
 * load when the view reaches its exact bottom. It reads layout heights and flags owned by
 * DetailActivity, and it always returns false so the scroll view still scrolls.
 */
package com.dradarix.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.util.AppUtil;
import com.dradarix.util.NetworkUtil;

class DetailScrollTouchListener implements View.OnTouchListener {
    
    final DetailActivity activity;
    
    DetailScrollTouchListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            int scrollY = v.getScrollY();
            int viewHeight = v.getHeight();
            // Example: with content 3000 px, the six section heights summing to 1200 px and a
            // viewport of 800 px, the map check passes once scrollY reaches 1000. After the
            // screenshot the map is GONE, so this check stops firing.
            int viewContentHeight = activity.scrollView.getChildAt(0).getMeasuredHeight();
            // Replace the live map with a screenshot once it scrolls into view
            if (scrollY + viewHeight >= viewContentHeight - activity.titleLayout.getHeight() - activity.infoLayout.getHeight()
                    - activity.typeLayout.getHeight() - activity.addressLayout.getHeight() - activity.tagLayout.getHeight()
                    - activity.mapView.getHeight() && activity.mapView.getVisibility() == View.VISIBLE) {
                if (activity.mapLoaded) {
                    activity.aMap.getMapScreenShot(new MapScreenShotListener(this));
                }
            }
            // Load comments when scrolled to the bottom
            if (scrollY + viewHeight == viewContentHeight) {
                if (activity.commentCount > 0) {
                    if (!activity.commentLoading && !activity.commentLoaded) {
                        if (NetworkUtil.isNetworkAvailable(activity.context)) {
                            // This fires only when the viewport bottom matches the content height
                            // exactly, and it always requests type 3, page 0.
                            new CommentLoadTask(activity, activity.projectId, 3, 0).execute();
                        } else {
                            Toast.makeText(activity.context, R.string.toast_network_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
        }
        return false;
    }

}
