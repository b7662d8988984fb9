package com.dradarix.view.fragment;

import java.util.TimerTask;

/**
 * @Description 自动滚动banner图片任务
 */

class MainAutoScrollTask extends TimerTask {

	final MainFragment fragment;

	MainAutoScrollTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Skipped while bannerReady is false; the handler moves the pager on the UI thread.
		if (fragment.bannerReady) {
			fragment.nextBannerPage();
			fragment.handler.sendEmptyMessage(fragment.currentPage);
		}
	}
}
