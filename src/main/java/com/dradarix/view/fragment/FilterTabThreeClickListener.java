/*
 * Handles clicks on the third tab. The first click from another category resets filters, selects
 * category 3, advances pageStart and reloads the list. A repeat click while already in category 3
 * does nothing.
 */
package com.dradarix.view.fragment;

import android.view.View;

class FilterTabThreeClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    FilterTabThreeClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        if (fragment.category != 3) {
            fragment.resetFilters();
            fragment.category = 3;
            fragment.typeId = 3;
            fragment.updateSortTabs(fragment.category);
            if (fragment.pageStart != 0 && (1 + fragment.pageStart) % 2 == 0)
                fragment.pageStart = 2 + fragment.pageStart;
            else
                fragment.pageStart = 1 + fragment.pageStart;
            // Trace: pageStart goes 0, 1, 3, 5, so pageStart % 2 and hence subTypeId is 1 on every
            // switch into this tab.
            fragment.subTypeId = fragment.pageStart % 2;
            fragment.reloadData();
        }
    }
}
