/*
 * Keeps navigation inside the activity's WebView, and dismisses the activity's loading dialog, if
 * there is one, each time a page finishes loading.
 */
package com.dradarix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FlashWebViewClient extends WebViewClient {

    final WebViewFlashActivity activity;
    
    FlashWebViewClient(WebViewFlashActivity activity) {
        super();
        this.activity = activity;
    } 

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each link is loaded into this same view before the default result is returned.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
