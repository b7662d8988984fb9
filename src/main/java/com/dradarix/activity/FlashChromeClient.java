/*
 * Shows web video in full screen for WebViewFlashActivity by moving the view that the page
 * supplies into the activity's videoContainer, and later back out. While a custom view is shown,
 * fullscreenContainer is hidden. The activity's customView field marks that state, and the stored
 * callback is used to release the view when it is hidden.
 */
package com.dradarix.activity;

import android.view.View;
import android.webkit.WebChromeClient;

class FlashChromeClient extends WebChromeClient {
    
    final WebViewFlashActivity activity;

    /**
     * This orientation is restored when the custom view is hidden; nothing in this class changes
     * it from its initial value.
     */
    private int orientation = 1;
    private CustomViewCallback customViewCallback;

    FlashChromeClient(WebViewFlashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onHideCustomView() {
        activity.fullscreenContainer.setVisibility(View.VISIBLE);
        if (activity.customView == null)
            return;
        activity.customView.setVisibility(View.GONE);
        activity.videoContainer.removeView(activity.customView);
        activity.customView = null;
        activity.videoContainer.setVisibility(View.GONE);
        try {
            customViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        activity.setRequestedOrientation(orientation);
    }

    @Override
    public void onShowCustomView(View view,
            int requestedOrientation, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is released at once through
        // its own callback.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullscreenContainer.setVisibility(View.GONE);
        activity.videoContainer.addView(view);
        activity.customView = view;
        customViewCallback = callback;
        activity.videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCustomView(View view,
            CustomViewCallback callback) {
        onShowCustomView(view, orientation, callback);
        super.onShowCustomView(view, callback);
    }

}
