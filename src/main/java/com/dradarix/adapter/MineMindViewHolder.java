/*
 * Caches the image, name, special badge and trends views of one MineMindAdapter row, stored as the
 * row view's tag.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MineMindViewHolder {

	ImageView image;    //缩略图
	TextView name;      //楼盘名称
	LinearLayout specialLayout;  //特价
	TextView trends;  //当前状态
	final MineMindAdapter adapter;
	MineMindViewHolder(MineMindAdapter adapter){
		this.adapter = adapter;
	}
	
}
