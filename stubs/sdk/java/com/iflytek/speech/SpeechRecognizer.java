// Stand-in for the iFlytek in-app recognizer: no engine runs here (voice input returns as an activity result).
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer implements ISpeechModule {
	public SpeechRecognizer(Context context, final InitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInit(SpeechRecognizer.this, 0);
			}
		});
	}

	public void cancel(RecognizerListener listener) {
	}

	public void destory() {
	}
}
