package com.dradarix.activity;

import android.view.View;

/**
 * Long presses are consumed and do nothing.
 */
class WebBrowserLongClickListener implements View.OnLongClickListener {

    final WebViewBrowserActivity activity;
    
    WebBrowserLongClickListener(WebViewBrowserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(View v) {
        // Returning true stops the view's default long-click handling from running.
        return true;
    }

}
