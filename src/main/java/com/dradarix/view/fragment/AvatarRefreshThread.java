/*
 * Posts the fragment's refreshTask to fragment.handler from a separate thread, so the task runs on
 * the handler's thread; fragment.handler must already be set when run() starts.
 */
package com.dradarix.view.fragment;

class AvatarRefreshThread extends Thread {
	AvatarRefreshThread(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void run() {
		super.run();
		fragment.handler.post(fragment.refreshTask);
	}
}
