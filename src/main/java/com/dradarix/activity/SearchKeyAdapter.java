/*
 * List adapter for the keyword screen's suggestions or history, one row per SQLiteSearchKeyBean
 * showing its key text. Rows reuse recycled views, with the text view cached in a ViewHolder kept
 * as the view's tag.
 */
package com.dradarix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.SQLiteSearchKeyBean;

import java.util.ArrayList;

public class SearchKeyAdapter extends BaseAdapter{
	
	final SearchKeyActivity activity;
	/**
	 * Raw list; every element must be a SQLiteSearchKeyBean, because getView casts it.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	
	public SearchKeyAdapter(SearchKeyActivity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * Swaps in a new list and redraws the rows.
	 */
	public void updateItems(ArrayList items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is handed in.
		if(convertView == null){
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.list_keyword_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.keyword);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.titleView.setText(((SQLiteSearchKeyBean)items.get(position)).getKey());
		return convertView;
	
	}

}
