/*
 * Fills item_mine_menu rows from two parallel arrays: labels sets the row count and text, and
 * icons gives the drawable resource at the same index, so icons must be at least as long as
 * labels. An ItemViewHolder kept in each row's tag saves repeated view lookups.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradarix.R;

/**
 * The mine page's menu rows: an icon and a label each, labels[i] with icons[i].
 */
public class ItemAdapter extends BaseAdapter {
	private Context context;
	private String[] labels;
	private int[] icons;

	public ItemAdapter(Context context, String[] labels, int[] icons) {
		this.context = context;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			// The holder is built only when a row is first inflated and is stored as its tag.
			// Recycled rows read it back from the tag, so every convertView must come from this
			// adapter.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_menu, parent, false);
			holder = new ItemViewHolder(this);
			// The inflated root itself must be a LinearLayout, or this cast throws.
			holder.layout = (LinearLayout) convertView;
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_mine_picture);
			holder.title = (TextView) convertView.findViewById(R.id.tv_mine_title);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(icons[position]);
		holder.title.setText(labels[position]);
		return convertView;
	}
}
