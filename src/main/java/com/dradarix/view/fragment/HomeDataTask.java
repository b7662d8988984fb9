/*
 * Loads the home screen's start data in the background and spreads it out on the UI thread. City,
 * district, house type, project state and property type lists go to the SQLite bean classes,
 * adverts go to the banner, and projects go to the list view and to fragment.listItems.
 * onPreExecute shows the fragment's shared progressDialog, doInBackground calls
 * dataHelper.getStartData, and onPostExecute dismisses the dialog before parsing. After a non-null
 * reply it starts HistoryRecommendTask, which in turn starts VersionCheckTask, so the three
 * requests run one after another.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dradarix.R;
import com.dradarix.adapter.HomeRecommendListAdapter;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.bean.SQLiteHouseTypeBean;
import com.dradarix.bean.SQLiteProjectStateBean;
import com.dradarix.bean.SQLitePropertyTypeBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataTask extends AsyncTask
{
	final MainFragment fragment;

	HomeDataTask(MainFragment mainFragment)
	{
		fragment = mainFragment;
	}

	protected JSONObject fetchHomeData(Void avoid[])
	{
		JSONObject jsonObject;
		try
		{
			// updateData is 1 when SQLiteCityAreaBean.isLoadCityAreaBean returns true for this
			// activity, otherwise 0; it is sent to getStartData with the city, member and device
			// IDs.
			int updateData = 0;
			if (SQLiteCityAreaBean.isLoadCityAreaBean(fragment.getActivity()))
				updateData = 1;
			jsonObject = fragment.dataHelper.getStartData(String.valueOf(UserPrefs.getCityId(fragment.getActivity())), updateData, "0", "5", "1", UserPrefs.getMemberId(fragment.getActivity()), AppUtil.getDeviceId(fragment.getActivity()));
		} catch (SystemException e)
		{
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	protected void showHomeData(JSONObject json)
	{
		// The dialog is dismissed before the null check, so a failed request still clears it;
		// onPreExecute must have created it first.
		super.onPostExecute(json);
		fragment.progressDialog.dismiss();
		if (json != null)
		{
			try
			{
				// The lookup tables are stored only when CityInfo has at least one entry.
				// HouseType, ProjectState and PropertyType are read inside this branch, so a
				// missing one throws a JSONException that skips the advert and project parsing
				// below.
				if ((json.isNull("CityInfoList")) || (json.getJSONObject("CityInfoList").getJSONArray("CityInfo").length() == 0))
				{
				} else
				{
					JSONArray cityInfoArray = json.getJSONObject("CityInfoList").getJSONArray("CityInfo");
					SQLiteCityBean.constructList(fragment.getActivity(), cityInfoArray);
					// Each CityInfo entry's Districts array is saved under that entry's CityId.
					// The loop breaks once i reaches the array length, e.g. three cities run i =
					// 0, 1, 2.
					int i = 0;
					do
					{
						if (i >= cityInfoArray.length())
							break;
						SQLiteCityAreaBean.constructList(fragment.getActivity(), cityInfoArray.getJSONObject(i).getJSONArray("Districts"), cityInfoArray.getJSONObject(i).getString("CityId"));
						i++;
					} while (true);
					JSONArray houseTypeArray = json.getJSONObject("CityInfoList").getJSONArray("HouseType");
					SQLiteHouseTypeBean.constructList(fragment.getActivity(), houseTypeArray);
					JSONArray projectStateArray = json.getJSONObject("CityInfoList").getJSONArray("ProjectState");
					SQLiteProjectStateBean.constructList(fragment.getActivity(), projectStateArray);
					JSONArray propertyTypeArray = json.getJSONObject("CityInfoList").getJSONArray("PropertyType");
					SQLitePropertyTypeBean.constructList(fragment.getActivity(), propertyTypeArray);
				}
				// The banner hides for a null or empty Advertise array and shows only when the
				// parsed list has items; a non-empty array that parses to nothing leaves its
				// visibility as it was.
				if ((json.isNull("Advertise")) || (json.getJSONArray("Advertise").length() == 0))
				{
					fragment.bannerContainer.setVisibility(View.GONE);
				} else
				{
					ArrayList arraylist = AdvertiseBean.constructList(json.getJSONArray("Advertise"));
					if (arraylist != null && arraylist.size() > 0)
					{
						fragment.bannerContainer.setVisibility(View.VISIBLE);
						fragment.showBanners(arraylist);
					}
				}
				if ((json.isNull("ProjectList")) || (json.getJSONArray("ProjectList").length() == 0))
				{
					// With no projects, rootLayout is added as a header only when there is no
					// header and no adapter yet. The adapter wraps whatever gridItems already
					// holds. When a header already exists, nothing here changes.
					int j = fragment.listView.getHeaderViewsCount();
					if (j < 1)
					{
						if (fragment.listView.getAdapter() == null)
							fragment.listView.addHeaderView(fragment.rootLayout);
						fragment.listAdapter = new HomeRecommendListAdapter(fragment.getActivity(), fragment.gridItems);
						fragment.listView.setAdapter(fragment.listAdapter);
					}
				} else
				{
					// gridItems is replaced and the adapter rebuilt on every load. The header is
					// added only before any adapter is set, since older Android versions reject
					// addHeaderView after setAdapter.
					fragment.gridItems = HomeRecommendBean.constructList(json.getJSONArray("ProjectList"));
					int k = fragment.listView.getHeaderViewsCount();
					if (k < 1 && fragment.listView.getAdapter() == null)
						fragment.listView.addHeaderView(fragment.rootLayout);
					fragment.listAdapter = new HomeRecommendListAdapter(fragment.getActivity(), fragment.gridItems);
					fragment.listView.setAdapter(fragment.listAdapter);
					// Each project is copied into a MapInfoBean with its ID, thumbnail, name,
					// price, reason and coordinates and appended to listItems; listItems is not
					// cleared here, so a second load appends again.
					for (int l = 0; l < fragment.gridItems.size(); l++)
					{
						MapInfoBean mapinfobean = new MapInfoBean();
						mapinfobean.setInfoID(((HomeRecommendBean) fragment.gridItems.get(l)).getProjectID());
						mapinfobean.setInfoIcon(((HomeRecommendBean) fragment.gridItems.get(l)).getThumbnail());
						mapinfobean.setInfoName(((HomeRecommendBean) fragment.gridItems.get(l)).getProjectName());
						mapinfobean.setInfoPrice(((HomeRecommendBean) fragment.gridItems.get(l)).getProjectPrice());
						mapinfobean.setInfoDescription(((HomeRecommendBean) fragment.gridItems.get(l)).getRecoReason());
						mapinfobean.setInfoLat(((HomeRecommendBean) fragment.gridItems.get(l)).getLatitude());
						mapinfobean.setInfoLon(((HomeRecommendBean) fragment.gridItems.get(l)).getLongitude());
						fragment.listItems.add(mapinfobean);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (SystemException e)
			{
				e.printStackTrace();
			}
			// Reached for any non-null reply, even if parsing threw above; a null reply ends the
			// chain, so neither the history recommendations nor the version check run.
			HistoryRecommendTask historytask = new HistoryRecommendTask(fragment);
			Void avoid[] = new Void[0];
			historytask.execute(avoid);
		}
	}

	protected Object doInBackground(Object obj[])
	{
		return fetchHomeData((Void[]) obj);
	}

	protected void onPostExecute(Object obj)
	{
		showHomeData((JSONObject) obj);
	}

	/**
	 * The fragment's progressDialog is created once and then reused; it is shown on the UI thread
	 * before doInBackground starts.
	 */
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (fragment.progressDialog == null)
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.loading));
		fragment.progressDialog.show();
	}
}
