/*
 * Opens the city picker for a result with request code 1, so the choice returns through the
 * fragment's onActivityResult rather than the activity's.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.CityActivity;

/**
 * 城市点击监听器
 */
class MainCityClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainCityClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CityActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
