/*
 * Toggles a comment row between three visible lines and up to 100, switching the button text
 * between 展开 and 收起. Each click flips the local expanded flag. It also records the new state in
 * the adapter's expandedMap under the row position, which the adapter reads the next time it binds
 * that position.
 */
package com.dradarix.adapter;

import android.view.View;
import android.widget.TextView;

public class CommentExpandClickListener implements View.OnClickListener {

	boolean expanded;

	TextView contentView;

	TextView toggleView;

	int position;
	final CommentAdapter adapter;

	public CommentExpandClickListener(CommentAdapter commentAdapter, TextView content, TextView expandButton,
			int pos) {
		adapter = commentAdapter;
		// Every new listener starts from the state recorded in expandedMap for its position.
		expanded = Boolean.TRUE.equals(adapter.expandedMap.get(pos));
		contentView = content;
		toggleView = expandButton;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		if (!expanded) {
			contentView.setMaxLines(100);
			toggleView.setText("收起");
			expanded = true;
			if (adapter.expandedMap.containsKey(position)) {
				adapter.expandedMap.remove(position);
			}
			adapter.expandedMap.put(position, true);
		} else {
			contentView.setMaxLines(3);
			toggleView.setText("展开");
			expanded = false;
			if (adapter.expandedMap.containsKey(position)) {
				adapter.expandedMap.remove(position);
			}
			adapter.expandedMap.put(position, false);
		}
	}
}
