/*
 * Opens the message screen from the left menu when a member id is stored, and otherwise sends the
 * user to the login screen; the fragment supplies both the context and the startActivity call.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.LoginActivity;
import com.dradarix.activity.MineMessageActivity;
import com.dradarix.util.UserPrefs;

/**
 * @Description 左侧栏我的消息监听器
 */

class LeftMessageClickListener implements View.OnClickListener {

    final LeftFragment fragment;

    LeftMessageClickListener(LeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String accountId = UserPrefs.getMemberId(fragment.getActivity());
        // Only the empty string counts as logged out, so any other value, null included, takes the
        // message-screen branch.
        if (!"".equals(accountId)) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MineMessageActivity.class);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }

    }
}
