/*
 * Moves the fragment's banner pager, with animation, to the page index carried in msg.what, on the
 * thread whose looper this handler uses.
 */
package com.dradarix.view.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	BannerHandler(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.bannerPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}

	final PreferentialFragment fragment;

}
