/*
 * Moves the banner pager with a smooth scroll to the page number carried in msg.what, on the
 * handler's thread, as posted by the auto-scroll task.
 */
package com.dradarix.view.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * @Description banner图片滚动handler
 */

class MainPageHandler extends Handler {

    final MainFragment fragment;

    MainPageHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.bannerPager.setCurrentItem(msg.what, true);
        super.handleMessage(msg);
    }
}
