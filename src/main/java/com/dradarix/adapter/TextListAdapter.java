/*
 * Shows an array of strings as a list with one freshly inflated text row per entry, and each row's
 * array index is its item id.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;

//简单文本适配器
public class TextListAdapter extends BaseAdapter {

	private Context context;

	private String[] texts;

	public TextListAdapter(Context context, String[] texts) {
		this.context = context;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		// texts must be non-null, since its length is the row count.
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the string itself, so click handlers can read the chosen text.
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		convertView = mInflater.inflate(R.layout.item_text_list, null);
		TextView textView = (TextView) convertView.findViewById(R.id.textview);
		textView.setText(texts[position]);
		return convertView;
	}

}
