/*
 * Toggles whether the new-password field on MinePasswordActivity shows its text. Each click flips
 * newVisible, switches the field between the password and visible-password input types, and swaps
 * the eye icon to match.
 */
package com.dradarix.activity;

import android.text.InputType;
import android.view.View;

import com.dradarix.R;

class NewPasswordVisibilityListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// newVisible alone tracks the state, so changing the input type elsewhere would leave the
		// icon out of step.
		if(activity.newVisible){
			activity.newVisible = false;
			activity.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.toggleNewView.setImageResource(R.drawable.mine_password_invisible);
		}else{
			activity.newVisible = true;
			activity.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.toggleNewView.setImageResource(R.drawable.mine_password_visible);
		}
	}

	NewPasswordVisibilityListener(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
