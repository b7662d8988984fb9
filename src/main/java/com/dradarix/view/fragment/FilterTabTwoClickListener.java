/*
 * Handles clicks on the second sort tab. It switches the fragment to category 2, then advances
 * sortOrder and updates the sort icon. It copies the sort state into subTypeId and reloads, the
 * same pattern the first tab follows with its own counter.
 */
package com.dradarix.view.fragment;

import android.view.View;

class FilterTabTwoClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    FilterTabTwoClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        if (fragment.category != 2) {
            fragment.resetFilters();
            fragment.category = 2;
            fragment.typeId = 2;
            // Only a change of category resets filters; sortOrder keeps its value, so returning to
            // this tab continues the cycle.
            fragment.updateSortTabs(fragment.category);
        }
        // step the counter so that its value modulo 3 skips 0 after the first click
        if (fragment.sortOrder != 0 && (1 + fragment.sortOrder) % 3 == 0)
            fragment.sortOrder = 2 + fragment.sortOrder;
        else
            fragment.sortOrder = 1 + fragment.sortOrder;
        // Trace: sortOrder goes 0, 1, 2, 4, 5, 7, giving residues 1, 2, 1, 2, 1. Each click flips
        // the sort direction between 1 and 2.
        fragment.setSortIcon(fragment.sortOrder % 3, fragment.category);
        fragment.subTypeId = fragment.sortOrder % 3;
        fragment.reloadData();
    }
}
