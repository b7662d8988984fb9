/*
 * Keeps a reference to a CommentAdapter; its run method does nothing.
 */
package com.dradarix.adapter;

class CommentIdleRunnable implements Runnable {
	final CommentAdapter adapter;

	CommentIdleRunnable(CommentAdapter commentAdapter) {
		adapter = commentAdapter;
	}

	@Override
	public void run() {
	}
}
