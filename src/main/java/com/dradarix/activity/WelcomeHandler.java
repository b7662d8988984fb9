/*
 * Chooses where the app goes after the welcome screen when it receives message 0, then finishes
 * the welcome activity. The guide screen is shown on first run and whenever the installed version
 * code differs from the stored one, and the stored code is updated each time the guide is shown.
 * Otherwise, a city id of 0 leads to city selection and any other id leads to the main screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (!UserPrefs.isGuideShown(activity.context)) {
                UserPrefs.saveVersionCode(activity.context, AppUtil.getVersionCode(activity.context));
                Intent intent = new Intent();
                intent.setClass(activity, LeadUsersActivity.class);
                activity.startActivity(intent);
                // Saving the version code in this branch as well keeps the version check from
                // showing the guide again on the next launch.
                UserPrefs.setGuideShown(activity.context, true);
            } else if (AppUtil.getVersionCode(activity.context) != UserPrefs.getVersionCode(activity.context)) {
                UserPrefs.saveVersionCode(activity.context, AppUtil.getVersionCode(activity.context));
                Intent intent = new Intent();
                intent.setClass(activity, LeadUsersActivity.class);
                activity.startActivity(intent);
            } else {
                if (UserPrefs.getCityId(activity) == 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, CityActivity.class);
                    intent.putExtra("select_city", true);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
            }
            activity.finish();
            break;
        }
        super.handleMessage(msg);
    }

}
