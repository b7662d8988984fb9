// Stand-in for iFlytek speech SDK: one recognition result as JSON text.
package com.iflytek.speech;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
