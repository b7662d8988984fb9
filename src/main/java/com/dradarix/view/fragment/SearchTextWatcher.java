/*
 * Drives the project search from the search field, switching between the default list and the
 * search results.
 */
package com.dradarix.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Typing searches the city's projects by name; an empty text brings the most-wanted list back. */
class SearchTextWatcher implements TextWatcher {
	final PurchaseNoFragment fragment;

	SearchTextWatcher(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			// Each edit starts its own load task with the whole current text, so several can be in
			// flight at once.
			new PurchaseProjectLoadTask(fragment).execute(s.toString());
		} else {
			// An emptied field also drops the chosen project, so a later submit will not reuse it.
			fragment.projectId = "";
			fragment.listLayout.setVisibility(View.VISIBLE);
			fragment.searchLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
