/*
 * Starts an AvatarSyncTask with the member id and type "1" when a stored avatar URL is non-empty;
 * otherwise it only shows a toast that no avatar has been uploaded.
 */
package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dradarix.util.UserPrefs;

class ViewAvatarClickListener implements OnClickListener {

	ViewAvatarClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onClick(View v) {
		//用户已有头像时开始同步
		if(!"".equals(UserPrefs.getAvatarUrl(fragment.getActivity()))){
			AvatarSyncTask syncTask = new AvatarSyncTask(fragment, UserPrefs.getMemberId(fragment.getActivity()), "1");
			// Each tap builds a new task, because an AsyncTask instance can execute only once.
			syncTask.execute();
		} else {
			Toast.makeText(fragment.getActivity(), "当前用户未上传头像！", Toast.LENGTH_SHORT).show();
		}

	}

}
