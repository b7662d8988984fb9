/*
 * On a download click, builds the APK URL and file name from the app bean and asks UpdateManager
 * to show a confirm dialog with the app name.
 */
package com.dradarix.adapter;

import android.view.View;

import com.dradarix.bean.RecommendAppBean;
import com.dradarix.util.UpdateManager;

/**
 * 下载点击按钮监听器
 *
 */
class RecommendDownloadClickListener implements View.OnClickListener {
	final RecommendAppAdapter adapter;
	private final int position;

	RecommendDownloadClickListener(RecommendAppAdapter recommendAppAdapter,
			int position) {
		adapter = recommendAppAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String url = ((RecommendAppBean) adapter.apps.get(position)).getAppUrl();

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		// Backslashes become slashes so that File.getName keeps only the last segment: an app name
		// of tools\Map gives Map.apk.
		String fileName = new java.io.File(((RecommendAppBean) adapter.apps.get(position))
				.getAppName().replace('\\', '/')).getName()
				+ ".apk";
		UpdateManager manger = new UpdateManager(adapter.context, url, fileName);
		String msg = "下载apk文件？";
		String title = "下载提醒";
		manger.showConfirmDialog(msg, title,
				((RecommendAppBean) adapter.apps.get(position)).getAppName());
	}
}
