/*
 * Validates the login form and starts a LoginTask with the account and the encrypted password,
 * which are kept in the activity's openId and accessToken fields.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

import com.dradarix.util.StringUtil2;

class LoginSubmitClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openId = activity.accountInput.getText().toString().trim();
		activity.accessToken = activity.passwordInput.getText().toString();
		// The account is trimmed and checked with StringUtil2.isEmpty. The password is not trimmed
		// and is rejected only when it is exactly empty, so a password of spaces passes.
		if (StringUtil2.isEmpty(activity.openId))
			Toast.makeText(activity.context, "请输入邮箱或者手机号码！",
					Toast.LENGTH_SHORT).show();
		else if (activity.accessToken.equals("")) {
			Toast.makeText(activity.context, "请输入密码！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// the password is sent encrypted
			try {
				activity.accessToken = StringUtil2.encrypt(activity.accessToken);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LoginTask loginTask = new LoginTask(activity, 
					activity.openId, activity.accessToken);
			loginTask.execute();
		}
	}
}
