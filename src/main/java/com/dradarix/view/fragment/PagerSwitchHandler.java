/*
 * Handler that moves the banner pager to the page number in message.what with smooth scrolling;
 * AutoScrollTask posts those page numbers here.
 */
package com.dradarix.view.fragment;

import android.os.Handler;
import android.os.Message;

class PagerSwitchHandler extends Handler {
    final NewFragment fragment;

    PagerSwitchHandler(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void handleMessage(Message message) {
        fragment.bannerPager.setCurrentItem(message.what, true);
        super.handleMessage(message);
    }
}
