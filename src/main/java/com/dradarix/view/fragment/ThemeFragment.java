/*
 * Guide list screen built on a pull-to-refresh RefreshListView. initData starts a
 * ThemeFirstPageTask and registers this fragment as the list's load callback. onRefresh clears
 * items and requests the first page again. onLoadMore starts a ThemeNextPageTask only when keyword
 * is non-empty and otherwise marks the list as having no more data. Both callbacks show a
 * network-error toast instead of loading when no network is available. items, adapter, pageSize,
 * keyword and dataManager are package-visible, so other classes in this package can read and
 * change them.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.ThemeListAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends Fragment implements ListLoadCallback
{
	private TextView titleText;
	private Button backButton;
	private Button rightButton;
	RefreshListView listView;

	ProgressDialog progressDialog;

	ThemeListAdapter adapter;
	ApiClient dataManager;

	int pageSize = 10;

	/**
	 * Starts empty and is never changed in this class, so onLoadMore pages further only if another
	 * class sets it.
	 */
	String keyword = "";

	List items = new ArrayList();

	/**
	 * Ends the refresh and load-more states and re-enables loading more; it is used after a fresh
	 * first page is requested.
	 */
	private void resetList()
	{
		listView.stopRefresh();
		listView.resetLoadMore();
		listView.stopLoadMore();
	}

	/**
	 * Ends the same states as resetList but marks the list as having no more data; package-visible
	 * so other classes here can call it.
	 */
	final void reloadList()
	{
		listView.stopRefresh();
		listView.setNoMoreData();
		listView.stopLoadMore();
	}

	public void initData()
	{
		titleText.setText("购房指南");
		backButton.setBackgroundResource(R.drawable.back_arrow);
		ThemeFirstPageTask dataTask = new ThemeFirstPageTask(this);
		dataTask.execute(new Void[0]);

		listView.setPullLoadEnable(true);

		listView.stopLoadMore();

		// Must run after initViews has assigned listView, which onCreateView guarantees by calling
		// initViews first.
		listView.setListLoadCallback(this, 1);
	}

	@Override
	public void onLoadMore(int page)
	{
		if (NetworkUtil.isNetworkAvailable(getActivity()))
		{
			if (!StringUtil2.isEmpty(keyword))
			{
				ThemeNextPageTask dataTask = new ThemeNextPageTask(this);
				dataTask.execute(new Void[0]);
			} else
			{
				reloadList();
			}
		} else
		{
			Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	public void initViews(View v)
	{
		backButton = (Button) v.findViewById(R.id.top_back);
		rightButton = (Button) v.findViewById(R.id.top_right);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) v.findViewById(R.id.top_title);
		listView = (RefreshListView) v.findViewById(R.id.theme_list);
	}

	public void setListeners()
	{
		backButton.setOnClickListener(new ThemeBackClickListener(this));
		listView.setOnItemClickListener(new ThemeItemClickListener(this));
	}

	@Override
	public void onRefresh()
	{
		if (NetworkUtil.isNetworkAvailable(getActivity()))
		{
			items.clear();
			// Items are cleared and the adapter notified before the new request, so the old rows
			// disappear at once; adapter stays null until something assigns it, hence the check.
			if (adapter != null) adapter.notifyDataSetChanged();
			ThemeFirstPageTask dataTask = new ThemeFirstPageTask(this);
			dataTask.execute(new Void[0]);
			// resetList runs right after execute, while the first page is still loading in the
			// background.
			resetList();
		} else
		{
			Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.theme_view, null);
		dataManager = new ApiClient(getActivity());
		initViews(view);
		initData();
		setListeners();
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
