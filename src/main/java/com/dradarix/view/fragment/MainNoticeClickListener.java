/*
 * Toggles the side menu from the title button. If a new-message flag is stored, it restores the
 * plain menu icon and clears the flag, so the badge is reset only once. The hosting activity must
 * be a MainActivity for the cast to succeed.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.R;
import com.dradarix.activity.MainActivity;
import com.dradarix.util.UserPrefs;

/**
 * 新消息通知点击监听器
 */
class MainNoticeClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainNoticeClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).toggleMenu();
        if (UserPrefs.hasNewMessage(fragment.getActivity())) {
            fragment.menuButton.setBackgroundResource(R.drawable.main_title_menu_icon);
            UserPrefs.setHasNewMessage(fragment.getActivity(), false);
        }
    }
}
