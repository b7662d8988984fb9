/*
 * Keeps all navigation inside the browser activity's WebView, and closes the progress dialog
 * passed in whenever a page finishes loading.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebBrowserViewClient extends WebViewClient {

    private final ProgressDialog dialog;
    
    final WebViewBrowserActivity activity;
    
    WebBrowserViewClient(WebViewBrowserActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        dialog = progressDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the URL was handled here, since it was just loaded
        // above.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Every SSL error cancels that load, so such pages are never shown.
        handler.cancel();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (dialog != null)
            dialog.dismiss();
    }
    
}
