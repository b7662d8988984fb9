/*
 * Holds the views of one theme row and the ThemeListAdapter that made it; ThemeListAdapter stores
 * it as the row's tag.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ThemeListViewHolder {
	ImageView icon;
	TextView title;
	TextView digest;
	LinearLayout container;
	TextView modifiedTime;
	final ThemeListAdapter adapter;

	ThemeListViewHolder(ThemeListAdapter themeListAdapter) {
		adapter = themeListAdapter;
	}
}
