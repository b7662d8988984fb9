/*
 * Opens the project detail screen for a tapped row of the special-offer list.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.DetailActivity;
import com.dradarix.bean.PreferentialBean;

/** Item点击监听 */
class PreferentialItemClickListener implements AdapterView.OnItemClickListener {
	PreferentialItemClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;

	}

	@Override
	public void onItemClick(final AdapterView arg0, final View arg1,
			final int position, final long arg3) {
		// The first two positions are not adapter rows, so rows are shifted by two; for example
		// position 5 opens adapter item 3, and taps on positions 0 or 1 do nothing.
		if (position > 1) {
			final PreferentialBean item = (PreferentialBean) fragment.adapter
					.getItem(position - 2);
			final Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), DetailActivity.class);
			intent.putExtra("project_id", item.getProjectID());
			fragment.startActivity(intent);
		}
	}

	final PreferentialFragment fragment;

}
