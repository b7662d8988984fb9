/*
 * Wipes locally stored app data: preferences and share settings, the history database, the
 * internal files directory, the image loader's disk and memory caches, and any extra paths given.
 * clearCache runs these in that order and then shows a toast, so it needs a thread that can show
 * one.
 */
package com.dradarix.util;

import android.content.Context;
import android.widget.Toast;

import com.dradarix.db.AppDatabaseHelper;
import com.dradarix.share.ShareUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;

/**
 * 清除缓存
 *
 */
public class CacheUtil {

	/**
	 * 清除数据库
	 */
	public static void clearDatabase(Context context) {
		AppDatabaseHelper db;
		try {
			db = new AppDatabaseHelper(context);
			// An SQLException from creating the helper or clearing history is printed and not
			// passed on.
			db.clearHistory(context);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清除所有缓存
	 */
	public static void clearCache(Context context,String... paths) {
		clearPreferences(context);
		clearDatabase(context);
		clearFilesDir(context);
		clearImageLoaderCache(context);
		for(String path : paths) {
			deletePath(path);
		}
		
		Toast.makeText(context, "清除缓存成功……", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 递归删除文件夹
	 */
	private static void deleteRecursively(File path) {	
		// Files are deleted directly, while directories are emptied depth-first and then removed.
		// A path that does not exist is left alone, and delete results are not checked.
		if (path.isFile()) {
			path.delete();
		} else if (path.isDirectory()){
			File[] files = path.listFiles();			
			// listFiles returns null on an I/O error, so that case is handled like an empty
			// directory.
			if (files == null || files.length == 0) {
				path.delete();
			} else {
				for(int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				path.delete();
			}
		}
		
	}
	
	public static void deletePath(String path) {
		File file = new File(path);
		deleteRecursively(file);
	}
	
	/**
	 * 清除所有个人信息和设置
	 */
	public static void clearPreferences(Context context) {
		UserPrefs.clearAll(context);
		ShareUtil.clear(context);
	}

	/**
	 * 清除图片缓存
	 */
	public static void clearImageLoaderCache(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
	}

	/**
	 * 删除Files缓存目录
	 */
	public static void clearFilesDir(Context context) {
		// The files directory itself is removed too, not only its contents.
		File file = context.getFilesDir();
		deleteRecursively(file);
	}
	
}
