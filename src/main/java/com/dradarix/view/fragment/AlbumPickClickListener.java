package com.dradarix.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Picks the new avatar from the album. The picked image comes back to request 3021, which crops
 * it because the result carries no bitmap.
 */
class AlbumPickClickListener implements OnClickListener {
	AlbumPickClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		try {
			fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3021);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(fragment.getActivity(), "相册打开出错", Toast.LENGTH_LONG).show();
		}
	}
}
