/*
 * Speech engine init listener for the keyword screen that only logs the returned code; it changes
 * no state.
 */
package com.dradarix.activity;

import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class SpeechInitListener implements InitListener {
	
	final SearchKeyActivity activity;
	
	SpeechInitListener(SearchKeyActivity activity){
		this.activity = activity;
	}

    @Override
    public void onInit(ISpeechModule module, int code) {
        Log.d("lbb","SpeechRecognizer init() code = " + code);
    }
    
}
