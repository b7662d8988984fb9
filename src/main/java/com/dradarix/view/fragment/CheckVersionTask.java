/*
 * Asks the server for a newer app version off the main thread. Back on the main thread, it closes
 * the settings progress dialog and then either opens an update prompt or shows a toast. The
 * fragment should create and show progressDialog before execute, as SettingItemClickListener does,
 * because onPostExecute dismisses it.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.VersionBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

class CheckVersionTask extends AsyncTask<Void, Void, JSONObject> {
	
	final SettingFragment fragment;

	CheckVersionTask(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject versionResult = null;
		try {
			// The version code is appended to "" so it is sent as a string. A SystemException
			// leaves versionResult null, which onPostExecute reports as a failed check.
			versionResult = fragment.dataManager.checkUpdate("找房通", "android", AppUtil.getVersionCode(fragment.getActivity())
					+ "", AppUtil.getDeviceId(fragment.getActivity()));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return versionResult;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
		// The fragment may have lost its activity while the request ran, and the toasts and update
		// dialog need one.
		if (fragment.getActivity() == null)
			return;
		try {
			if (result != null) {
				VersionBean versionbean = new VersionBean(result
						.getJSONObject("Message"));
				// Codes 100 and 101 both offer an update; any other code is reported as already up
				// to date.
				if (versionbean.getCode() == 100||versionbean.getCode() == 101) {
					// 更新对话框
					String url = versionbean.getDetail();
					if(!url.contains("http://") && !url.contains("https://")){
						url = "http://" + url;
					}
					String messageText = versionbean.getDescription();
					if("".equals(messageText)||messageText==null){
						messageText = "有最新版本，请更新？";
					}
					// Sets a shared static flag before the prompt opens, so other code can see
					// that an update exists.
					LocationState.hasNewVersion = true;
					UpdateManager manager = new UpdateManager(fragment.getActivity(),
							url, "找房通.apk");
					manager.showConfirmDialog(messageText, "更新提醒", "找房通");
				} else {
					Toast.makeText(fragment.getActivity(), "已经是最新版本……",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "检查更新失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
	}
}
