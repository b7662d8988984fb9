/*
 * Form screen for fetching a coupon. onCreate finds the views, reads the project id, project name
 * and submit type from the intent, and binds the close and confirm listeners. downloadQrCode shows
 * a progress dialog and runs the QR download runnable on a background thread, with QrSaveHandler
 * held alongside it.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

public class PreferentialSubmitActivity extends Activity {

	/**
	 * 初始化界面控件
	 */
	private Button fetchButton;
	private TextView titleView;
	EditText nameInput;
	EditText phoneInput;
	private Button confirmButton;
	
	ProgressDialog progressDialog;
	
	
	/**
	 * 获得发起页的参数
	 */
	String projectId = "";
	String projectName = "";
	int submitType = 0;
	String unusedText = "";
	
	ApiClient activityHelper = new ApiClient(this);	
	
	/*********************Handle Message的变量协调************************/
	Handler handler = new QrSaveHandler(this);
	/**
	 * The handler and this runnable are both built at construction with this activity; each
	 * downloadQrCode call starts a new thread running this same runnable instance.
	 */
	private Runnable downloadTask = new QrImageDownloader(this);
	
	/**
	 * 初始化View
	 */
	public void initViews()
	{
		fetchButton = (Button)findViewById(R.id.common_single_title);
		titleView = (TextView)findViewById(R.id.common_single_text);
		nameInput = (EditText)findViewById(R.id.et_preferential_name);
		phoneInput = (EditText)findViewById(R.id.et_preferential_phone);
		confirmButton = (Button)findViewById(R.id.btn_preferential_confirm);
	}
	
	
	/**
	 * 读取上一个页面传来的参数
	 */
	public void readIntentExtras()
	{
		titleView.setText("获取优惠券");
		projectId = this.getIntent().getStringExtra("per_project_id");
		projectName = this.getIntent().getStringExtra("per_project_name");
		// A missing submit_type reads as 0, the same as the field default.
		submitType = this.getIntent().getIntExtra("submit_type", 0);
	}
	
	
	/**
	 * 绑定listener
	 */
	public void bindListeners()
	{
		fetchButton.setOnClickListener(new PreferentialSubmitCloseClickListener(this));
		confirmButton.setOnClickListener(new ReserveFormClickListener(this));
	}
	
	/**
	 * 下载二维码
	 */
	public void downloadQrCode()
	{
		// The dialog is created once and reused, and its message is reset on every call.
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(PreferentialSubmitActivity.this);
		}			
		progressDialog.setMessage("正在下载二维码，请稍候...");
		progressDialog.show();
		new Thread(downloadTask).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferential_submit);
		// initViews must come first, since readIntentExtras writes the title view and
		// bindListeners attaches to the buttons.
		initViews();
		readIntentExtras();
		bindListeners();		
	}
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
}
