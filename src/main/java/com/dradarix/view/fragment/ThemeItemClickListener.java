/*
 * Opens ThemeDetailActivity for a tapped theme and passes that theme's detail URL as the cmsUrl
 * extra.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.ThemeDetailActivity;
import com.dradarix.bean.ThemeListBean;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	
	final ThemeFragment fragment;

	ThemeItemClickListener(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is ignored, and other positions are shifted down by one before indexing the
		// adapter, so list position 3 opens adapter item 2.
		if (position > 0) {
			ThemeListBean item = (ThemeListBean) fragment.adapter.getItem(position - 1);
			Intent it = new Intent();
			it.setClass(fragment.getActivity(), ThemeDetailActivity.class);
			it.putExtra("cmsUrl", item.getDetail_url());
			fragment.startActivity(it);
		}
	}
}
