package com.dradarix.view;

/** Told once when a running countdown reaches zero. */
public interface CountdownListener {
	void onStopped();
}
