/*
 * Click handler that opens SearchActivity from the fragment, with no extras.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SearchActivity;

class SearchClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    SearchClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
