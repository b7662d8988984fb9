/*
 * Reports a push message to the server off the main thread, and clears the stored login data when
 * the reply holds a non-empty Message object whose code is "301". doInBackground passes the first
 * execute() argument, the stored member id and the device id to the activity's helper. It also
 * passes fixed platform and label literals. onPostExecute then inspects the reply on the main
 * thread.
 */
package com.dradarix.activity;

import android.os.AsyncTask;

import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class CheckMessageTask extends AsyncTask<String, Void, JSONObject> {

    final MainActivity activity;

    CheckMessageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;
        try {
            // params[0] must be supplied to execute(). A SystemException is only printed and
            // leaves the result null, which onPostExecute ignores without any message.
            jsonObject = activity.helper.recordPushMessage(UserPrefs.getMemberId(activity),
                    AppUtil.getDeviceId(activity), params[0], "android", "找房通");
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (result.has("Message")) {
                    if (result.getJSONObject("Message").length() > 0) {
                        MessageBean messageBean = new MessageBean(
                                result.getJSONObject("Message"));
                        if ("301".equals(messageBean.getCode())) {
                            UserPrefs.clearLoginInfo(activity);// 清除用户登陆数据
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
