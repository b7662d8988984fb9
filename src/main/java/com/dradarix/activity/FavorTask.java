/*
 * Sends a follow request for a project, with city code, user name and device id, through
 * favoriteHelper and reports the reply on the UI thread. onPreExecute shows the activity's shared
 * progress dialog. handleFavorResult dismisses it, toasts the Message detail and, on code "100",
 * raises the on-screen follower count by one. A null reply shows the network error toast.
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

import org.json.JSONObject;

class FavorTask extends AsyncTask {

    final DetailActivity detailActivity;

    private String projectId;

    private String cityCode;

    private String userName;

    public FavorTask(DetailActivity detailActivity, String projectId,
                     String cityCode, String userName) {
        super();
        this.detailActivity = detailActivity;
        this.projectId = projectId;
        this.cityCode = cityCode;
        this.userName = userName;
    }

    /**
     * Runs on the worker thread. A SystemException is printed and turns into null, which
     * handleFavorResult reports as a network error.
     */
    protected JSONObject submitFavor(Void... params) {

        JSONObject result = null;

        try {
            result = detailActivity.favoriteHelper.focusProject(projectId, cityCode,
                    userName, AppUtil.getDeviceId(detailActivity));

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Runs on the UI thread; the dialog is dismissed first so it closes on every outcome.
     */
    protected void handleFavorResult(JSONObject result) {

        super.onPostExecute(result);

        if (detailActivity.progressDialog != null) {
            detailActivity.progressDialog.dismiss();
        }

        if (result != null) {
            try {
                if (result.has("Message")
                        && result.getJSONObject("Message").length() > 0) {

                    MessageBean message = new MessageBean(
                            result.getJSONObject("Message"));
                    Toast.makeText(detailActivity.context,
                            message.getDetail(), Toast.LENGTH_SHORT).show();
                    // Code "301" clears login info, and code "100" increments the number in
                    // focusNumText (for example "12" becomes "13"); other codes only show the
                    // toast.
                    if ("301".equals(message.getCode()))
                        UserPrefs.clearLoginInfo(detailActivity);
                    else if ("100".equals(message.getCode()))
                        detailActivity.focusNumText.setText(String.valueOf(Integer
                                .parseInt(String.valueOf(detailActivity.focusNumText
                                        .getText())) + 1));

                    // Reset after any non-empty Message, whatever its code.
                    detailActivity.needLoginForFavorite = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(detailActivity.context,
                        R.string.system_exception, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(detailActivity.context,
                    R.string.network_exception, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitFavor();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleFavorResult((JSONObject) result);
    }

    /**
     * The dialog is shared with the activity's other tasks, so it is created once and its message
     * is reset on each run.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (detailActivity.progressDialog == null)
            detailActivity.progressDialog = new ProgressDialog(
                    detailActivity.context);
        detailActivity.progressDialog.setMessage(detailActivity.getResources()
                .getString(R.string.favorite_loading_message));
        detailActivity.progressDialog.show();
    }

}
