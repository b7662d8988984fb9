/*
 * Runs a password change off the UI thread for MinePasswordActivity. onPreExecute shows the
 * activity's shared progress dialog, doInBackground sends the member id, the two password strings
 * and the device id through the activity's dataHelper, and onPostExecute dismisses the dialog and
 * reports the server's Message. Code "100" shows a toast and closes the activity, "301" shows a
 * toast and clears stored login info, and any other code only shows a toast.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class ChangePasswordTask extends AsyncTask<String, Void, JSONObject>{
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and kept on the activity, so a second submit reuses it.
		if(activity.progressDialog == null){
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage("数据获取中...");
		activity.progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return changePassword(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		showPasswordResult(result);
	}

	protected JSONObject changePassword(String... params){
		try {
			// params[0] and params[1] go to dataHelper in that order; PasswordSubmitListener
			// passes the encrypted old password first, then the new one.
			return activity.dataHelper.changePassword(UserPrefs.getMemberId(activity), params[0], params[1], AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// A SystemException yields null, and showPasswordResult then only dismisses the dialog and
		// shows nothing.
		return null;
	}

	protected void showPasswordResult(JSONObject result){
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if(result != null && result.has("Message")){
			try {
				MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
				if("100".equals(messageBean.getCode())){
					Toast.makeText(activity, messageBean.getDetail(), Toast.LENGTH_SHORT).show();
					activity.finish();
				}else{
					Toast.makeText(activity, messageBean.getDetail(), Toast.LENGTH_SHORT).show();
					if("301".equals(messageBean.getCode())){
						UserPrefs.clearLoginInfo(activity);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	ChangePasswordTask(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
