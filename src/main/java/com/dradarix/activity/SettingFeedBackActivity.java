/*
 * Shows the feedback form: a text box whose input length is capped, and a submit button handled by
 * FeedBackSubmitClickListener, which is built with this activity. feedbackEdit, progressDialog and
 * helper are left package-visible, and one ApiClient is created per activity instance.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.util.StringUtil2;

/**
 * 设置界面-意见反馈Activity
 * 
 */
public class SettingFeedBackActivity extends Activity {

	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	EditText feedbackEdit;
	private Button submitButton;

	ProgressDialog progressDialog;

	private Context context = this;
	ApiClient helper = new ApiClient(this);

	public void initViews() {
		backButton = (Button) findViewById(R.id.id_header_back);
		rightButton = (Button) findViewById(R.id.id_header_right_btn);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.id_header_title);
		feedbackEdit = (EditText) findViewById(R.id.feedback_text);
		submitButton = (Button) findViewById(R.id.feedback_submit);
	}

	public void initData() {
		titleView.setText("意见反馈");
		// Passes a limit of 256 for the feedback box to StringUtil2.setMaxLength, with this
		// activity as the context.
		StringUtil2.setMaxLength(feedbackEdit, 256, context);
	}

	public void bindListeners() {
		backButton.setOnClickListener(new SettingFeedBackBackListener(this));
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);
		// The order matters: initData and bindListeners use the views that initViews looks up.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each onPause is paired with StatService.onPause and each onResume with
		// StatService.onResume, so the stats library sees when this page is in front.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
