/*
 * External storage locations under a "zft" folder. Both methods return an empty string when
 * AppUtil reports external storage unavailable, which callers must handle. The image path has no
 * trailing separator, unlike the root path.
 */
package com.dradarix.util;

import android.os.Environment;

import java.io.File;
import java.net.URL;

public class StoragePaths {
	
	private static URL sourceUrl = null;
	
	/**
	 * 返回App的根目录
	 */
	public static String getAppRootPath() {
		String path = "";
		if (AppUtil.isExternalStorageAvailable()) {
			File file = Environment.getExternalStorageDirectory();
			path = file.getAbsolutePath() + "/zft/";
		}
		return path;
	}
	
	/**
	 * 返回图片缓存目录
	 */
	public static String getImageCachePath() {
		String path = "";
		if (AppUtil.isExternalStorageAvailable()) {
			File file = Environment.getExternalStorageDirectory();
			path = file.getAbsolutePath() + "/zft/" + "Image";
		}
		return path;
	}
	
}
