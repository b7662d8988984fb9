/*
 * Holds the title, arrow and icon views that getGroupView fills for one group row.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder
 */
class GroupViewHolder {
	TextView title;
	ImageView arrow;
	ImageView icon;
	final ExpandableMenuAdapter adapter;
	GroupViewHolder(ExpandableMenuAdapter adapter) {
		this.adapter= adapter;
	}
}
