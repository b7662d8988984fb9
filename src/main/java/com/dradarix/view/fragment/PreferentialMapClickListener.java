/*
 * Opens MapActivity with map type 1 and passes the fragment's dataList of markers, as
 * PreferentialLoadTask fills it. The cast requires the list object to be Serializable at runtime.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradarix.activity.MapActivity;

import java.io.Serializable;

class PreferentialMapClickListener implements View.OnClickListener {
	PreferentialMapClickListener(final PreferentialFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MapActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putInt("MapType", 1);
		bundle.putSerializable("MarkerInfo", (Serializable) fragment.dataList);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	final PreferentialFragment fragment;

}
