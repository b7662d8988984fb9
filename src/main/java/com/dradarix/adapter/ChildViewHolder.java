/*
 * Holds the title and icon views of one child row, cached as the row's tag.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	TextView title; // 名称
	ImageView icon; // 图标
	final ExpandableMenuAdapter adapter;

	ChildViewHolder(ExpandableMenuAdapter adapter) {
		this.adapter = adapter;
	}

}
