/*
 * Drives WheelView's fling animation: each message advances the scroller, scrolls the wheel by the
 * pixel change and sends itself again until the motion is done.
 */
package com.dradarix.view.datetimepicker;

import android.os.Handler;
import android.os.Message;

/**
* 处理消息的滚动效果
*/
class WheelScrollHandler extends Handler {
	final WheelView wheel;

	WheelScrollHandler(WheelView wheels) {
		super();
		wheel = wheels;
	}

	public void handleMessage(Message message) {
		wheel.scroller.computeScrollOffset();
		int i = wheel.scroller.getCurrY();
		int j = wheel.lastScrollY - i;
		wheel.lastScrollY = i;
		if (j != 0)
			wheel.doScroll(j);
		// Within one pixel of the end, the motion is forced to finish so the loop stops.
		if (Math.abs(i - wheel.scroller.getFinalY()) < 1) {
			i = wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		// Once finished, message 0 aligns the wheel on an item and any other message finishes
		// scrolling.
		if (!wheel.scroller.isFinished())
			wheel.animationHandler.sendEmptyMessage(message.what);
		else if (message.what == 0)
			wheel.justify();
		else
			wheel.finishScrolling();
	}
}
