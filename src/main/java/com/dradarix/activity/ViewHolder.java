/*
 * Caches a keyword row's text view so recycled rows skip the view lookup.
 */
package com.dradarix.activity;

import android.widget.TextView;

class ViewHolder{
	
	public TextView titleView;
	final SearchKeyAdapter adapter;
	
	ViewHolder(SearchKeyAdapter adapter){
		this.adapter = adapter;
	}

}
