// Stand-in for iFlytek speech SDK: callbacks of an in-app recognition session.
package com.iflytek.speech;

public interface RecognizerListener {
	void onBeginOfSpeech();

	void onEndOfSpeech();

	void onError(int errorCode);

	void onResult(RecognizerResult result, boolean isLast);

	void onVolumeChanged(int volume);

	abstract class Stub implements RecognizerListener {
	}
}
