/*
 * Handles message code 1 from the city screen. If the city changed, it cancels the activity's
 * timer; otherwise it returns to the main screen. Any other code is ignored.
 */
package com.dradarix.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 城市页面消息处理
 */
class CityActivityHandler extends Handler {
	final CityActivity cityActivity;
	
	CityActivityHandler(CityActivity cityActivity) {
		this.cityActivity = cityActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {			
		switch (msg.what) {
		case 1:
			if (cityActivity.cityChanged) {
				// 取消timer
				cityActivity.timer.cancel();
			} else {
				cityActivity.returnToMain();
			}
			break;
		}
	}
}
