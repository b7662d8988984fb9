/*
 * Validates the three password fields of MinePasswordActivity and, if they pass, starts
 * ChangePasswordTask. The checks run in this order: no field empty, new differs from old, new
 * matches confirm, and all three pass the length check. Each failed check shows a toast and stops;
 * a mismatch also clears the new and confirm fields.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

import com.dradarix.util.StringUtil2;

class PasswordSubmitListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String oldPassword = activity.oldPasswordEdit.getText().toString();
		String newPassword = activity.newPasswordEdit.getText().toString();
		String confirmPassword = activity.confirmPasswordEdit.getText().toString();
		if("".equals(oldPassword) || "".equals(newPassword) || "".equals(confirmPassword)){
			Toast.makeText(activity, "请将密码填写完整！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(newPassword.equals(oldPassword)){
			Toast.makeText(activity.context, "新密码不能与原密码一致!", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!newPassword.equals(confirmPassword)){
			Toast.makeText(activity, "新密码，两次输入的内容不一致!", Toast.LENGTH_SHORT).show();
			activity.newPasswordEdit.setText(null);
			activity.confirmPasswordEdit.setText(null);
			return;
		}
		// Only a checkLength result of 0 counts as passing for each field, with bounds 6 and 16.
		if(StringUtil2.checkLength(oldPassword, 6, 16) == 0 && StringUtil2.checkLength(newPassword, 6, 16) == 0 && StringUtil2.checkLength(confirmPassword, 6, 16) == 0){
			try{
				oldPassword = StringUtil2.encrypt(oldPassword);
				newPassword = StringUtil2.encrypt(newPassword);
				// Old comes first and new second, because ChangePasswordTask reads params[0] and
				// params[1] in that order.
				new ChangePasswordTask(activity).execute(new String[]{oldPassword, newPassword});
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(activity.context, "密码位数必须大于6位！", Toast.LENGTH_SHORT).show();
		}
	}

	PasswordSubmitListener(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
