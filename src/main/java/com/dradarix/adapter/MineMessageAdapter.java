/*
 * Lists MineMessageBean items, each shown as title, date and content in a freshly inflated row; no
 * view is reused between calls.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.MineMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表适配器
 */
public class MineMessageAdapter extends BaseAdapter{

	
	private Context context;
	/**
	 * The constructor replaces this list; its elements must be MineMessageBean for the casts in
	 * getView.
	 */
	private List items = new ArrayList();
	
	public MineMessageAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so click handlers can cast the result back to MineMessageBean.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);

		convertView = mInflater.inflate(R.layout.item_mine_message, null);
		TextView title = (TextView) convertView.findViewById(2131296553);
		// The date field is found by the id named data.
		TextView date = (TextView) convertView.findViewById(R.id.data);
		TextView content = (TextView) convertView.findViewById(R.id.content);
		
		title.setText(((MineMessageBean)items.get(position)).getTitle());
		date.setText(((MineMessageBean)items.get(position)).getDate());
		content.setText(((MineMessageBean)items.get(position)).getContent());
		
		return convertView;
	}

}
