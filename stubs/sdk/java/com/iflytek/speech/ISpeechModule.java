// Stand-in for iFlytek speech SDK: a speech engine module handed to InitListener.
package com.iflytek.speech;

public interface ISpeechModule {
}
