/*
 * An embedded browser that opens the URL and title from the launching intent in a WebView.
 * onCreate binds the views with JavaScript and DOM storage turned on. initData then shows a
 * loading dialog, starts loading and hands the dialog to WebBrowserViewClient; a session task also
 * runs when a push message id is present. The header back button and the hardware back key follow
 * the same rule: step back in the WebView history if possible, otherwise finish. Before finishing,
 * MainActivity is opened for push launches when the stored main state is not "0".
 */
package com.dradarix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

/**
 * 内嵌浏览
 */
public class WebViewBrowserActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private Button rightButton;

	private WebView webView;
	private WebSettings webSettings;
	
	String pushMsgId;
    private String url;
    private String title;

	private Context context;
	ApiClient statsHelper;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_browser);
        context = this;
        // Built after context is set, so it receives this activity.
        statsHelper = new ApiClient(context);

		bindViews();
		
		initData();
	}

	/**
     * 填充页面显示元素
     */
	@SuppressLint("SetJavaScriptEnabled")
	public void bindViews(){
        backButton = (Button)findViewById(R.id.back_btn);
        titleView = (TextView)findViewById(R.id.title);
        rightButton = (Button)findViewById(R.id.right_btn);
        rightButton.setVisibility(View.INVISIBLE);
        
        backButton.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.webview);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		// Focus is requested so the page can take keyboard input.
		webView.requestFocus();//调用requestFocus方法获取页面焦点
    }

    /**
     * 填充显示数据
     */
    public void initData(){
    	url = this.getIntent().getStringExtra("webview_url");
    	title = this.getIntent().getStringExtra("webview_title");
		pushMsgId = this.getIntent().getStringExtra("push_msg_id");
		// The session task runs only for launches that carry a push message id.
		if (!StringUtil2.isEmpty(pushMsgId)) {
			new WebBrowserSessionTask(this).execute(pushMsgId);
		}
    	titleView.setText(title);
    	// The dialog is a local variable. The only reference this class keeps is the one passed to
    	// WebBrowserViewClient below.
    	ProgressDialog loadingDialog = new ProgressDialog(this);
    	loadingDialog.setMessage(this.getResources().getString(R.string.loading));
    	loadingDialog.show();
		webView.loadUrl(url);
		webView.setBackgroundColor(0);
		// The client and the long-click listener are attached after loadUrl, within the same call.
		webView.setWebViewClient(new WebBrowserViewClient(this, loadingDialog));
		webView.setOnLongClickListener(new WebBrowserLongClickListener(this));
	}

	/**
	 * 按钮点击监听器
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			// Going back in history uses up the tap; the activity finishes only when the history
			// is empty.
			if (webView.canGoBack()) {
				webView.goBack(); //返回到上一个url, 存在才后退，不存在即finish当前activity
			}
			else {
				//返回到主页
				if (!StringUtil2.isEmpty(pushMsgId) && !"0".equals(UserPrefs.getMainState(this))) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(this, MainActivity.class);
					startActivity(mainIntent);
				}
				finish();
			}
			break;
		}
	}

	/**
	 * 点击返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backHandled;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack(); //返回到上一个url, 存在才后退，不存在即finish当前activity
				// Returns false after going back in history, so the key is reported as unhandled
				// even though it was acted on.
				backHandled = false;
				break;
			}
			//返回到主页
			if (!StringUtil2.isEmpty(pushMsgId) && !"0".equals(UserPrefs.getMainState(this))) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(this, MainActivity.class);
				startActivity(mainIntent);
			}
			finish();
			backHandled = true;
			break;
		default:
			// Keys other than back get the default Activity handling.
			backHandled = super.onKeyDown(keyCode, event);
		}
		return backHandled;
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	} 	
}
