/*
 * Plays web video in a WebView. The views are bound, the WebView is configured and given
 * FlashChromeClient and FlashWebViewClient, and only then is the intent's URL loaded, so both
 * clients are in place for the first page. A loading dialog is shown during setup. It is kept in a
 * package-visible field alongside customView and the video and fullscreen containers, for the
 * client classes that receive this activity.
 */
package com.dradarix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dradarix.R;

/**
 * 内嵌浏览器视频
 */
public class WebViewFlashActivity extends Activity {
	private WebView webView;
    private String url;
    private String title;
	View customView = null;
    FrameLayout videoContainer;
    FrameLayout fullscreenContainer;
    ProgressDialog loadingDialog;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_flash);

        bindViews();
        
        // 视图数据
        initWebView();		
		
		url = this.getIntent().getStringExtra("webview_url");
    	title = this.getIntent().getStringExtra("webview_title");
    	
		// Loading starts only after both clients are attached in initWebView.
		webView.loadUrl(url);
	}

	/*
	 * 填充视图数据
	 */
	private void bindViews(){
		videoContainer = (FrameLayout)findViewById(R.id.videoContainer);
		fullscreenContainer = (FrameLayout)findViewById(R.id.fullscreenContainer);
		webView = (WebView)findViewById(R.id.webview_flash);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
    	loadingDialog = new ProgressDialog(WebViewFlashActivity.this);
		loadingDialog.setMessage(this.getResources().getString(R.string.loading));
		loadingDialog.show();
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); //启用js
		settings.setJavaScriptCanOpenWindowsAutomatically(true); //使用javascript打开新窗口

		// Plugins are turned on through both the state setting and the enabled flag.
		settings.setPluginState(WebSettings.PluginState.ON); //启用插件
		settings.setPluginsEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		
		webView.setWebChromeClient(new FlashChromeClient(this));
		webView.setWebViewClient(new FlashWebViewClient(this));		
	}
}
