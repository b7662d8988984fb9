/*
 * Holds the layout, icon, title and description views of one row, together with the ItemAdapter
 * that created it.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout layout;
	ImageView icon;
	TextView title;
	TextView description;
	final ItemAdapter adapter;

	ItemViewHolder(ItemAdapter itemAdapter) {
		adapter = itemAdapter;
	}
}
