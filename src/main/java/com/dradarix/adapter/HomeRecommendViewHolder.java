/*
 * Caches the views of one recommendation row, so HomeRecommendListAdapter looks them up once per
 * inflated layout and rebinds them on reuse; labelLayout's children are rebuilt on every bind.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Recommended Adapter中所使用的View Holder
 */
class HomeRecommendViewHolder {

	ImageView thumbnail; // 缩略图

	LinearLayout priceLayout;
	TextView priceValue; // 价格
	TextView priceUnit;

	TextView name; // 楼盘名称
	LinearLayout specialLayout; // 特价
	TextView reason;

	LinearLayout labelLayout;

	TextView state; // 项目状态
	final HomeRecommendListAdapter adapter;

	HomeRecommendViewHolder(HomeRecommendListAdapter adapter) {
		this.adapter = adapter;
	}
}
