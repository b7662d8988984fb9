/*
 * Background task that sends the project IDs returned by the local history query to the server and
 * fills the fragment's recommendation grid with the reply. doInBackground joins the IDs with
 * commas and calls the fragment's dataHelper. onPostExecute then parses the reply on the UI
 * thread, shows or hides headerContainer, and starts VersionCheckTask. After that it runs the
 * fragment's location-change check unless the location is already marked as checked. It writes
 * headerContainer, gridView and advertiseBeans on the shared MainFragment, and HomeDataTask starts
 * it.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradarix.adapter.HomeRecommendGridAdapter;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryRecommendTask extends AsyncTask
{
	final MainFragment fragment;

	HistoryRecommendTask(MainFragment mainFragment)
	{
		fragment = mainFragment;
	}

	/**
	 * Builds a comma-separated list with no trailing comma, e.g. IDs a, b, c give "a,b,c". A null
	 * or empty history still sends an empty string. Any SystemException from the request is
	 * printed and becomes a null result.
	 */
	protected JSONObject fetchHistoryRecommend(Void[] params)
	{
		StringBuilder builder = new StringBuilder();
		List historyids = SQLiteHistoryBean.queryFiveProjectID(fragment.getActivity());
		if (historyids != null && historyids.size() > 0)
		{
			for (int i = 0; i < historyids.size(); i++)
			{
				if (i == (historyids.size() - 1))
				{
					builder.append((String) historyids.get(i));
				} else
				{
					builder.append(((String) historyids.get(i)) + ",");
				}
			}
		}
		JSONObject jsonobject = null;
		try
		{
			jsonobject = fragment.dataHelper.getFavoriteList(UserPrefs.getCityId(fragment.getActivity()) + "", AppUtil.getDeviceId(fragment
					.getActivity()), UserPrefs.getMemberId(fragment.getActivity()), builder.toString(), "1", "3");
		} catch (SystemException sysex)
		{
			sysex.printStackTrace();
			jsonobject = null;
		}
		return jsonobject;
	}

	/**
	 * Runs on the UI thread. A non-empty Message hides the header, and code "301" also clears the
	 * stored login info. The header stays hidden when ProjectList is absent or empty, but a
	 * non-empty parsed ProjectList shows it again. A null reply skips all parsing, yet the
	 * follow-up steps below still run.
	 */
	protected void showHistoryRecommend(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			try
			{
				if (jsonObject.has("Message") && jsonObject.getJSONObject("Message").length() > 0)
				{
					fragment.headerContainer.setVisibility(View.GONE);
					try
					{
						MessageBean msg = new MessageBean(jsonObject.getJSONObject("Message"));
						if ("301".equals(msg.getCode()))
						{
							UserPrefs.clearLoginInfo(fragment.getActivity());
						}
					} catch (SystemException s)
					{
						s.printStackTrace();
					}
				}
				if (!jsonObject.has("ProjectList") || jsonObject.getJSONArray("ProjectList").length() <= 0)
				{
					fragment.headerContainer.setVisibility(View.GONE);
				} else
				{
					// advertiseBeans is replaced on the fragment itself, and the new grid adapter
					// is built over that same list.
					fragment.advertiseBeans = HomeRecommendBean.constructList(jsonObject.getJSONArray("ProjectList"));
					if (fragment.advertiseBeans != null && fragment.advertiseBeans.size() > 0)
					{
						fragment.headerContainer.setVisibility(View.VISIBLE);
						HomeRecommendGridAdapter mAdapter = new HomeRecommendGridAdapter(fragment.getActivity(),
								fragment.advertiseBeans);
						fragment.gridView.setAdapter(mAdapter);
					}
				}
			} catch (SystemException e)
			{
				e.printStackTrace();
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// Chaining the version check here makes it start only after this task finishes, whatever
		// the reply was; a JSON or SystemException above is printed and does not stop it.
		super.onPostExecute(jsonObject);
		VersionCheckTask task = new VersionCheckTask(fragment);
		task.execute(new Void[0]);
		if (UserPrefs.isLocationChecked(fragment.getActivity()))
		{
		} else
		{
			fragment.checkLocationChange();
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// The raw Object[] from execute is cast to Void[]; HomeDataTask starts this task with new
		// Void[0].
		return fetchHistoryRecommend((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		showHistoryRecommend((JSONObject) obj);
	}
}
