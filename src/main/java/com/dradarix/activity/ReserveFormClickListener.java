/*
 * Validates the name and phone inputs on the submit screen, then starts PreferentialSubmitTask
 * when submitType is 1 and QrCodeRequestTask for any other value. An empty field or a phone length
 * other than 11 shows a toast and starts nothing.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

class ReserveFormClickListener implements View.OnClickListener {
	final PreferentialSubmitActivity activity;

	ReserveFormClickListener(PreferentialSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameInput.getText().toString();
		String phone = activity.phoneInput.getText().toString();

		if ("".equals(name) || "".equals(phone)) {
			Toast.makeText(activity, "输入框不可为空，请完善资料！", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (phone.length() != 11) {
				Toast.makeText(activity, "手机号必须为11位数字!",
						Toast.LENGTH_SHORT).show();
			} else {
				// The QR request receives phone then name, matching params[0] and params[1] in
				// QrCodeRequestTask.
				if (activity.submitType == 1) {
					new PreferentialSubmitTask(activity).execute(name, phone);
				} else {
					// 生成二维码
					new QrCodeRequestTask(activity).execute(phone, name);
				}
			}
		}
	}
}
