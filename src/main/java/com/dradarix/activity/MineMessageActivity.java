/*
 * Shows the member's messages in a RefreshListView with pull-to-refresh and paged load-more.
 * initData starts LoadMessagesTask with the member id from UserPrefs and registers this activity
 * as the list's ListLoadCallback, so the list calls onRefresh and onLoadMore. The paging counters
 * and items are package-private, shared with the task and listener classes that receive this
 * activity. Both callbacks check NetworkUtil first and only show a toast when offline.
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
import com.dradarix.adapter.MineMessageAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MineMessageActivity
 * @Package com.dradarix.activity
 */
public class MineMessageActivity extends Activity implements ListLoadCallback {

	Context context;
	RefreshListView refreshListView;
	TextView headerView;
	ProgressDialog progressDialog;
	ApiClient dataHelper;
	List items;
	MineMessageAdapter messageAdapter;
	/**
	 * Paging state: offset is the start of the next request, pageSize is 10, and loadedCount
	 * versus totalCount decides whether more pages exist. All four are set in the constructor.
	 */
	int offset;
	int pageSize;
	int totalCount;
	int loadedCount;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;

	public MineMessageActivity() {
		dataHelper = new ApiClient(this);
		offset = 0;
		pageSize = 10;
		totalCount = 0;
		loadedCount = 0;
		items = new ArrayList();
		context = this;
	}

	/**
	 * Differs from refreshList only by calling resetLoadMore where that one calls setNoMoreData.
	 * It runs after a full reload.
	 */
	private void resetList() {
		refreshListView.stopRefresh();
		refreshListView.resetLoadMore();
		refreshListView.stopLoadMore();
	}

	/**
	 * Used once loadedCount has reached totalCount: stops both indicators and puts the list in its
	 * no-more-data state.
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
		headerView = (TextView) findViewById(R.id.message_hint_top);
		refreshListView = (RefreshListView) findViewById(R.id.messsage_items);
	}

	@Override
	public void onLoadMore(int id) {
		// Both counters start at 0, so unless a task raises totalCount this goes straight to
		// refreshList. The id argument is not read.
		if (loadedCount < totalCount) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				// offset moves by a literal 10, the same as pageSize: the first extra page starts
				// at 10 and the next at 20. When offline, offset stays unchanged.
				offset += 10;
				// 加载更多消息
				new LoadMoreMessagesTask(this).execute(UserPrefs.getMemberId(this));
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
		titleView.setText("我的消息");
		// 消息加载
		new LoadMessagesTask(this).execute(UserPrefs.getMemberId(this));

		refreshListView.setPullLoadEnable(true);
		refreshListView.stopLoadMore();
		// Load-more is enabled and its indicator stopped before this activity is registered as the
		// callback with id 1.
		refreshListView.setListLoadCallback(this, 1);
	}

	/***
	 * @Title: bindListeners 
	 * @return void
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new MineMessageBackClickListener(this));
		refreshListView.setOnItemClickListener(new MineMessageItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 清除已加载的消息
			items.clear();
			// 重新加载消息
			new LoadMessagesTask(this).execute(UserPrefs.getMemberId(this));
			// The list indicators are reset as soon as the reload task is started, not when its
			// data arrives.
			resetList();
		} else {
			Toast.makeText(this, R.string.message_network_disconnected, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_message);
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
