/*
 * Callback whose refresh() runs after a successful avatar upload or a logout.
 */
package com.dradarix.view.fragment;

public interface OnUploadFinishedListener {
	public void refresh();
}
