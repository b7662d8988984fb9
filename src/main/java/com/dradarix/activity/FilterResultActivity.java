/*
 * Shows a paged, pull-to-refresh list of filter results whose query comes from intent extras.
 * loadIntentData reads the filter type: 0 uses a FeatureID, and 1 or 2 use a SearchBean. It then
 * sets the title, starts FilterFirstLoadTask and registers this activity as the list's load
 * callback. onLoadMore advances offset by 10 and starts FilterMoreLoadTask while loadedPages is
 * below totalPages; otherwise it marks the list as having no more data. onRefresh clears
 * resultList and requests the first page again.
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
import com.dradarix.bean.SearchBean;
import com.dradarix.util.NetworkUtil;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选结果页面
 *
 */
public class FilterResultActivity extends Activity implements ListLoadCallback {

	/**
	 * 「返回」按钮
	 */
	private Button backButton;
	/**
	 * 结果列表为空时的提示文字
	 */
	TextView emptyText;
	/**
	 * 标题文字
	 */
	private TextView titleText;
	/**
	 * 右上角按钮
	 */
	private Button rightButton;
	/**
	 * 筛选结果列表
	 */
	RefreshListView listView;

	/**
	 * 填充数据的适配器
	 */
	HistoryAdapter resultAdapter;
	/**
	 * 等待对话框
	 */
	ProgressDialog progressDialog;
	/**
	 * 筛选类型为1或2时传入的搜索实体类
	 */
	SearchBean searchBean;

	ApiClient helper = new ApiClient(this);

	/**
	 * 筛选的类型（0 - 按FeatureID筛选；1、2 - 按搜索实体类筛选）
	 */
	int searchType = 0;
	/**
	 * 页面名称
	 */
	private String pageName = "筛选结果";
	/**
	 * 筛选类型为0时传入的FeatureID
	 */
	String featureId = "";
	/**
	 * 获取数据的偏移量
	 */
	int offset = 0;
	/**
	 * 每页条目数
	 */
	int pageSize = 10;
	/**
	 * 总页数
	 */
	int totalPages = 0;
	/**
	 * 已加载页数
	 */
	int loadedPages = 0;

	/**
	 * Results are accumulated here across loaded pages, and onRefresh empties the list before
	 * reloading.
	 */
	List resultList = new ArrayList();

	/**
	 * Activity上下文
	 */
	private Context context = this;

	/**
	 * 刷新后重置列表状态
	 */
	private void resetList() {
		// Stops both the refresh and the load-more indicators and stamps the refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.updateRefreshTime();
	}
	
	/**
	 * 没有更多数据时结束加载
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		// Unlike resetList, this marks the list as having no more data instead of only stopping
		// load-more.
		listView.setNoMoreData();
		listView.updateRefreshTime();
	}

	public void bindViews() {
		backButton = (Button) findViewById(R.id.header_left_button);
		rightButton = (Button) findViewById(R.id.header_right_button);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.header_label);

		emptyText = (TextView) findViewById(R.id.empty_view);
		listView = (RefreshListView) findViewById(R.id.list);
	}

	@Override
	public void onLoadMore(int id) {
		// With totalPages 3 and loadedPages 3, nothing is requested and the list is marked
		// finished; with loadedPages 1, offset moves from 0 to 10 and the next page is fetched.
		if (loadedPages < totalPages) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				// The step is a fixed 10, the same value as the pageSize default.
				offset += 10;
				new FilterMoreLoadTask(this).execute();
			} else {
				Toast.makeText(this, R.string.network_issues,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			finishRefresh();
		}
	}

	public void loadIntentData() {
		Intent intent = getIntent();
		searchType = intent.getIntExtra("Type", 0);
		// If PageName is absent, getStringExtra returns null, which replaces the default page
		// name.
		pageName = intent.getStringExtra("PageName");
		// Any other Type value leaves featureId empty and searchBean null.
		if (searchType == 0) {
			featureId = intent.getStringExtra("FeatureID");
		}
		if (searchType == 1 || searchType == 2) {
			searchBean = (SearchBean) intent.getSerializableExtra("SearchInfo");
		}

		titleText.setText(pageName);
		/**
		 * 加载第一页
		 */
		new FilterFirstLoadTask(this).execute();
		// Load-more is enabled and the callback registered after the first-page task has been
		// started.
		listView.setPullLoadEnable(true);
		/**
		 * 刷新时间
		 */
		listView.updateRefreshTime();
		/**
		 * 监听器，监听刷新和加载事件
		 */
		listView.setListLoadCallback(this, 1);
	}

	public void bindListeners() {
		backButton.setOnClickListener(new FilterBackClickListener(this));
		listView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The list is emptied and the adapter notified at once, so old rows disappear before
			// the new first page arrives; the null check covers the case where no adapter has been
			// set yet.
			resultList.clear();
			if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
			// 重新请求第一页
			new FilterFirstLoadTask(this).execute();
			resetList();
		} else {
			Toast.makeText(this, R.string.network_issues, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_result_layout);

		bindViews();
		loadIntentData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed only if one exists, so no dialog window outlives the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		/* 百度统计 */
		StatService.onPause(this);
		/* END百度统计 */
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 百度统计 */
		StatService.onResume(this);
		/* END百度统计 */
	}
}
