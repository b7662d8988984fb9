/*
 * Reports a push message to the server in the background, using the logged-in member id, the
 * device id and the string passed as the first execute argument. If the reply carries a non-empty
 * Message whose code is "301", the stored login info is cleared on the UI thread.
 */
package com.dradarix.activity;

import android.os.AsyncTask;

import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class ThemeDetailSessionTask extends AsyncTask<String, Void, JSONObject> {
    
    final ThemeDetailActivity activity;

    ThemeDetailSessionTask(ThemeDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject json = null;
        try {
            // execute must get at least one string. params[0] is read here, and the only exception
            // caught is SystemException.
            json = activity.statsHelper.recordPushMessage(UserPrefs.getMemberId(activity), AppUtil.getDeviceId(activity),
                    params[0], "android", "找房通");
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            try {
                if (json.has("Message")
                        && json.getJSONObject("Message").length() > 0) {
                    MessageBean message = new MessageBean(json
                            .getJSONObject("Message"));
                    if ("301".equals(message.getCode())) {
                        UserPrefs.clearLoginInfo(activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
