/*
 * Login screen offering account login, QQ login and Weibo login. onCreate binds the views, sets
 * the title and register label, and attaches a click listener to each control. The QQ flow is
 * finished by AuthReceiver, which hears the com.tencent.auth.BROWSER broadcast once
 * registerAuthReceiver has run; onDestroy unregisters it. The Weibo flow goes through shareHelper,
 * made by initShareHelper, whose SSO handler receives activity results. openId, accessToken and
 * progressDialog are kept here for the listeners and callbacks that are given this activity.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.share.WeiboShareAuth;
import com.tencent.tauth.TencentOpenAPI;

/**
 * 登录界面的Activity，包括QQ账号登录、微博账号登录和用户登录
 * 
 */
public class LoginActivity extends Activity {

	/** 「返回」按钮 */
	private Button backButton;
	/** 「注册」按钮 */
	private Button registerButton;
	/** 「登录」按钮 */
	private Button loginButton;
	/** 左上角标题文字 */
	private TextView titleText;
	/** QQ账号登录按钮 */
	private LinearLayout qqLayout;
	/** 微博账号登录按钮 */
	private LinearLayout weiboLayout;
	/** 账户邮箱输入框 */
	EditText accountInput;
	/** 密码输入框 */
	EditText passwordInput;
	/** 接收登录响应的广播接收器 */
	private AuthReceiver authReceiver;

	ApiClient helper = new ApiClient(this);
	/** 等待对话框 */
	ProgressDialog progressDialog;

	/** OpenID，QQ登录成功后返回的用户ID */
	String openId;
	/** Token值，QQ登录成功后返回的用户授权Token值 */
	String accessToken;

	Context context;
	/** 微博登录的帮助类 */
	WeiboShareAuth shareHelper;

	/**
	 * A new receiver is built on each call and stored in authReceiver, which onDestroy checks
	 * before unregistering.
	 */
	final void registerAuthReceiver() {
		authReceiver = new AuthReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.auth.BROWSER");
		registerReceiver(authReceiver, filter);
	}

	/**
	 * 注销广播接收器
	 */
	private void unregisterAuthReceiver() {
		// This is only valid after registerAuthReceiver has run.
		unregisterReceiver(authReceiver);
	}

	/**
	 * 获取控件对象，绑定到当前Activity中相应的对象
	 */
	public void bindViews() {
		titleText = (TextView) findViewById(R.id.header_label);
		backButton = (Button) findViewById(R.id.header_left_button);
		registerButton = (Button) findViewById(R.id.header_right_button);
		loginButton = (Button) findViewById(R.id.function_button_third);
		qqLayout = (LinearLayout) findViewById(R.id.social_login_layout);
		weiboLayout = (LinearLayout) findViewById(R.id.other_login_layout);
		accountInput = (EditText) findViewById(R.id.user_account);
		passwordInput = (EditText) findViewById(R.id.user_password);
	}

	/**
	 * 初始化页面上各个按钮的文字标签
	 */
	public void setLabels() {
		titleText.setText("登录");
		registerButton.setText("注册");
	}

	/**
	 * 绑定每个按钮的事件监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new LoginCancelClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		// loginButton submits the account login.
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		qqLayout.setOnClickListener(new LoginQqClickListener(this));
		weiboLayout.setOnClickListener(new LoginWeiboClickListener(this));
	}

	/**
	 * 初始化微博分享的帮助类
	 */
	public void initShareHelper() {
		// This reads context, so it must run after onCreate assigns it.
		shareHelper = new WeiboShareAuth(context, this,
				new SinaUserInfoAuthListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareHelper must already exist when a result arrives; the result reaches the SSO handler
		// only when that handler has been set.
		if (shareHelper.ssoHandler != null) {
			shareHelper.ssoHandler.authorizeCallBack(requestCode, resultCode,
					data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_frame);

		// context is set first, before anything that reads it, such as initShareHelper.
		context = this;
		bindViews();
		setLabels();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// authReceiver stays null unless registerAuthReceiver ran, so unregistering happens only
		// for a registered receiver.
		if (authReceiver != null) {
			unregisterAuthReceiver();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		/* 百度统计 */
		StatService.onPause(this);
		/* END百度统计 */
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 百度统计 */
		StatService.onResume(this);
		/* END百度统计 */
	}

	/**
	 * QQ登录时处理授权结果的广播接收器
	 * 
	 */
	public static class AuthReceiver extends BroadcastReceiver {
		/** 封装此广播接收器的Activity */
		final LoginActivity activity;

		public AuthReceiver(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The token and the error are checked separately, so one broadcast could both start
			// the openid lookup and show the error toast.
			Bundle extras = intent.getExtras();
			extras.getString("raw");
			String accessToken = extras.getString("access_token");
			String expiresIn = extras.getString("expires_in");
			String error = extras.getString("error");
			String errorDescription = extras.getString("error_description");
			if (accessToken != null) {
				// The token and its expiry are passed to LoginAuthCallback together with this
				// receiver, for use when the openid request answers.
				TencentOpenAPI.openid(accessToken, new LoginAuthCallback(this,accessToken,expiresIn));
			}
			if (error != null) {
				// The toast uses the enclosing activity as its context and shows the error code
				// and description.
				Toast.makeText(activity, "获取access token失败\n" + "错误码: " + error
						+ "\n" + "错误信息: " + errorDescription, Toast.LENGTH_LONG).show();
			}
		}
	}
}
