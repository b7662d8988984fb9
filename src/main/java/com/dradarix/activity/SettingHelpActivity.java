/*
 * Shows the static help page, setting only the header title and a back button handled by
 * SettingHelpBackListener.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;

/**
 * 设置界面-帮助中心Activity
 * 
 */
public class SettingHelpActivity extends Activity {

	private Button backButton;
	private Button rightButton;
	private TextView titleView;

	public void initViews() {
		backButton = (Button) findViewById(R.id.id_header_back);
		rightButton = (Button) findViewById(R.id.id_header_right_btn);
		// The header's right button is set to GONE, so it is hidden and takes no layout space.
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.id_header_title);
	}

	public void initData() {
		titleView.setText("帮助中心");
	}

	public void bindListeners() {
		backButton.setOnClickListener(new SettingHelpBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help);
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
