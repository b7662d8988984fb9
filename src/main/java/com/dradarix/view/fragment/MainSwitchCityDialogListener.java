/*
 * Adopts the located city as the selected one when the dialog is confirmed, then reloads the home
 * data for it.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;

import com.dradarix.util.UserPrefs;

/**
 * 确认dialog监听器，保存城市设置并重新加载首页数据
 */
class MainSwitchCityDialogListener implements DialogInterface.OnClickListener {

    final MainFragment fragment;

    MainSwitchCityDialogListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UserPrefs.setCityName(fragment.getActivity(),
                UserPrefs.getLocatedCityName(fragment.getActivity()));
        UserPrefs.setCityId(fragment.getActivity(),
                UserPrefs.getLocatedCityId(fragment.getActivity()));
        fragment.cityView.setText(UserPrefs.getCityName(fragment.getActivity()));
        // Pausing auto-scroll and clearing the indicators and list items before the task runs
        // keeps the old city's banners and rows out of the reload.
        fragment.bannerReady = false;
        fragment.clearIndicators();
        fragment.listItems.clear();
        HomeDataTask task = new HomeDataTask(fragment);
        task.execute(new Void[0]);
    }
}
