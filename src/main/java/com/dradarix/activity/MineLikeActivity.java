/*
 * Shows a list of projects loaded by LoadLikedProjectsTask into a HomeRecommendListAdapter-backed
 * list. onCreate inflates the layout, initViews finds the nav bar and list, initData sets the
 * title and starts the task, and bindListeners wires the back button and item taps. The task and
 * both listeners receive this activity, through which they can reach the package-private list,
 * adapter, dialog and client fields.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.HomeRecommendListAdapter;
import com.dradarix.api.ApiClient;

/**
 * @Title: MineLikeActivity
 * @Package com.dradarix.activity
 */
public class MineLikeActivity extends Activity {

	Context context;
	ListView likeList;
	ProgressDialog progressDialog;
	HomeRecommendListAdapter likeAdapter;
	ApiClient dataHelper;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;

	public MineLikeActivity() {
		// context is assigned to this activity at construction, so it holds a value before
		// onCreate runs.
		context = this;
		dataHelper = new ApiClient(this);
	}

	/***
	 * @Title: initViews 
	 * @return void
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		// The nav bar's right button is hidden with GONE on this screen.
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.nav_title);
		likeList = (ListView) findViewById(R.id.recommend_items);
	}

	/***
	 * @Title: initData 
	 * @return void
	 */
	public void initData() {
		titleView.setText("猜您喜欢");
		// 楼盘推荐加载
		new LoadLikedProjectsTask(this).execute();
	}

	/***
	 * @Title: bindListeners 
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new MineLikeBackClickListener(this));
		likeList.setOnItemClickListener(new MineLikeItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or every lookup there comes back null and the
		// next call fails.
		setContentView(R.layout.activity_mine_like);
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
		// 绑定事件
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
