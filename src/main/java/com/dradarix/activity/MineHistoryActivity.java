/*
 * Shows a list of browsing-history entries. onCreate inflates the layout, initViews looks up the
 * nav bar, hint text and list, initData sets the title and starts LoadHistoryProjectsTask, and
 * bindListeners wires the back button and item taps. The task and both listeners are constructed
 * with this activity. The package-private fields (list, hint view, items, adapter, dialog, client)
 * are what they can reach through it, and StatService is told of every pause and resume.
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
import com.dradarix.adapter.HistoryAdapter;
import com.dradarix.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MineHistoryActivity
 * @Package com.dradarix.activity
 */
public class MineHistoryActivity extends Activity {

	ListView historyList;
	TextView infoView;
	ApiClient dataHelper;
	List items;
	HistoryAdapter historyAdapter;
	ProgressDialog progressDialog;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	private Context context;

	public MineHistoryActivity() {
		dataHelper = new ApiClient(this);
		// items starts as an empty, non-null list, so anything that reads it before the task fills
		// it sees zero entries rather than null.
		items = new ArrayList();
		context = this;
	}

	/***
	 * @Title: initViews 
	 * @return void
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		// The shared nav bar's right button is hidden with GONE, so it also takes no space in the
		// layout.
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.nav_title);
		infoView = (TextView) findViewById(R.id.message_hint);
		historyList = (ListView) findViewById(R.id.history_items);
	}

	/***
	 * @Title: initData 
	 * @return void
	 */
	public void initData() {
		titleView.setText("浏览记录");
		// 加载历史浏览
		new LoadHistoryProjectsTask(this).execute();
	}

	/***
	 * @Title: bindListeners 
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new MineHistoryBackClickListener(this));
		historyList.setOnItemClickListener(new MineHistoryItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before initViews, because findViewById only searches the
		// inflated layout.
		setContentView(R.layout.activity_mine_history);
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
