/*
 * Timer task that cycles the detail gallery: each run posts currentImageIndex to the activity's
 * handler as the message code, then increments it.
 */
package com.dradarix.activity;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    
    final DetailActivity activity;
    private final int lastIndex;
    
    AutoScrollTask(DetailActivity activity, int lastIndex) {
        this.activity = activity;
        this.lastIndex = lastIndex;
    }

    @Override
    public void run() {
        // The index wraps before it is sent, so with lastIndex 3 the sent values run 0, 1, 2, 0,
        // and so on; lastIndex itself is never sent.
        if (activity.currentImageIndex == lastIndex) {
            activity.currentImageIndex = 0;
        }
        activity.autoScrollHandler.sendEmptyMessage(activity.currentImageIndex);
        activity.currentImageIndex++;
    }

}
