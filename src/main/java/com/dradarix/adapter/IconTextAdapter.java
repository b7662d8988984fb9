/*
 * Builds a menu list of icon and label rows from two parallel arrays. The row count is the length
 * of labels, and icons is indexed by the same position, so a non-null icons array needs at least
 * as many entries. Each call inflates a new row. The third row also shows the app version name
 * and, when LocationState.hasNewVersion is set, a marker image.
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
import com.dradarix.util.AppUtil;

public class IconTextAdapter extends BaseAdapter {

	private Context context;

	private String[] labels;

	private int[] icons;

	public IconTextAdapter(Context context, String[] labels, int[] icons) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are never recycled, so the version views made visible for row 2 cannot carry over
		// to other rows.
		View _vi = LayoutInflater.from(context).inflate(
				R.layout.view_icontext_item, null);

		ImageView icon = (ImageView) _vi.findViewById(R.id.item_icon);
		TextView label = (TextView) _vi.findViewById(R.id.item_label);
		if (labels != null){
			label.setText(labels[position]);
		}
		if (icons != null){
			icon.setImageResource(icons[position]);
		}
		// 第三项显示版本号
		if (position == 2){
			((TextView)_vi.findViewById(R.id.item_version)).setVisibility(View.VISIBLE);
			((TextView) _vi.findViewById(R.id.item_version)).setText("(V" + AppUtil.getVersionName(context) + ")");
			// The image follows LocationState.hasNewVersion only at the moment the row is built. A
			// later change shows on the next getView.
			if (LocationState.hasNewVersion) {
				((ImageView)_vi.findViewById(R.id.image)).setVisibility(View.VISIBLE);
			}
		}
		return _vi;
	}
}
