/*
 * Lists one project's comments with pull-to-refresh and load-more paging. Each page is fetched by
 * CommentListLoadTask using pageSize and an item offset. Refresh resets the offset to 0, and
 * load-more advances it while loadedCount is below totalCount. The comment button opens
 * ProjectEditCommentActivity for logged-in users; otherwise it sends them to login and sets
 * needReloadComment, so onRestart opens the editor once they return. When a started activity ends
 * with result code 20, the list reloads from the start and resultCode becomes 10, which
 * finishWithResult hands back to the caller on back.
 */
package com.dradarix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.CommentAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;

/**
 * 楼盘评论列表
 */
public class ProjectCommentListActivity extends Activity implements View.OnClickListener ,ListLoadCallback{

	Context context;

	/*****************Page Variable*********************/
	/**
	 * 初始化界面的控件
	 */
	private Button backButton;
	private TextView titleView;
	private Button commentButton;
	private TextView commentCountView;
	private RatingBar ratingBar;
	private TextView scoreView;
	private RefreshListView listView;
	
	/**
	 * 获得评论列表的还有分页加载的变量
	 */
	CommentAdapter commentAdapter;
	ProgressDialog progressDialog;
	private boolean needReloadComment;
	ApiClient activityHelper = new ApiClient(this);
	
	private int pageSize = 20;
	/**
	 * pageOffset counts items, not pages: each load-more adds pageSize, giving 0, 20, 40, and a
	 * refresh or a returning editor sets it back to 0.
	 */
	private int pageOffset = 0;
	/**
	 * loadedCount and totalCount gate onLoadMore; no method in this class assigns them, so they
	 * change only through package access.
	 */
	int totalCount = 0;
	int loadedCount = 0;



	private String projectId = "";

	/** 为了传值回去 **/
	private int resultCode = -1;

	/**
	 * 显示评论摘要
	 */
	final void showCommentSummary(ArrayList commentList, String average, String score)
	{
		// A null or empty list leaves the summary and adapter unchanged. Otherwise the score text
		// is shown as received, while the rating bar gets it rounded to a half step: 3.7 is above
		// 3.5 so it becomes 4, 3.2 is below so it becomes 3.5, and 3.5 or a whole number stays as
		// is. An empty score rates 0, and a non-numeric score makes Float.valueOf throw
		// NumberFormatException.
		if(commentList!=null&&commentList.size()>0)
		{
			// The count text is built from the average argument as given.
			commentCountView.setText("共"+average+"条  评论");
			scoreView.setText(score);
			if(TextUtils.isEmpty(score))
			{
				score = "0";
			}
			else
			{
				if(Float.valueOf(score).floatValue()!=(int)Float.valueOf(score).floatValue())
				{						
					if(Float.valueOf(score).floatValue()>(int)Float.valueOf(score).floatValue()+0.5)
					{
						score = String.valueOf((int)Float.valueOf(score).floatValue()+1);
					}
					else if(Float.valueOf(score).floatValue()<(int)Float.valueOf(score).floatValue()+0.5)
					{
						score = String.valueOf((int)Float.valueOf(score).floatValue()+0.5);
					}
				}
			}
			/**
			 * 显示评分
			 */
			ratingBar.setRating(Float.valueOf(score));
			
			// A new adapter replaces the previous one each time, so the list shows only this
			// commentList.
			commentAdapter = new CommentAdapter(context, commentList, true);
			listView.setAdapter(commentAdapter);
		}
	}
	
	
	private void stopRefresh() {
		listView.resetLoadMore();
		listView.stopRefresh();
		listView.updateRefreshTime();
	}
	
	final void stopLoadMore() {
		listView.resetLoadMore();
		listView.stopLoadMore();
		listView.updateRefreshTime();
	}

	private void finishWithResult() {
		// Hands resultCode back to the caller: -1 by default, or 10 once an activity returned
		// result code 20 to this screen.
		Intent intent = new Intent();
		setResult(resultCode,intent);
		finish();
	}
	
