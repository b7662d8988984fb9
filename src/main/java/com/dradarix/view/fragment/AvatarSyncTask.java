/*
 * Fetches the user's avatar in the background and shows it full screen. onPreExecute shows the
 * fragment's shared progress dialog, and doInBackground calls activityHelper.getAvatar with the
 * user id, the type string and the device id. onPostExecute dismisses the dialog, toasts any
 * server message and opens the returned Avatar URL. The dialog and avatarUrl live on MineFragment
 * and are shared with AvatarUploadTask.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.BitmapUtil2;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarSyncTask extends AsyncTask<Void, Void, JSONObject> {

	private String userId;
	private String type;
	
	public AvatarSyncTask(final MineFragment fragment, String userId, String type) {
		this.fragment = fragment;
		this.userId = userId;
		this.type = type;
	}

	private final MineFragment fragment;

	protected JSONObject requestAvatar(Void... params) {
		JSONObject json = null;
		try {
			// A SystemException is only printed and leaves json null, which handleAvatarResult
			// then treats as no result.
			json = fragment.activityHelper.getAvatar(userId, type, AppUtil.getDeviceId(fragment.getActivity()));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return json;
	}

	protected void handleAvatarResult(JSONObject result) {
		super.onPostExecute(result);
		if(fragment.progressDialog != null){
			fragment.progressDialog.dismiss();
		}
		// A null result only dismisses the dialog.
		if(result != null){
			try {
				// Message is read only when it is present and non-empty; its detail is toasted,
				// and code 301 also clears the stored login info.
				if(result.has("Message") && result.getJSONObject("Message").length() > 0){
					try {
						MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
						Toast.makeText(fragment.getActivity(), messageBean.getDetail(), Toast.LENGTH_SHORT).show();
						if ("301".equals(messageBean.getCode())) {
							UserPrefs.clearLoginInfo(fragment.getActivity());
						}
					} catch (SystemException e) {
						e.printStackTrace();
					}
				}
				if(result.has("Avatar")){
					// avatarUrl is stored on the fragment even when it is empty; only a non-empty
					// URL opens the full-screen viewer.
					fragment.avatarUrl = result.getString("Avatar").toString();
					if(!"".equals(fragment.avatarUrl)){
						BitmapUtil2.showFullScreenImage(fragment.imageLoader, fragment.displayOptions, fragment.avatarUrl, fragment.getActivity(), fragment.getActivity());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return requestAvatar(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleAvatarResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and reused across tasks, so its message is set again on every
		// run.
		if(fragment.progressDialog == null){
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.progress_hints));
		fragment.progressDialog.show();
	}
}
