/*
 * Receives speech recognizer events for the keyword screen. Begin, end, error and volume events
 * are shown as short messages through showOnMainThread, while each result is posted as a
 * RecognizerResultRunnable that appends the recognized text to the search input.
 */
package com.dradarix.activity;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;

class RecognizerCallback extends RecognizerListener.Stub {
	
	final SearchKeyActivity activity;
	
	RecognizerCallback(SearchKeyActivity activity){
		this.activity = activity;
	}

    @Override
    public void onBeginOfSpeech() {
    	activity.showOnMainThread("onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
    	activity.showOnMainThread("onEndOfSpeech");
    }

    @Override
    public void onError(int errorCode) {
    	activity.showOnMainThread("onError Code：" + errorCode);
    }

    @Override
    public void onResult(RecognizerResult results, boolean islast) {
    	// The result touches the input view, so it is run on the UI thread.
    	activity.runOnUiThread(new RecognizerResultRunnable(this, results));
    }

    @Override
    public void onVolumeChanged(int volume) {
    	activity.showOnMainThread("onVolumeChanged：" + volume);
    } 
    
    
}
