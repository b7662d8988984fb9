/*
 * Opens a URL in whatever app handles ACTION_VIEW for it. Since no new-task flag is added, the
 * context should be an Activity.
 */
package com.dradarix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
	
	/**
	 * 打开浏览器查看
	 */
	public static void openUrl(Context context,String url){
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
	
	
}
