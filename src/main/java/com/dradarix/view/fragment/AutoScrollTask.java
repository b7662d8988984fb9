/*
 * Timer callback that, only while bannerReady is set, advances the fragment's banner index and
 * posts it to bannerHandler, which performs the page switch.
 */
package com.dradarix.view.fragment;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final NewFragment fragment;

    AutoScrollTask(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void run() {
        if (fragment.bannerReady) {
            fragment.advanceBanner();
            fragment.bannerHandler.sendEmptyMessage(fragment.bannerIndex);
        }
    }
}
