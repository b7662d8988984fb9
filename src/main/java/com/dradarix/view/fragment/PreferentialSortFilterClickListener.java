/*
 * Switches the fragment to category 3, resetting filters and sort tabs only when the category
 * changes. It then opens SortFilterActivity with type 2 and a page title, for a result that comes
 * back to the fragment under request code 8.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SortFilterActivity;

class PreferentialSortFilterClickListener implements View.OnClickListener {
	PreferentialSortFilterClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View arg0) {
		if (fragment.category != 3) {
			fragment.category = 3;
			fragment.resetFilters();
			fragment.updateSortTabs(fragment.category);
		}
		final Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SortFilterActivity.class);
		intent.putExtra("Type", 2);
		intent.putExtra("PageName", "优惠筛选");
		fragment.startActivityForResult(intent, 8);
	}

	final PreferentialFragment fragment;

}
