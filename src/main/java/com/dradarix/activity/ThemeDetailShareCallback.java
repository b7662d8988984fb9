/*
 * Shares the theme through ThemeDetailActivity.shareTheme once authorization succeeds; a failed
 * authorization does nothing.
 */
package com.dradarix.activity;

import com.dradarix.share.AuthResultCallback;

class ThemeDetailShareCallback implements AuthResultCallback {
	final ThemeDetailActivity activity;
	
	ThemeDetailShareCallback(ThemeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAuthResult(boolean result) {
		if (result) {
			activity.shareTheme();
		}
	}
}
