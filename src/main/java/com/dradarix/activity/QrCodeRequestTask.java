/*
 * Requests a coupon QR code for the entered phone and name and, on success, starts the image
 * download. doInBackground passes params[0] and params[1], together with the project id and name,
 * to downloadCoupons. onPostExecute dismisses the dialog. When the code is 100 it decodes the
 * Message detail into activity.unusedText and calls downloadQrCode if that text is non-empty; any
 * other code shows the detail in a toast.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成二维码异步请求
 */
class QrCodeRequestTask extends AsyncTask<String, Void, JSONObject> {

	final PreferentialSubmitActivity activity;

	QrCodeRequestTask(PreferentialSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject qrInfo = null;

		try {
			qrInfo = activity.activityHelper.downloadCoupons(params[0], params[1],
					activity.projectId,
					activity.projectName);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return qrInfo;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();

		try {
			if (result != null) {
				MessageBean mb = new MessageBean(
						result.getJSONObject("Message"));
				if (mb != null) {
					// 操作成功
					if ("100".equals(mb.getCode())) {
						try {
							String decodeText = new String(StringUtil2
									.decodeBytes(StringUtil2
											.decodeString(mb.getDetail())
											.trim()));
							// QrImageDownloader opens unusedText as its image URL, so the decoded
							// detail must be stored here before the download starts.
							activity.unusedText = decodeText;
						} catch (Exception e) {
							e.printStackTrace();
						}

						// 下载二维码图片
						if (activity.unusedText != null
								&& !"".equals(activity.unusedText)) {
							activity.downloadQrCode();
						}

					} else {
						// 操作失败，Toast提示
						Toast.makeText(activity, mb.getDetail(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		// The message is set on every run, so a dialog created elsewhere with other text still
		// shows the wait text.
		activity.progressDialog
				.setMessage(activity.getResources().getString(R.string.text_wait));
		activity.progressDialog.show();
	}
}
