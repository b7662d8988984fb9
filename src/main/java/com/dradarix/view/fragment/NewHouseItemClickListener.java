/*
 * Opens the project detail screen for a tapped house row, skipping header positions.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.DetailActivity;
import com.dradarix.bean.NewHouseBean;

class NewHouseItemClickListener implements AdapterView.OnItemClickListener {
    final NewFragment fragment;

    NewHouseItemClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        // the first two list positions are header views
        if (i > 1) {
            // Subtracting 2 maps a list position onto the adapter's own items; position 2 is item
            // 0. This relies on fragment.adapter holding the items without the headers.
            NewHouseBean newhousebean = (NewHouseBean) fragment.adapter
                    .getItem(i - 2);
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), DetailActivity.class);
            intent.putExtra("project_id", newhousebean.getProjectID());
            fragment.startActivity(intent);
        }
    }
}
