/*
 * Uploads the photo at fragment.photoPath in the background and applies the server's reply. The
 * first execute() argument is passed to AvatarUploader.uploadAvatar along with the path. On code
 * 100 the message detail is saved as the avatar URL, the fragment and the upload-finished listener
 * are refreshed, and the avatar menu is closed. Any other code toasts the detail, and 301 also
 * clears the login info.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.internet.AvatarUploader;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends AsyncTask<String, Void, JSONObject> {
	
	AvatarUploadTask(final MineFragment fragment) {
		this.fragment = fragment;
	}
	
	private final MineFragment fragment;

	protected JSONObject requestAvatarUpload(String... params){
		// Only params[0] is read, so execute() needs at least one argument.
		return AvatarUploader.uploadAvatar(fragment.photoPath, params[0]);
	}
	
	protected void handleUploadResult(JSONObject result){
		super.onPostExecute(result);
		// progressDialog is non-null here because onPreExecute creates it, if needed, before the
		// task runs.
		fragment.progressDialog.dismiss();
		if(result != null && result.has("Message")){
			try {
				MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
				if("100".equals(messageBean.getCode())){
					Toast.makeText(fragment.getActivity(), "上传头像成功", Toast.LENGTH_SHORT).show();
					// On success the detail field is saved as the avatar URL; on failure the same
					// field is shown as the toast text.
					UserPrefs.saveAvatarUrl(fragment.getActivity(), messageBean.getDetail());
					fragment.refreshView();
					fragment.uploadFinishedListener.refresh();
					fragment.avatarMenuLayout.setVisibility(View.GONE);
				} else {
					Toast.makeText(fragment.getActivity(), messageBean.getDetail(), Toast.LENGTH_SHORT).show();
					if("301".equals(messageBean.getCode())){
						UserPrefs.clearLoginInfo(fragment.getActivity());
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
	protected JSONObject doInBackground(String... params) {
		return requestAvatarUpload(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleUploadResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(fragment.progressDialog == null){
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.progress_hints));
		fragment.progressDialog.show();
	}
}
