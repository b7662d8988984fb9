/*
 * When the user confirms the clear-cache dialog, deletes the app's cached files under the storage
 * root path, reaching the activity through the settings item listener's fragment.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;

import com.dradarix.util.CacheUtil;
import com.dradarix.util.StoragePaths;

class ConfirmClearCacheListener implements DialogInterface.OnClickListener {
	
	final SettingItemClickListener parent;

	ConfirmClearCacheListener(SettingItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheUtil.clearCache(parent.fragment.getActivity(), StoragePaths.getAppRootPath());
	}
}
