/*
 * Signs in with an account and password in the background and stores the member's profile on
 * success. onPreExecute shows the shared progress dialog, and doInBackground calls helper.login
 * with the device id. onPostExecute dismisses the dialog and reads the JSON reply.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask<Void, Void, JSONObject> {
	
	final LoginActivity activity;
	private String username;
	private String password;

	public LoginTask(LoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	protected JSONObject requestLogin(Void... params) {
		try {
			// A SystemException is printed and turned into null, which leads to the generic
			// failure toast.
			return activity.helper.login(username, password, AppUtil
					.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void handleLoginResult(JSONObject result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			// MemberInfo and Message are checked independently, so one reply can both sign the
			// user in and show a message.
			if (result.has("MemberInfo")) {
				try {
					// Old login info is cleared first so that no value from a previous account
					// remains. If a field is missing, the JSONException stops the writes partway,
					// keeps the values already saved and leaves the activity open.
					UserPrefs.clearLoginInfo(activity.context);
					UserPrefs.setAccount(activity.context, 
							activity.openId);
					UserPrefs.setNickName(activity.context, 
							result.getJSONObject("MemberInfo").getString("NickName"));
					UserPrefs.saveAvatarUrl(activity.context, 
							result.getJSONObject("MemberInfo").getString("Image"));
					UserPrefs.setMemberId(activity.context, 
							result.getJSONObject("MemberInfo").getString("MemberId"));
					activity.finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (result.has("Message")) {
				try {
					// Any code other than "100" shows the server's detail text.
					if (!"100".equals(result.getJSONObject("Message")
							.getString("code"))) {
						Toast.makeText(activity.context,
								result.getJSONObject("Message")
										.getString("detail"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Toast.makeText(activity.context, "登陆失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity.context);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.common_loading_text));
		activity.progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return requestLogin(params);
	}
}
