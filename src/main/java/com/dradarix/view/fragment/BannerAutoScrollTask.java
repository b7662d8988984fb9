/*
 * Timer tick that advances the fragment's banner index and posts it to the banner handler, skipped
 * while bannerReady is false.
 */
package com.dradarix.view.fragment;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
	BannerAutoScrollTask(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void run() {
		if (fragment.bannerReady) {
			fragment.advanceBanner();
			fragment.bannerHandler.sendEmptyMessage(fragment.bannerIndex);
		}
	}

	final PreferentialFragment fragment;

}
