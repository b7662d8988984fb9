/*
 * Shows a themed shopping guide in a WebView, with a share menu. onCreate builds two
 * ThirdPartyShare senders, binds the views, and starts ThemeDetailLoadTask, plus
 * ThemeDetailSessionTask when a push message id is present. Those tasks and the listener classes
 * receive this activity and can use its package-visible fields and methods. Share-menu clicks go
 * through onClick: Weibo goes through authorization or shareTheme, and the other items send a web
 * page link built from themeDetail. Back closes the menu first; otherwise it finishes, opening
 * MainActivity for push launches.
 */
package com.dradarix.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.ThemeDetailBean;
import com.dradarix.share.ShareUploader;
import com.dradarix.share.ShareUtil;
import com.dradarix.share.ThirdPartyShare;
import com.dradarix.share.WeiboShareAuth;
import com.dradarix.util.AppUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

/**
 * 主题导购详情
 */
public class ThemeDetailActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button shareButton;
	private TextView titleView;
	WebView webView;
	WebSettings webSettings;
	ProgressDialog loadingDialog;
	/**
	 * Push message id from the launching intent. When non-empty, it starts the session task and
	 * makes back reopen MainActivity.
	 */
	String pushMsgId;

	String cmsUrl;
	/**
	 * Read by onClick for the share URL. It is null until assigned, so it must be set before the
	 * non-Weibo share items are used.
	 */
	ThemeDetailBean themeDetail;

	// 分享菜单相关信息
	RelativeLayout shareMenuLayout = null;
	private LinearLayout shareMenuMask = null;
	TextView shareItemFirst = null;
	TextView shareItemSecond = null;
	TextView shareItemThird = null;
	TextView shareItemFourth = null;
	private TextView shareMenuCancel = null;

	/**
	 * Created only when Weibo is not yet authorized. onActivityResult forwards results to its
	 * ssoHandler.
	 */
	WeiboShareAuth shareAuthorizer;
	ThirdPartyShare sharePrimary;
	ThirdPartyShare shareSecondary;
	/**
	 * The share texts stay empty until fillShareContent runs.
	 */
	String shareTitle = "";
	String itemTitle = "";
	String shareMessage = "";
	private Context context = this;
	ApiClient statsHelper = new ApiClient(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   		
		setContentView(R.layout.theme_detail_activity);
		
		// The sender with index 0 handles the second and third share items; the one with index 1
		// handles the fourth.
		sharePrimary = new ThirdPartyShare(context, 0);
		shareSecondary = new ThirdPartyShare(context, 1);
		
		// 填充视图数据
		bindViews();

		// 填充视图组件数据
		initData();

		// 增加监听器
		bindListeners();
	}
	
	/*
	 * 填充视图数据
	 */
	public void bindViews(){
		backButton = (Button)findViewById(R.id.back_btn);
		shareButton = (Button) findViewById(R.id.right_btn);
		titleView = (TextView)findViewById(R.id.title);
		webView = (WebView)findViewById(R.id.detailsContent);
		
		//分享菜单相关视图
		shareMenuLayout = (RelativeLayout)findViewById(R.id.shareMenuLayout);
		shareMenuMask = (LinearLayout) findViewById(R.id.shareMenuMask);
		shareItemFirst = (TextView)findViewById(R.id.share_sina_wb);
		shareItemSecond = (TextView)findViewById(R.id.share_weixin);
		shareItemThird = (TextView)findViewById(R.id.share_pengyouquan);
		shareItemFourth = (TextView)findViewById(R.id.share_yaoyiyao);
		shareMenuCancel = (TextView) findViewById(R.id.share_menu_cancel);
		shareMenuMask.setOnClickListener(this);
		shareMenuCancel.setOnClickListener(this);
	}

	/*
	 * 填充视图组件的数据
	 */
	public void initData(){
		titleView.setText("主题详情");
		shareButton.setBackgroundResource(R.drawable.share);
		
		// The URL is only stored here. The push id decides whether the session task runs.
		cmsUrl = this.getIntent().getStringExtra("cmsUrl");
		pushMsgId = this.getIntent().getStringExtra("push_msg_id");
		if (!StringUtil2.isEmpty(pushMsgId)) {
			new ThemeDetailSessionTask(this).execute(pushMsgId);
		}

		// The load task runs on every launch. The session task runs only in addition, when a push
		// id exists.
		new ThemeDetailLoadTask(this).execute();
	}

	/*
	 * 增加监听器
	 */
	public void bindListeners(){
		backButton.setOnClickListener(new ThemeDetailBackListener(this));
		shareButton.setOnClickListener(new ThemeDetailToggleListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the SSO handler so a Weibo login started by WeiboShareAuth
		// can complete. Nothing happens before an authorizer exists.
		if (shareAuthorizer != null && shareAuthorizer.ssoHandler != null){
			shareAuthorizer.ssoHandler.authorizeCallBack(requestCode, resultCode, data);	
		}
	}
	
    /**
     * 根据分享菜单点击标识进行分享
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sina_wb:
			// Without stored authorization, a new WeiboShareAuth is created with a callback;
			// otherwise the theme is shared at once through shareTheme.
			if (!ShareUtil.isWeiboAuthorized(this)){
				this.shareAuthorizer = new WeiboShareAuth(context, this, new ThemeDetailShareCallback(this));				
			} else {
				this.shareTheme();
			}
			break;
		case R.id.share_weixin:
			// Closes the menu and the soft keyboard before sending. isShown is true only when the
			// view and all its ancestors are visible.
			if (shareMenuLayout.isShown()){
				shareMenuLayout.setVisibility(View.GONE);
			}
			AppUtil.hideSoftInput(context);
			this.sharePrimary.sendWxWebpage("Fre", shareTitle, itemTitle, themeDetail.getShareUrl());
			break;
		case R.id.share_pengyouquan:
			if (shareMenuLayout.isShown()){
				shareMenuLayout.setVisibility(View.GONE);
			}
			AppUtil.hideSoftInput(context);
			// Unlike the item above, this one passes the item title as the title and an empty
			// description.
			this.sharePrimary.sendWxWebpage("Fres", itemTitle, "", themeDetail.getShareUrl());
			break;
		case R.id.share_yaoyiyao:
			if (shareMenuLayout.isShown()){
				shareMenuLayout.setVisibility(View.GONE);
			}
			AppUtil.hideSoftInput(context);
			// Sends the same arguments as the second item, but through the second sender.
			this.shareSecondary.sendYxWebpage("Fres", shareTitle, itemTitle, themeDetail.getShareUrl());
			break;
		case R.id.share_menu_cancel:
			shareMenuLayout.setVisibility(View.GONE);
			break;
		case R.id.shareMenuMask:
			shareMenuLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
    
	/*
	 * 获取分享内容
	 */
    void fillShareContent(ThemeDetailBean themeDetail){
    	// Builds the share texts from the bean. shareMessage is also the key that shareTheme
    	// passes to hasShared.
    	shareTitle = "找房通导购分享";
    	itemTitle = themeDetail.getCmsItemTitle();
    	shareMessage = "hi，我在【找房通】客户端上分享了一个感兴趣的主题导购：" + themeDetail.getCmsItemTitle() + "。" + themeDetail.getShareUrl() + "  （@示例公司官方）";
    }
    
    /*
     * 填充页面数据
     */
    void loadHtml(String html){
    	// Configures the WebView on each call: single-column layout, UTF-8 text, a default font
    	// size of 16 and JavaScript turned on.
    	webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setDefaultFontSize(16);
		webSettings.setJavaScriptEnabled(true);
    	
		//页面加载
		if (loadingDialog == null){
			// The dialog is created once and reused across calls. This method shows it and hides
			// the WebView, but never dismisses the dialog or shows the WebView again.
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(this.getResources().getString(R.string.loading));
		}
		loadingDialog.show();
		webView.setVisibility(View.GONE);

		//填充webview
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Loads the HTML string with no base URL, using about:blank as the history URL.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "about:blank");
		// A color of 0 is fully transparent, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new ThemeDetailWebViewClient(this));
		webView.setOnLongClickListener(new ThemeDetailLongClickListener(this));
    }

	/*
	 * 分享主题导购
	 */
    final void shareTheme(){
		// Uploads only if this exact shareMessage has not been shared before; otherwise a toast
		// says it was already shared.
		if (!ShareUtil.hasShared(context, shareMessage)){
			if (shareMenuLayout.isShown()){
				shareMenuLayout.setVisibility(View.GONE);
			}
			AppUtil.hideSoftInput(context);
			ShareUploader shareUploader = new ShareUploader(1, 1, shareMessage, null, context, this);
			shareUploader.share();
		} else {
			Toast.makeText(this, "您已经分享过这个主题导购的内容了", Toast.LENGTH_LONG).show();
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
			AppUtil.hideSoftInput(context);
			// With the menu open, back only closes it and returns false without finishing.
			if (shareMenuLayout.isShown()){
				shareMenuLayout.setVisibility(View.GONE);
				backHandled = false;
				break;
			}
			// MainActivity is reopened only for push launches when the stored main state is not
			// "0"; the activity finishes in either case.
			if (!StringUtil2.isEmpty(pushMsgId) && !"0".equals(UserPrefs.getMainState(this))) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(this, MainActivity.class);
				startActivity(mainIntent);
			}
			finish();
			backHandled = true;
			break;
		default:
			backHandled = super.onKeyDown(keyCode, event);
		}
		return backHandled;
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // Pause and resume are reported to the stat service.
	    StatService.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
}
