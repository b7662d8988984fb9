/*
 * Shows the About page: a header with a hidden right button, a title, and a line carrying the
 * app's version name, with the back button handled by SettingAboutBackListener.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.util.AppUtil;

/**
 * 设置界面-关于我们Activity
 * 
 */
public class SettingAboutActivity extends Activity {

	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	private TextView versionView;

	public void initViews() {
		backButton = (Button) findViewById(R.id.id_header_back);
		rightButton = (Button) findViewById(R.id.id_header_right_btn);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.id_header_title);
		versionView = (TextView) findViewById(R.id.version_code);
	}

	public void initData() {
		titleView.setText("关于我们");
		// The version name is read at runtime, so with version name 2.1 the middle of the line
		// reads V2.1 followed by three spaces.
		versionView.setText("示例置业宝Android版软件  V"+AppUtil.getVersionName(this)+"   一站式全媒体购房平台");
	}

	public void bindListeners() {
		backButton.setOnClickListener(new SettingAboutBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);
		// initViews must run first because initData writes to titleView and versionView, which
		// stay null until they are found.
		initViews();
		initData();
		bindListeners();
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
