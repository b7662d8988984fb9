/*
 * Builds grid cells from parallel arrays of labels and icon resource ids, one cell per label,
 * inflating a new cell on every call. Cell 4 shows a horizontal divider, and cell 8 shows a hot
 * badge when LocationState.hasNewVersion is set.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.config.LocationState;

//功能GridView显示Adapter
public class IconGridAdapter extends BaseAdapter {

	private String[] labels;
	/**
	 * Must be at least as long as labels, because getView indexes both arrays by the same
	 * position.
	 */
	private int[] iconIds;
	private Context context;

	public IconGridAdapter(Context context, String[] labels, int[] iconIds) {
		this.context = context;
		this.labels = labels;
		this.iconIds = iconIds;
	}

	@Override
	public int getCount() {
		// labels must be non-null, since its length is the cell count.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);

		convertView = mInflater.inflate(R.layout.item_main_function, null);

		ImageView icon = (ImageView) convertView.findViewById(2131296548);
		TextView label = (TextView) convertView.findViewById(2131296549);
		ImageView hot = (ImageView) convertView.findViewById(R.id.hot);
		View divider = (View) convertView.findViewById(R.id.divider_horizontal);
		if (labels != null) {
			label.setText(labels[position]);
		}

		if (iconIds != null) {
			icon.setImageResource(iconIds[position]);
		}
		
		if(position==4){  //position为4的项显示横向分割线
			// Each cell is freshly inflated, so the divider only needs switching on here and every
			// other cell keeps the layout's default.
			divider.setVisibility(View.VISIBLE);
		}
		
		// The badge is shown only while LocationState.hasNewVersion is true at the moment the row is
		// drawn.
		if(position==8 && LocationState.hasNewVersion){
			hot.setImageResource(R.drawable.hot);
		}
		
		return convertView;
	}

}