	@SuppressLint("NewApi")
	public void initViews()
	{
		backButton = (Button)findViewById(R.id.common_single_title);
		titleView = (TextView)findViewById(R.id.common_single_text);
		commentButton = (Button)findViewById(R.id.common_single_right);
		commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_comment));
		
		backButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		
		
		//评论
		commentCountView = (TextView)findViewById(R.id.tv_project_comment_count);
		ratingBar = (RatingBar)findViewById(R.id.project_comment_summary_ratingbar);
		scoreView = (TextView)findViewById(R.id.project_comment_summary_score);
		listView  = (RefreshListView)findViewById(R.id.comment_contents_listview);	
	}
	
	public void initData()
	{
		titleView.setText("评论列表");
		// Only the first page is fetched here, at offset 0. The pull and load-more callbacks are
		// wired afterwards regardless of the network check, so a later pull can retry.
		if(NetworkUtil.isNetworkAvailable(context))
		{
			/***************************取评论列表*********************/
			new CommentListLoadTask(this,projectId,pageSize,pageOffset).execute();
		}
		else
		{
			Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
		}
		
		/**
		 * 评论列表启动加载
		 */
		listView.setPullLoadEnable(true);
		listView.updateRefreshTime();
		listView.setListLoadCallback(this, 1);
	}
	
	public void bindListeners()
	{
		
		
	}
	
	/***************************下拉刷新和加载更多相关函数************************/


	/**
	 * 刷新动作，刷新的同时有个再次调用评论列表的函数
	 */
	@Override
	public void onRefresh() {
		// Clears the shown items and restarts from offset 0. The refresh indicator is stopped
		// right after the task starts, not when the task finishes.
		if(NetworkUtil.isNetworkAvailable(context))
		{
			if(commentAdapter!=null)
			{
				commentAdapter.clear();
			}
			pageOffset = 0;
			new CommentListLoadTask(this,projectId,pageSize,pageOffset).execute();
			stopRefresh();
		}
		else
		{
			Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore(int currentSize) {
		 
		// currentSize is not read; paging relies on loadedCount and totalCount. Once loadedCount
		// reaches totalCount, the footer is reset instead of fetching another page.
		if(loadedCount<totalCount)
		{
			if(NetworkUtil.isNetworkAvailable(context))
			{
				pageOffset = pageOffset + pageSize;
				new CommentListLoadTask(this,projectId,pageSize,pageOffset).execute();
			}
			else
			{
				Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			stopLoadMore();
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 
		// This tests the result code, not the request code, so any started activity ending with 20
		// triggers the reload. resultCode is then set to 10, which finishWithResult passes back.
		if(resultCode == 20)
		{
			if(commentAdapter!=null)
			{
				commentAdapter.clear();
			}
			
			pageOffset = 0;
			
			if(NetworkUtil.isNetworkAvailable(context))
			{
				/***************************取评论列表*********************/
				new CommentListLoadTask(this,projectId,pageSize,pageOffset).execute();
			}
			else
			{
				Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
			}
			this.resultCode = 10;
		}
	}

	/**
	 * 返回和评论两个按钮
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId())
		{
		case R.id.common_single_title:
			/*************************回传刷新信号*********************/
			finishWithResult();
			
			break;

		case R.id.common_single_right:
			
			// A non-empty member id counts as logged in. Without one, the login screen opens and
			// needReloadComment is set so that onRestart can open the editor afterwards.
			if(!TextUtils.isEmpty(UserPrefs.getMemberId(context)))
			{
				/****************跳转到找房通评论发起页******************/
				Intent intent = new Intent(context,ProjectEditCommentActivity.class);
				intent.putExtra("project_id", projectId);
				startActivityForResult(intent, 20);
			}
			else
			{
				/***************set the flag***********************/
				needReloadComment = true;			
				Toast.makeText(context, "您还没有登录哦，请登录后关注此楼盘", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(context,LoginActivity.class);
				startActivity(intent);
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_comment_list);
		
		context = this;
		projectId = this.getIntent().getStringExtra("project_id");
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the result before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	
	/**
	 * The flag is cleared on every restart whether or not the editor opened, so the editor opens
	 * at most once per trip to login, and returning without logging in leaves nothing pending.
	 */
	@Override
	protected void onRestart() {
		/******************跳转到评论界面**********************/
		if(!TextUtils.isEmpty(UserPrefs.getMemberId(context))&&needReloadComment)
		{
			/****************跳转到找房通评论发起页******************/
			Intent intent = new Intent(context,ProjectEditCommentActivity.class);
			intent.putExtra("project_id", projectId);
			startActivityForResult(intent, 20);
		}
		/**
		 * 这么做是为了防止循环跳转
		 */
		needReloadComment = false;			
		super.onRestart();
	}
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
