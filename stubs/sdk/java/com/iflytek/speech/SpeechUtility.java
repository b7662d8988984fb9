// Stand-in for iFlytek speech SDK: finds the installed speech engines (apps offering voice input).
package com.iflytek.speech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class SpeechUtility {
	private final Context context;

	private SpeechUtility(Context context) {
		this.context = context;
	}

	public static SpeechUtility getUtility(Context context) {
		return new SpeechUtility(context);
	}

	public String[] queryAvailableEngines() {
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(
				new Intent("com.iflytek.speech.action.voiceinput"), 0);
		String[] engines = new String[found.size()];
		for (int i = 0; i < engines.length; i++) {
			engines[i] = found.get(i).activityInfo.packageName;
		}
		return engines;
	}

	public String getComponentUrl() {
		return "market://search?q=" + Uri.encode("讯飞语音+");
	}
}
