/*
 * Shows the member's followed items in a RefreshListView with pull-to-refresh and paged load-more.
 * initData starts LoadMindTask and registers this activity as the list's ListLoadCallback.
 * onRefresh clears items and reruns LoadMindTask, while onLoadMore starts MineMindNextPageTask as
 * long as loadedCount is below totalCount. Items, counters, adapter and progressDialog are
 * package-private and shared with the task and listener classes, each of which gets this activity.
 * onDestroy dismisses any dialog still held.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.MineMindAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.NetworkUtil;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MineMindActivity
 * @Package com.dradarix.activity
 */
public class MineMindActivity extends Activity implements ListLoadCallback {

	Context context;
	RefreshListView refreshListView;
	TextView headerView;
	ProgressDialog progressDialog;
	ApiClient dataHelper;
	List items;
	MineMindAdapter mindAdapter;
	int offset;
	int pageSize;
	int totalCount;
	/**
	 * offset, pageSize, totalCount and loadedCount all start in the constructor; pageSize is 10
	 * and the other three start at 0.
	 */
	int loadedCount;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;

	public MineMindActivity() {
		dataHelper = new ApiClient(this);
		offset = 0;
		pageSize = 10;
		totalCount = 0;
		loadedCount = 0;
		items = new ArrayList();
		context = this;
	}

	/**
	 * Stops the refresh and load-more indicators and calls resetLoadMore, where refreshList calls
	 * setNoMoreData instead.
	 */
	private void resetList() {
		refreshListView.stopRefresh();
		refreshListView.resetLoadMore();
		refreshListView.stopLoadMore();
	}

	/**
	 * Reached from onLoadMore when every item counts as loaded; marks the list as having no more
	 * data.
	 */
	final void refreshList() {
		refreshListView.stopRefresh();
		refreshListView.setNoMoreData();
		refreshListView.stopLoadMore();
	}

	/***
	 * @Title: initViews 
	 * @return void
	 */
	public void initViews() {
		backButton = (Button) findViewById(R.id.nav_goback);
		rightButton = (Button) findViewById(R.id.nav_shareto);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.nav_title);
		headerView = (TextView) findViewById(R.id.mind_hint_top);
		refreshListView = (RefreshListView) findViewById(R.id.mind_items);
	}

	/***
	 * @Title: onLoadMore 
	 * @param id
	 * @return void
	 */
	@Override
	public void onLoadMore(int id) {
		// With both counters still at 0 this branch is skipped and the list is marked finished.
		// The id argument is not used.
		if (loadedCount < totalCount) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				// The step is a literal 10, equal to pageSize, so requested offsets go 0, 10, 20.
				// Offline, offset stays put and only a toast appears.
				offset += 10;
				// 加载关注
				new MineMindNextPageTask(this).execute();
			} else {
				Toast.makeText(this, R.string.message_network_disconnected, Toast.LENGTH_SHORT).show();
			}
		} else {
			refreshList();
		}
	}

	/***
	 * @Title: initData 
	 * @return void
	 */
	public void initData() {
		titleView.setText("我的关注");
		// 加载关注
		new LoadMindTask(this).execute();

		refreshListView.setPullLoadEnable(true);
		refreshListView.stopLoadMore();
		refreshListView.setListLoadCallback(this, 1);
	}

	/***
	 * @Title: bindListeners 
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new MineMindBackClickListener(this));
		refreshListView.setOnItemClickListener(new MineMindItemClickListener(this));
		// Long presses get their own listener next to plain taps; both are constructed with this
		// activity.
		refreshListView.setOnItemLongClickListener(new MineMindItemLongClickListener(this));
	}

	/***
	 * @Title: onRefresh 
	 * @return void
	 */
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 清除已加载的关注
			items.clear();
			// 重新加载关注
			new LoadMindTask(this).execute();
			// resetList runs right after the reload task starts, without waiting for its data.
			resetList();
		} else {
			Toast.makeText(this, R.string.message_network_disconnected, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_mind);
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
		// 绑定事件
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so a dialog still showing does not outlive the window;
		// null means none was ever assigned.
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		super.onDestroy();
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
