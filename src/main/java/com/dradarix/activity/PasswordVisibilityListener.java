/*
 * Toggles whether the old-password field on MinePasswordActivity shows its text. Each click flips
 * oldVisible, switches the field between the password and visible-password input types, and swaps
 * the eye icon to match.
 */
package com.dradarix.activity;

import android.text.InputType;
import android.view.View;

import com.dradarix.R;

class PasswordVisibilityListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// oldVisible alone tracks the state, so changing the input type elsewhere would leave the
		// icon out of step.
		if(activity.oldVisible){
			activity.oldVisible = false;
			activity.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.toggleOldView.setImageResource(R.drawable.mine_password_invisible);
		}else{
			activity.oldVisible = true;
			activity.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.toggleOldView.setImageResource(R.drawable.mine_password_visible);
		}
	}

	PasswordVisibilityListener(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
