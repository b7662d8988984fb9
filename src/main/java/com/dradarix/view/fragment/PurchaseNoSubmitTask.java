/*
 * Submits a project sign-up in the background and shows the outcome on the PurchaseNoFragment. The
 * progress dialog is stored on the fragment and shared with later tasks. It opens in onPreExecute,
 * and onPostExecute closes it before reading the reply. A reply with code "100" clears the dialog
 * and search inputs and the chosen project. It may also write the new sign-up count into the
 * selected row, and it shows a tip ending in the service phone number. Any other code toasts the
 * server's detail text. A null reply toasts a generic failure.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseNoSubmitTask extends AsyncTask<String, Void, JSONObject> {
	
	final PurchaseNoFragment fragment;

	PurchaseNoSubmitTask(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		JSONObject registerResult = null;
		try {
			// args[0] to args[2] fill submitOrder's first three slots, and the fourth is null. The
			// type is "3" and the last argument is null, where PurchaseSubmitTask passes "2" and a
			// group id. A SystemException leaves the result null, so onPostExecute shows the
			// failure toast.
			registerResult = fragment.loadingHelper.submitOrder(args[0], args[1], args[2], null, "android", "找房通", AppUtil.getDeviceId(fragment.getActivity()), UserPrefs.getMemberId(fragment.getActivity()) , "3" , null);

		} catch (SystemException e) {
			e.printStackTrace();
		}
		return registerResult;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is made once per fragment and reused by every later task, so its message is
		// set only when it is created.
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(
					fragment.getActivity());
			fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.data_dialog_message));
		}
		fragment.progressDialog.show();
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
		if (result != null) {
			// A reply without "Message" gives no feedback at all: the dialog closes and nothing is
			// shown.
			if (result.has("Message")) {
				try {
					// 解析json数据
					MessageBean messagebean = new MessageBean(result.getJSONObject("Message"));
					if (messagebean != null) {
						if ("100".equals(messagebean.getCode())) {
							fragment.dialogLayout.setVisibility(View.GONE);
							fragment.dialogNameInput.setText(null);
							fragment.dialogPhoneInput.setText(null);
							fragment.searchEdit.setText(null);
							// Clearing projectId means the next sign-up needs a new pick from the
							// result list, because ResultItemClickListener sets it.
							fragment.projectId = "";
							// Only a row opened with a real selectedIndex gets its count text
							// changed. A sign-up started from a search result has selectedIndex
							// -1, so no row changes. The index is then reset to -1 in every
							// success case.
							if(messagebean.getDetail()!=null&&!"".equals(messagebean.getDetail())&&fragment.selectedIndex!=-1){
								((TextView)fragment.countViews.get(fragment.selectedIndex)).setText(messagebean.getDetail()+"人已报名");
							}
							fragment.selectedIndex=-1;
							// 报名成功
							String msgText = "找房通的客服人员，不会向您 收取任何费用，如有疑问，请拨打"+messagebean.getPhone();
							// The span starts just after the first "打". For a phone "4001" the
							// text ends in "请拨打4001", so start+length points at "4" and only
							// "4001" is enlarged 1.2x and coloured.
							int start = msgText.indexOf("打");
							int length = "打".length();
							int end = msgText.length();
							SpannableString ss = new SpannableString(msgText);  
							ss.setSpan(new RelativeSizeSpan(1.2f), start+length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6CA6CD")), start+length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							fragment.tipText.setText(ss);
							fragment.tipLayout.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(fragment.getActivity(),
									messagebean.getDetail(),
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					// Parse failures are only printed, so the user sees no message and the form
					// stays as it was.
					e.printStackTrace();
				} catch (SystemException e) {
					e.printStackTrace();
				}
			}
		} else {
			Toast.makeText(fragment.getActivity(),
					"提交失败，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}
}
