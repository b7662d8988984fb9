/*
 * Shows a project's news in list_item_project_news rows, taking the content and modify time from
 * the ProjectNewsBean at each row's position. No holder is kept, so views are looked up on every
 * call.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.ProjectNewsBean;

import java.util.ArrayList;

/**
 * Rows of a project's news: the text and its time.
 */
public class NewsAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ProjectNewsBean> news;

	public NewsAdapter(Context context, ArrayList<ProjectNewsBean> news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public Object getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused directly; a new one is inflated against the parent without
		// being attached.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_item_project_news, parent, false);
		((TextView) view.findViewById(R.id.tvNewsContent)).setText(news.get(position).getTrendsContent());
		((TextView) view.findViewById(R.id.tvNewsDate)).setText(news.get(position).getModifyTime());
		return view;
	}
}
