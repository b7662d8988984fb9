/*
 * Opens the map screen in map type 3, passing the fragment's current list items as the marker data
 * in a bundle.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradarix.activity.MapActivity;

import java.io.Serializable;

/**
 * 地图按钮监听器
 */
class MainMapClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainMapClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MapType", 3);
        // The cast needs the list object to implement Serializable at runtime, or it throws
        // ClassCastException.
        bundle.putSerializable("MarkerInfo", (Serializable) fragment.listItems);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
