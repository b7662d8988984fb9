/*
 * Loads this device's feature list in the background and fills the fragment's grid with it.
 * onPreExecute creates the fragment's shared progress dialog once and shows it, and doInBackground
 * asks the data helper for the list. onPostExecute dismisses the dialog, then builds a new
 * FeatureAdapter only when the response reports a nonzero "Totals". A failed request gives a null
 * result and leaves the grid unchanged.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.R;
import com.dradarix.adapter.FeatureAdapter;
import com.dradarix.bean.FeatureBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取特色数据 */
class FeatureLoadTask extends AsyncTask<Void, Void, JSONObject> {
	FeatureLoadTask(final FeatureFragment _fragment) {
		fragment = _fragment;

	}

	@Override
	protected JSONObject doInBackground(final Void... params) {
		JSONObject result = null;
		try {
			result = fragment.dataHelper.getFeatureList(AppUtil.getDeviceId(fragment.getActivity()));
		} catch (final SystemException e) {
			// A SystemException is printed and becomes a null result, which onPostExecute treats
			// as no data.
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		super.onPostExecute(result);
		fragment.progressDialog.dismiss();
		if (result != null) {
			try {
				final String totalStr = result.getString("Totals");
				int totals = 0;
				// A blank or literal "null" total stays 0 and keeps the grid's previous adapter;
				// for example "12" parses to 12 and replaces the grid's list.
				if (totalStr != null && !"".equals(totalStr)
						&& !"null".equals(totalStr)) {
					totals = Integer.parseInt(totalStr);
				}
				if (totals != 0) {
					final List<FeatureBean> featureList = FeatureBean
							.constructList(result.getJSONArray("ProjectFeatures"));
					fragment.adapter = new FeatureAdapter(
							fragment.getActivity(), featureList);
					fragment.featureGrid.setAdapter(fragment.adapter);
				}
			} catch (final SystemException e) {
				e.printStackTrace();
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources().getString(
				R.string.loading));
		fragment.progressDialog.show();

	}

	final FeatureFragment fragment;

}
