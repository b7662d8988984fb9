/*
 * Opens the search screen on each click without extras, using the owning fragment's activity as
 * the launch context.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.SearchActivity;

/**
 * 搜索按钮监听器
 */
class MainSearchClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainSearchClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
