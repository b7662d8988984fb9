// Stand-in for iFlytek speech SDK: told when a speech module has started.
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
