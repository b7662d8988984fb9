/*
 * Opens the browsing-history screen from the left menu on every tap, with no login check, using
 * the owning fragment's activity as the launch context.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.MineHistoryActivity;

/**
 * @Description 左侧栏历史浏览监听器
 */

class LeftHistoryClickListener implements View.OnClickListener {

    final LeftFragment fragment;

    LeftHistoryClickListener(LeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MineHistoryActivity.class);
        fragment.startActivity(intent);
    }
}
