/*
 * On the Enter key, hides the keyboard, returns the typed text under key_back with result code 5,
 * and closes the keyword screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dradarix.util.AppUtil;

class KeyEnterListener implements View.OnKeyListener{
	
	final SearchKeyActivity activity;
	
	KeyEnterListener(SearchKeyActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_ENTER){
			AppUtil.hideSoftInput(activity.context);
			Intent intent = new Intent();
			intent.putExtra("key_back", activity.searchInput.getText().toString());
			activity.setResult(5, intent);
			activity.finish();
		}
		// Returning false lets the view keep handling the key event as usual.
		return false;
	}

}
