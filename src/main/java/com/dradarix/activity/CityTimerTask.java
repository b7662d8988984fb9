/*
 * On each Timer run, sends a message with what set to 1 to CityActivity's handler, so the handling
 * happens on the handler's thread rather than the Timer's.
 */
package com.dradarix.activity;

import android.os.Message;

import java.util.TimerTask;

class CityTimerTask
  extends TimerTask
{
  final CityActivity activity;
  
  CityTimerTask(CityActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    Message message = new Message();
    message.what = 1;
    this.activity.handler.sendMessage(message);
  }
}
