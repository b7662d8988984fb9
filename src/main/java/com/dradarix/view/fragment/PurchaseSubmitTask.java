/*
 * Sends a sign-up for the group page shown when the task is created, using the shared progress
 * dialog on PurchaseFragment. On code "100" it stores the returned count on the bean and refreshes
 * the page. It then clears the three inputs, hides the picker and shows the hint with the service
 * phone. Other codes toast the detail, and a null reply toasts a generic failure.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.GroupPurchaseBean;
import com.dradarix.bean.MessageBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up for the shown group (args name, phone, date). On success the server's new count is
 * kept and shown, the form closes and the hint opens.
 */
class PurchaseSubmitTask extends AsyncTask<String, Void, JSONObject> {

	final PurchaseFragment fragment;
	private final GroupPurchaseBean purchase;

	PurchaseSubmitTask(PurchaseFragment fragment) {
		this.fragment = fragment;
		// The bean is fixed at construction from currentIndex, so a user who pages away during the
		// request still gets the count on the group they submitted for.
		purchase = (GroupPurchaseBean) fragment.purchaseList.get(fragment.currentIndex);
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		// The project and group ids come from the bean, and args fill the name, phone and date
		// slots in order. The type is "2", as opposed to "3" in PurchaseNoSubmitTask.
		return fragment.loadingHelper.submitOrder(purchase.getProjectID(), args[0], args[1], args[2], "android", fragment.getString(R.string.app_name),
				AppUtil.getDeviceId(fragment.getActivity()), UserPrefs.getMemberId(fragment.getActivity()), "2",
				purchase.getGroupPurchaseID());
	}

	@Override
	protected void onPreExecute() {
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.data_dialog_message));
		}
		fragment.progressDialog.show();
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		// There is no null check because onPreExecute always creates the dialog before this runs.
		fragment.progressDialog.dismiss();
		if (result == null) {
			Toast.makeText(fragment.getActivity(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!result.has("Message")) {
			return;
		}
		try {
			MessageBean message = new MessageBean(result.getJSONObject("Message"));
			if (!"100".equals(message.getCode())) {
				Toast.makeText(fragment.getActivity(), message.getDetail(), Toast.LENGTH_SHORT).show();
				return;
			}
			// The count is stored before refreshPurchaseState so that the refresh shows the new
			// number.
			purchase.setRegistered(message.getDetail());
			fragment.refreshPurchaseState();
			fragment.nameInput.setText(null);
			fragment.phoneInput.setText(null);
			fragment.dateInput.setText(null);
			fragment.pickerLayout.setVisibility(View.GONE);
			fragment.hintText.setText("报名成功！客服人员不会向您收取任何费用，如有疑问，请拨打" + message.getPhone());
			fragment.hintLayout.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
