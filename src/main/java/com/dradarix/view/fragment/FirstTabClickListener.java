/*
 * Handles taps on the first sort tab: it switches the fragment to category 1 if needed, steps
 * sortType, updates the sort icon and subTypeId, then reloads.
 */
package com.dradarix.view.fragment;

import android.view.View;

/** 顶部第一栏点击监听 */
class FirstTabClickListener implements View.OnClickListener {
	FirstTabClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View v) {
		if (fragment.category != 1) {
			fragment.resetFilters();
			fragment.category = 1;
			fragment.typeId = 1;
			fragment.updateSortTabs(fragment.category);

		}
		// The step skips values where sortType % 3 would be 0, so taps go 0→1→2→4→5→7 and
		// subTypeId alternates 1, 2, 1, 2.
		if ((fragment.sortType != 0) && ((fragment.sortType + 1) % 3 == 0)) {
			fragment.sortType += 2;
		} else {
			fragment.sortType += 1;
		}
		fragment.setSortIcon(fragment.sortType % 3, fragment.category);
		fragment.subTypeId = fragment.sortType % 3;
		fragment.reloadData();
	}

	final PreferentialFragment fragment;

}
