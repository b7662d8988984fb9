/*
 * Handles clicks on the filter tab. Coming from another category, it first switches to category 4,
 * resets filters and refreshes the tabs. It then opens SortFilterActivity for a result.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SortFilterActivity;

class SortFilterClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    SortFilterClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        if (fragment.category != 4) {
            fragment.category = 4;
            fragment.resetFilters();
            fragment.updateSortTabs(fragment.category);
        }
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SortFilterActivity.class);
        // The extras are type 1 and a fixed page title for the filter screen.
        intent.putExtra("Type", 1);
        intent.putExtra("PageName", "新盘筛选");
        // The filter screen's result comes back to this fragment under request code 7.
        fragment.startActivityForResult(intent, 7);
    }
}
