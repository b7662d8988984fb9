/*
 * Waits five seconds off the UI thread, then sends an empty message with code 0 to the given
 * handler. An interrupt skips the message.
 */
package com.dradarix.activity;

import android.os.Handler;

class WelcomeDelayThread extends Thread {
    
    final WelcomeActivity activity;
    private final Handler handler;

    WelcomeDelayThread(WelcomeActivity activity, Handler mHandler) {
        this.activity = activity;
        handler = mHandler;
    }
    
    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
