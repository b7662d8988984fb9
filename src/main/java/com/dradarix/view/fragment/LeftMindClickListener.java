/*
 * Opens the follow list from the left menu for a stored member and the login screen otherwise,
 * choosing between the two by the saved member id.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.LoginActivity;
import com.dradarix.activity.MineMindActivity;
import com.dradarix.util.UserPrefs;

/**
 * @Description 左侧栏我的关注监听器
 */

class LeftMindClickListener implements View.OnClickListener {

    final LeftFragment fragment;

    LeftMindClickListener(LeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String accountId = UserPrefs.getMemberId(fragment.getActivity());
        // The test is against the empty string only, so any other value, null included, takes the
        // logged-in branch.
        if (!"".equals(accountId)) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MineMindActivity.class);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }

    }
}
