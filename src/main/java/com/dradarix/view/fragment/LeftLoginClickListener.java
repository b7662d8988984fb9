/*
 * Starts LoginActivity through LeftFragment on each click; the fragment must be attached for
 * getActivity to supply the context.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dradarix.activity.LoginActivity;

class LeftLoginClickListener implements View.OnClickListener {
	final LeftFragment fragment;

	LeftLoginClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
	}
}
