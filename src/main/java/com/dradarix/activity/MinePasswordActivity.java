/*
 * Hosts a change-password form with three password fields, a toggle image beside each, and a
 * submit button. onCreate inflates the layout, initViews finds the controls, initData only sets
 * the title, and bindListeners attaches one listener per control, each constructed with this
 * activity. The edit fields, the three visibility flags and dataHelper are package-private, so
 * those listeners can read and change them through the activity they hold.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

/**
 * @Title: MinePasswordActivity
 * @Package com.dradarix.activity
 */
public class MinePasswordActivity extends Activity {

	Context context;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	ImageView toggleOldView;
	ImageView toggleNewView;
	ImageView toggleConfirmView;
	private Button submitButton;
	ProgressDialog progressDialog;

	ApiClient dataHelper;
	/**
	 * One flag per password field, each set to false in the constructor. Being package-private,
	 * they can be read or flipped by the visibility listeners, which receive this activity.
	 */
	boolean oldVisible;
	boolean newVisible;
	boolean confirmVisible;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;

	public MinePasswordActivity() {

		oldVisible = false;
		newVisible = false;
		confirmVisible = false;
		context = this;
		// dataHelper is created at construction, so it already exists when the submit listener is
		// attached.
		dataHelper = new ApiClient(this);
	}

	/***
	 * @Title: initViews 
	 * @return void
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		// The nav bar's right button is hidden with GONE here.
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.nav_title);
		oldPasswordEdit = (EditText) findViewById(R.id.password_old);
		newPasswordEdit = (EditText) findViewById(R.id.password_new);
		confirmPasswordEdit = (EditText) findViewById(R.id.password_confirm);
		toggleOldView = (ImageView) findViewById(R.id.visible_toggle_old);
		toggleNewView = (ImageView) findViewById(R.id.visible_toggle_new);
		toggleConfirmView = (ImageView) findViewById(R.id.visible_toggle_confirm);
		submitButton = (Button) findViewById(R.id.password_submit_btn);
	}

	/***
	 * @Title: initData 
	 * @return void
	 */
	public void initData() {
		titleView.setText("修改密码");
	}

	/***
	 * @Title: bindListeners 
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new PasswordBackListener(this));
		// Each toggle image gets its own listener class, all built with this activity.
		toggleOldView.setOnClickListener(new PasswordVisibilityListener(this));
		toggleNewView.setOnClickListener(new NewPasswordVisibilityListener(this));
		toggleConfirmView.setOnClickListener(new ConfirmVisibilityListener(this));
		// The submit listener is handed the whole activity, which gives it access to all three
		// edit fields and dataHelper.
		submitButton.setOnClickListener(new PasswordSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because every field there comes from
		// findViewById.
		setContentView(R.layout.activity_mine_password);
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
		// 绑定监听事件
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
