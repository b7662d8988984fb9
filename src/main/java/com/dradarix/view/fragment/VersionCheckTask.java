/*
 * Asks the server whether a newer app version exists and reacts on the UI thread. doInBackground
 * sends a fixed name literal, the platform, the current version code and the device ID through the
 * fragment's dataHelper. onPostExecute reads Message into a VersionBean. Code 100 offers an update
 * through UpdateManager, forced or optional by isForced, while code 101 only sets the shared
 * LocationState.hasNewVersion flag. Any JSONException or SystemException is printed and otherwise
 * ignored.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;

import com.dradarix.bean.VersionBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask extends AsyncTask
{
	final MainFragment fragment;

	VersionCheckTask(MainFragment mainFragment)
	{
		fragment = mainFragment;
	}

	protected JSONObject fetchVersion(Void avoid[])
	{
		JSONObject jsonObject;
		try
		{
			jsonObject = fragment.dataHelper.checkUpdate("\u627E\u623F\u901A", "android", String.valueOf(AppUtil.getVersionCode(fragment.getActivity())), AppUtil.getDeviceId(fragment.getActivity()));
		} catch (SystemException e)
		{
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	protected void showVersionUpdate(JSONObject json)
	{
		super.onPostExecute(json);
		try
		{
			if (json != null)
			{
				VersionBean versionBean = new VersionBean(json.getJSONObject("Message"));
				if (versionBean.getCode() == 100)
				{
					String downloadUrl = versionBean.getDetail();
					if (!downloadUrl.contains("http://") && !downloadUrl.contains("https://"))
						downloadUrl = "http://" + downloadUrl;
					String description = versionBean.getDescription();
					String message;
					// The literal-first equals is null-safe, so both a null and an empty
					// description take the built-in texts; otherwise the description also serves
					// as the confirm message.
					if ("".equals(description) || description == null)
					{
						description = "\u6B63\u5728\u8FDB\u884C\u7248\u672C\u66F4\u65B0\u2026\u2026";
						message = "\u6709\u6700\u65B0\u7248\u672C\uFF0C\u8BF7\u66F4\u65B0\uFF1F";
					} else
					{
						message = description;
					}
					// An isForced value of 1 uses showUpdateDialog with the description. Any other
					// value sets hasNewVersion and shows a confirm dialog instead. getActivity is
					// checked in both branches because the fragment may be detached by the time
					// the request returns.
					if (versionBean.getIsForced() == 1)
					{
						if (fragment.getActivity() == null)
							return;
						UpdateManager updateManager = new UpdateManager(fragment.getActivity(), downloadUrl, "\u627E\u623F\u901A.apk");
						updateManager.showUpdateDialog(description);
					} else
					{
						LocationState.hasNewVersion = true;
						if (fragment.getActivity() == null)
							return;
						UpdateManager updateManager = new UpdateManager(fragment.getActivity(), downloadUrl, "\u627E\u623F\u901A.apk");
						updateManager.showConfirmDialog(message, "\u66F4\u65B0\u63d0\u9192", "\u627E\u623F\u901A");
					}
				} else if (versionBean.getCode() == 101)
				{
					LocationState.hasNewVersion = true;
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (SystemException e)
		{
			e.printStackTrace();
		}
	}

	protected Object doInBackground(Object aobj[])
	{
		return fetchVersion((Void[]) aobj);
	}

	protected void onPostExecute(Object obj)
	{
		showVersionUpdate((JSONObject) obj);
	}
}
