/*
 * Click handler that adopts the located city as the current city. It then either opens
 * MainActivity or returns result code 3 to the launching activity, depending on the activity's
 * selectCityMode flag.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dradarix.util.UserPrefs;

/**
 * 选择城市或显示为当前城市
 *
 */
class CityChooseListener implements OnClickListener {
    
    final CityActivity activity;

    CityChooseListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int cityId = UserPrefs.getLocatedCityId(activity);
        // The click does nothing while the located name is "未知" (unknown). A located id of 0 means
        // the city is not supported, so only a toast is shown and the settings are left untouched.
        if(!"未知".equals(UserPrefs.getLocatedCityName(activity))){
            if(cityId!=0){
                UserPrefs.setCityId(activity, cityId);
                UserPrefs.setCityName(activity, UserPrefs.getLocatedCityName(activity));
                // Only select mode marks the city as chosen; the other path just finishes with an
                // empty result intent.
                if (activity.selectCityMode) {
                    UserPrefs.setCityChosen(activity, true);
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    activity.setResult(3, intent);
                    activity.finish();
                }
            }else{
                Toast.makeText(activity, "该城市暂未上线！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
