package com.dradarix.activity;

import android.util.Log;

import com.iflytek.speech.RecognizerResult;
import com.dradarix.util.SpeechJsonParser;

class RecognizerResultRunnable implements Runnable{
	
	private final RecognizerResult result;
	final RecognizerCallback owner;
	
	RecognizerResultRunnable(RecognizerCallback owner, RecognizerResult result){
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public void run(){
		// A null result shows a "no result" message instead of parsing.
		if (null != result) {
    		Log.d("lbb", "recognizer result：" + result.getResultString());
    		// Each result holds the next part of the spoken text, so it is appended to the input.
    		owner.activity.searchInput.append(SpeechJsonParser.parseRecognizedText(result.getResultString()));
    	} else {
    		Log.d("lbb", "recognizer result : null");
    		owner.activity.showOnMainThread("无识别结果");
    	}
	}

}
