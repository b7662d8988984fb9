/*
 * Toggles whether the confirm-password field on MinePasswordActivity shows its text. Each click
 * flips confirmVisible, switches the field between the password and visible-password input types,
 * and swaps the eye icon to match.
 */
package com.dradarix.activity;

import android.text.InputType;
import android.view.View;

import com.dradarix.R;

class ConfirmVisibilityListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// confirmVisible alone tracks the state, so changing the input type elsewhere would leave
		// the icon out of step.
		if(activity.confirmVisible){
			activity.confirmVisible = false;
			activity.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.toggleConfirmView.setImageResource(R.drawable.mine_password_invisible);
		}else{
			activity.confirmVisible = true;
			activity.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.toggleConfirmView.setImageResource(R.drawable.mine_password_visible);
		}
	}

	ConfirmVisibilityListener(MinePasswordActivity act){
		this.activity = act;
	}
	final MinePasswordActivity activity;
}
