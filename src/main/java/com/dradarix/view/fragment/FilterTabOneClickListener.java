/*
 * Handles clicks on the first sort tab. It switches the fragment to category 1, advances the tab's
 * sort counter and shows the matching sort icon. It then stores the sort state as subTypeId and
 * reloads the list.
 */
package com.dradarix.view.fragment;

import android.view.View;

class FilterTabOneClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    FilterTabOneClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        // Filters are reset only when coming from another category, and sortType is never reset,
        // so the cycle carries on across visits.
        if (fragment.category != 1) {
            fragment.resetFilters();
            fragment.category = 1;
            fragment.typeId = 1;
            fragment.updateSortTabs(fragment.category);
        }
        // step the counter so that its value modulo 3 skips 0 after the first click
        if (fragment.sortType != 0 && (1 + fragment.sortType) % 3 == 0)
            fragment.sortType = 2 + fragment.sortType;
        else
            fragment.sortType = 1 + fragment.sortType;
        // Trace: sortType goes 0, 1, 2, 4, 5, 7, giving residues 1, 2, 1, 2, 1. The icon and
        // subTypeId therefore alternate between 1 and 2.
        fragment.setSortIcon(fragment.sortType % 3, fragment.category);
        fragment.subTypeId = fragment.sortType % 3;
        fragment.reloadData();
    }
}
