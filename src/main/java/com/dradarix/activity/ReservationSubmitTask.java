/*
 * Submits a booking for a project from the coupons screen and reports the server's answer. The
 * constructor captures the project and contact fields. doInBackground sends them through
 * submitMemberOrder with the stored member id when one is saved, and null otherwise. onPostExecute
 * dismisses the shared dialog and shows a toast with the Message detail, a parse-error text or an
 * empty-result text.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交预约异步请求
 */
class ReservationSubmitTask extends AsyncTask<Void, Void, JSONObject> {

	final PreferentialCouponsActivity activity;

	/**
	 * These are set once in the constructor and read only in doInBackground.
	 */
	private String projectId;
	private String projectName;
	private String userName;
	private String phone;
	private String remark;

	public ReservationSubmitTask(PreferentialCouponsActivity activity,
			String projectId, String projectName, String userName, String phone,
			String remark) {
		this.activity = activity;

		this.projectId = projectId;
		this.projectName = projectName;
		this.userName = userName;
		this.phone = phone;
		this.remark = remark;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject reservationRlt = null;
		try {
			// An empty stored member id sends the order with a null member id instead.
			if (!"".equals(UserPrefs.getMemberId(activity))) {
				reservationRlt = activity.activityHelper
						.submitMemberOrder(projectId,
								UserPrefs.getMemberId(activity),
								projectName, userName, phone, remark,
								"android", "找房通",
								AppUtil.getDeviceId(activity));
			} else {
				reservationRlt = activity.activityHelper
						.submitMemberOrder(projectId, null,
								projectName, userName, phone, remark,
								"android", "找房通",
								AppUtil.getDeviceId(activity));
			}
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// Null when submitMemberOrder throws, which onPostExecute reports with the text_null
		// toast.
		return reservationRlt;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// Null-checked because progressDialog is a field shared with the coupons load task and is
		// created only in onPreExecute.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}

		if (result != null) {
			// 获取Message
			try {
				// A missing or empty Message object shows no toast at all.
				if (result.has("Message")
						&& result.getJSONObject("Message").length() > 0) {
					try {
						MessageBean mb = new MessageBean(
								result.getJSONObject("Message"));
						Toast.makeText(activity.context,
								mb.getDetail(),
								Toast.LENGTH_SHORT).show();

						// The detail toast appears for every code. Code 301 is handled as an
						// expired login, and code 100 closes the booking form.
						if ("301".equals(mb.getCode())) {
							UserPrefs.clearLoginInfo(activity);
						} else if ("100".equals(mb.getCode())) {
							// 返回
							activity.bookingLayer.setVisibility(View.GONE);
						}
					} catch (SystemException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSONException while reading Message falls back to the generic text_exception
				// toast.
				Toast.makeText(activity.context, R.string.text_exception,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, R.string.text_null,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity.context);
		}
		// The message is reset on every run, so a dialog first created by the load task without
		// this text still shows the submit text here.
		activity.progressDialog.setMessage("提交预约...");
		activity.progressDialog.show();
	}
}
