/*
 * Records a push message for a project on a background thread. It sends the stored member id, the
 * device id, and the project id taken from the first execute argument. The reply is checked only
 * for Message code "301", which clears the stored login info. No dialog or toast is shown, and any
 * exception during parsing is only printed.
 */
package com.dradarix.activity;

import android.os.AsyncTask;

import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class DetailRequestTask extends AsyncTask {

	final DetailActivity detailActivity;

	DetailRequestTask(DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	protected JSONObject requestData(String... params) {

    JSONObject result = null;

    String projectId = params[0];

    try {
      result = detailActivity.favoriteHelper.recordPushMessage(UserPrefs.getMemberId(detailActivity), AppUtil.getDeviceId(detailActivity), projectId, "android", "找房通");
    } catch (SystemException e) {
      e.printStackTrace();
    }

    return result;

  }

	protected void handleResponse(JSONObject result) {

        super.onPostExecute(result);

        if (result != null) {
            try {

                if (result.has("Message")
                        && result.getJSONObject("Message").length() > 0) {

                    MessageBean message = new MessageBean(
                            result.getJSONObject("Message"));
                    if ("301".equals(message.getCode()))
                        UserPrefs.clearLoginInfo(detailActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The caller must pass the project id as the first execute argument; it is cast to String
		// here.
		return requestData((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((JSONObject) result);
	}

}
