/*
 * Counts a days, hours, minutes and seconds value down by posting itself each second. run shows
 * the value, decrements it, and at zero shows the end time instead.
 */
package com.dradarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts days, hours, minutes and seconds down once a second while it runs; at zero it stops and
 * tells the stop listener.
 */
public class TimeTextView extends TextView implements Runnable {
	private long days, hours, minutes, seconds;
	private boolean running;
	private String endTime;
	private CountdownListener stopListener;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStopListener(CountdownListener stopListener) {
		this.stopListener = stopListener;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTimes(long[] times) {
		days = times[0];
		hours = times[1];
		minutes = times[2];
		seconds = times[3];
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		// Dropping any pending post first keeps a single callback chain if run is called again.
		removeCallbacks(this);
		if (days + hours + minutes + seconds <= 0) {
			setText("已于" + endTime + "截止");
			// Only a countdown that was running calls the listener, so one started at zero stays
			// silent.
			if (running) {
				running = false;
				if (stopListener != null) {
					stopListener.onStopped();
				}
			}
			return;
		}
		running = true;
		setText("剩余" + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
		// Borrows between units: 1d 0h 0m 0s is shown, then becomes 0d 23h 59m 59s.
		if (--seconds < 0) {
			seconds = 59;
			if (--minutes < 0) {
				minutes = 59;
				if (--hours < 0) {
					hours = 23;
					days--;
				}
			}
		}
		postDelayed(this, 1000);
	}
}
