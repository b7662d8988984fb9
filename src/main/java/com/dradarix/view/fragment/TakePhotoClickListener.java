/*
 * Lets MineFragment take a photo only when external storage is ready, and otherwise warns the user
 * with a toast.
 */
package com.dradarix.view.fragment;

import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Calls takePhoto only when external storage reports MEDIA_MOUNTED.
 */
class TakePhotoClickListener implements OnClickListener {

	TakePhotoClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			fragment.takePhoto();
		} else {
			// The toast asks the user to check the SD card; nothing else happens in this case.
			Toast.makeText(fragment.getActivity(), "请检查SD卡是否正常", Toast.LENGTH_SHORT).show();
		}
	}

}
