/*
 * Shows a paged list of property search results for either a criteria search or a keyword search,
 * both passed in the launching intent. onCreate finds the views, reads the intent and starts the
 * first-page task, then wires the back button and item clicks. Pull-down refresh empties the list
 * and fetches page one again. Pull-up load more moves pageOffset forward by pageSize and starts
 * the next-page task while loadedCount is below totalCount. The list state fields are
 * package-visible, and the task and listener objects built with this activity are in the same
 * package.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.HistoryAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.util.NetworkUtil;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面Activity
 * 
 */
public class SearchResultActivity extends Activity implements
		ListLoadCallback {

	private Button backButton;

	private Button rightButton;

	private TextView titleView;

	RefreshListView refreshListView;
	TextView hintView;

	ProgressDialog progressDialog;

	Context context = this;
	ApiClient helper = new ApiClient(this);

	/**
	 * Chooses which intent extra initData reads: 1 fills searchBean, 2 fills searchKeyBean, and
	 * any other value leaves both null.
	 */
	int searchType = 1; // 1搜索条件过来的，2关键字过来的
	int defaultType = 3;
	int pageOffset = 0;
	int pageSize = 10;
	int totalCount = 0;
	int loadedCount = 0;

	SearchBean searchBean;
	SQLiteSearchKeyBean searchKeyBean;

	List resultList = new ArrayList();
	HistoryAdapter resultAdapter;

	/**
	 * 重设刷新控件
	 */
	private void resetListView() {
		refreshListView.resetLoadMore();
		refreshListView.stopRefresh();
		refreshListView.updateRefreshTime();
	}

	/**
	 * 重设加载更多控件
	 */
	final void finishLoadMore() {
		refreshListView.resetLoadMore();
		refreshListView.stopLoadMore();
		refreshListView.updateRefreshTime();
	}

	public void initViews() {
		backButton = (Button) findViewById(R.id.id_header_back);
		rightButton = (Button) findViewById(R.id.id_header_right_btn);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.id_header_title);
		refreshListView = (RefreshListView) findViewById(R.id.near_houses_list);
		hintView = (TextView) findViewById(R.id.near_houses_hint);
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Clearing before the first-page task starts, and notifying the adapter when it
			// exists, keeps old rows from showing while page one reloads.
			resultList.clear();
			if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
			new SearchResultFirstPageTask(this).execute();
			resetListView();
		} else {
			Toast.makeText(this, R.string.network, 0).show();
		}

	}

	//上拉加载更多
	@Override
	public void onLoadMore(int loadType) {
		// Example: with totalCount 25 and loadedCount 20, pageOffset goes from 10 to 20 and
		// another page is requested; once loadedCount reaches 25, only the footer is reset.
		if (loadedCount < totalCount) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				pageOffset += pageSize;
				new SearchResultNextPageTask(this).execute();
			} else {
				Toast.makeText(this, R.string.network, 0).show();
			}
		} else {
			finishLoadMore();
		}
	}

	public void initData() {
		titleView.setText("搜索结果");
		Intent intent = getIntent();
		searchType = intent.getIntExtra("searchType", 1);
		if (intent.getBooleanExtra("search_require", false)) {
			titleView.setText("所有楼盘");
		}
		if (searchType == 1) {
			// 通过搜索条件
			searchBean = (SearchBean) getIntent().getSerializableExtra(
					"searchBean_result");
		} else if (searchType == 2) {
			// 通过关键字
			searchKeyBean = (SQLiteSearchKeyBean) getIntent()
					.getSerializableExtra("searchKeyBean_result");
		}
		// The first page is requested before the list's pull-load callback is set, so loading
		// starts as soon as the activity is created.
		new SearchResultFirstPageTask(this).execute();

		refreshListView.setPullLoadEnable(true);
		refreshListView.updateRefreshTime();
		refreshListView.setListLoadCallback(this, 1);
	}

	public void bindListeners() {
		backButton.setOnClickListener(new SearchResultBackListener(this));
		refreshListView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_near_houses);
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
