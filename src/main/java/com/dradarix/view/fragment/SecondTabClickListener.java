/*
 * Only a tap that switches to category 2 does anything: it resets filters, steps sortOrder, sets
 * subTypeId and reloads. Taps while already in category 2 are ignored.
 */
package com.dradarix.view.fragment;

import android.view.View;

/** 顶部第二栏点击监听 */
class SecondTabClickListener implements View.OnClickListener {
	SecondTabClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View v) {
		if (fragment.category != 2) {
			fragment.resetFilters();
			fragment.category = 2;
			fragment.typeId = 2;
			fragment.updateSortTabs(fragment.category);
			// For any nonnegative start the step leaves sortOrder odd (0→1, 1→3, 2→3), so
			// subTypeId becomes 1.
			if ((fragment.sortOrder != 0) && ((fragment.sortOrder + 1) % 2 == 0)) {
				fragment.sortOrder += 2;
			} else {
				fragment.sortOrder += 1;
			}
			fragment.subTypeId = fragment.sortOrder % 2;
			fragment.reloadData();
		}
	}

	final PreferentialFragment fragment;

}
