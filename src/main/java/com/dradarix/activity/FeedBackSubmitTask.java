/*
 * Sends the feedback text to the server in the background, then reacts to the reply on the main
 * thread. onPreExecute shows the activity's shared progress dialog, creating it on first use.
 * doInBackground passes the text to submitFeedback, which calls the activity's helper with the
 * stored member id, name, phone and device id. onPostExecute hands the JSON reply to
 * handleResponse, which closes the dialog and reads the reply's Message object.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackSubmitTask extends AsyncTask<String, Void, JSONObject> {
	final SettingFeedBackActivity activity;
	
	FeedBackSubmitTask(SettingFeedBackActivity activity) {
		this.activity = activity;
	}

    /**
     * Only uri[0] is sent, as the feedback content. A SystemException is printed and yields null,
     * which handleResponse ignores once the dialog is closed.
     */
    protected JSONObject submitFeedback(String... uri) {
        JSONObject jo = null;
        try {
            jo = activity.helper.submitFeedback(
            		UserPrefs.getMemberId(activity),
            		UserPrefs.getUserName(activity), 
            		UserPrefs.getUserPhone(activity), 
            		null, 
            		uri[0], 
            		"android", 
            		"找房通", 
            		AppUtil.getDeviceId(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jo;
    }

    protected void handleResponse(JSONObject jo) {
        // The dialog is dismissed first, so it closes even when the reply is null or has no
        // Message.
        activity.progressDialog.dismiss();
        super.onPostExecute(jo);
        if (jo != null && jo.has("Message")) {
            try {
                MessageBean mb = new MessageBean(jo.getJSONObject("Message"));
                // Code "100" toasts the detail and closes the feedback screen. Any other code
                // toasts the detail and keeps the screen open, and "301" also clears the stored
                // login info.
                if ("100".equals(mb.getCode())) {
                	Toast.makeText(activity, mb.getDetail(), Toast.LENGTH_SHORT).show();
                	activity.finish();
                } else {
                	Toast.makeText(activity, mb.getDetail(), Toast.LENGTH_SHORT).show();
                    if ("301".equals(mb.getCode())) {
                        UserPrefs.clearLoginInfo(activity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (SystemException e) {
                e.printStackTrace();
            }
        }
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.show();
	}
	
	@Override
    protected JSONObject doInBackground(String... params) {
		return submitFeedback(params);
    }
	
    protected void onPostExecute(JSONObject jo) {
    	handleResponse(jo);
    }
}
