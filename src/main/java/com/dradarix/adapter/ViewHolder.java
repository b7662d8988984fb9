/*
 * Caches the image, layout and text views of one NewHouseAdapter row so that they are looked up
 * once per inflated row.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 楼盘列表一行的控件，保存在行的tag中
 */
class ViewHolder {
	ImageView image;
	LinearLayout priceLayout, specialsLayout, labelLayout;
	TextView priceText, nameText, priceUnitText, openingText, addressText, stateText;
	final NewHouseAdapter adapter;

	ViewHolder(NewHouseAdapter adapter) {
		this.adapter = adapter;
	}
}
