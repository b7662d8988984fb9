/*
 * Submits an appointment request for one project on a background thread and reports the server's
 * reply on the UI thread. onPreExecute shows the activity's shared progress dialog, creating it on
 * first use. doInBackground calls submitAppointment, which goes through the activity's
 * favoriteHelper. onPostExecute casts the result and passes it to handleAppointmentResult, which
 * dismisses the dialog and acts on the Message object. A null result, which is what a
 * SystemException in the request leaves behind, is reported as a network problem.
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

// 提交预约
class AppointmentTask extends AsyncTask {

    /**
     * Activity that owns the progress dialog, the favoriteHelper client and the views this
     * AsyncTask updates.
     */
    final DetailActivity detailActivity;
    /**
     * Form values captured at construction and sent unchanged in the request.
     */
    private String projectId;

    private String name;

    private String phone;

    private String email;

    private String remark;

    public AppointmentTask(DetailActivity detailActivity, String projectId, String name, String phone, String email, String remark) {
        this.detailActivity = detailActivity;
        this.projectId = projectId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.remark = remark;
    }

    /**
     * Runs on the worker thread. The stored member id is sent only when UserPrefs returns a
     * non-empty one; otherwise null is sent in its place. A SystemException is printed and
     * swallowed, leaving null for handleAppointmentResult.
     */
    protected JSONObject submitAppointment(Void... params) {

        JSONObject result = null;

        try {

            if (!"".equals(UserPrefs.getMemberId(detailActivity))) {
                result = detailActivity.favoriteHelper.submitMemberOrder(projectId, UserPrefs.getMemberId(detailActivity), name, phone,
                        email, remark, "android", "找房通", AppUtil.getDeviceId(detailActivity));
            } else {
                result = detailActivity.favoriteHelper.submitMemberOrder(projectId, null, name, phone,
                        email, remark, "android", "找房通", AppUtil.getDeviceId(detailActivity));
            }

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Runs on the UI thread with whatever submitAppointment returned. The dialog is dismissed
     * before any branching, so it closes on every outcome, including parse errors.
     */
    protected void handleAppointmentResult(JSONObject result) {

        super.onPostExecute(result);

        if (detailActivity.progressDialog != null) {
            detailActivity.progressDialog.dismiss();
        }

        if (result != null) {

            try {

                // Only a non-empty Message object is acted on; a reply without one produces no
                // toast and no change.
                if (result.has("Message") && result.getJSONObject("Message").length() > 0) {

                    try {
                        MessageBean message = new MessageBean(result.getJSONObject("Message"));
                        Toast.makeText(detailActivity.context, message.getDetail(), Toast.LENGTH_SHORT).show();
                        // Code "301" clears the stored login info, code "100" hides the activity's
                        // hideableViews, and any other code only shows the toast.
                        if ("301".equals(message.getCode())) {
                            UserPrefs.clearLoginInfo(detailActivity);
                        } else if ("100".equals(message.getCode())) {
                            detailActivity.hideViews(detailActivity.hideableViews);
                        }

                    } catch (SystemException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(detailActivity.context, R.string.system_exception, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(detailActivity.context, R.string.network_exception, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Execute arguments are ignored; all request data comes from the constructor.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return submitAppointment();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAppointmentResult((JSONObject) result);
    }

    /**
     * The dialog is shared with the activity's other tasks, so it is created only once and its
     * message is reset here on every run.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (detailActivity.progressDialog == null) {
            detailActivity.progressDialog = new ProgressDialog(detailActivity.context);
        }
        detailActivity.progressDialog.setMessage("提交预约...");
        detailActivity.progressDialog.show();
    }

}
