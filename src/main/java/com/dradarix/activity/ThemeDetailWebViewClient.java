package com.dradarix.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the page finishes, dismisses the loading dialog if there is one, then shows the
 * webView.
 */
class ThemeDetailWebViewClient extends WebViewClient {
	final ThemeDetailActivity activity;
	
	ThemeDetailWebViewClient(ThemeDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null) {
        	activity.loadingDialog.dismiss();
        }
        activity.webView.setVisibility(View.VISIBLE);
    }
}
