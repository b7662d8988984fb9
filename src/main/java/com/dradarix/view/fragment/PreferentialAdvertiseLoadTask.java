/*
 * Requests advertisements for the user's city in the background and hands a non-empty list to the
 * fragment's showBanners. Any exception during the request, runtime ones included, is printed and
 * yields a null result, so no banners are shown.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;

import com.dradarix.bean.AdvertiseBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取广告数据 */
class PreferentialAdvertiseLoadTask extends AsyncTask<Void, Void, JSONObject> {
	PreferentialAdvertiseLoadTask(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	protected JSONObject doInBackground(final Void... params) {
		JSONObject result = null;
		try {
			result = fragment.dataManager
					.getAdvertise(new StringBuilder().append(
							UserPrefs.getCityId(fragment.getActivity()))
							.toString(), "2", "5", "1",
							AppUtil.getDeviceId(fragment.getActivity()),
							"android");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// 处理banner数据
				final ArrayList<AdvertiseBean> bannerList = AdvertiseBean
						.constructList(result.getJSONArray("Advertise"));
				// 用于显示banner
				if ((bannerList != null) && (bannerList.size() > 0)) {
					// An empty list leaves any banners already shown in place, and a JSON error
					// such as a missing "Advertise" array is printed and ignored.
					fragment.showBanners(bannerList);
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final PreferentialFragment fragment;

}
