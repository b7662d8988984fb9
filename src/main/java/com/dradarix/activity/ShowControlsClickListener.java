/*
 * Shows the player's hidden control panel on click and schedules AutoHideControlsRunnable on a
 * main-thread Handler to hide it again.
 */
package com.dradarix.activity;

import android.os.Handler;
import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
  final MediaPlayerActivity activity;

  ShowControlsClickListener(MediaPlayerActivity playerActivity) {
    activity = playerActivity;
  }

  @Override
  public void onClick(View view) {
    // A click while the panel is already visible does nothing, so no extra hide is posted.
    if (activity.controlPanel.getVisibility() != View.VISIBLE) {
      activity.controlPanel.setVisibility(View.VISIBLE);
      //设置控制面板在10秒钟后自动隐藏
      Handler autoHandler = new Handler();
      autoHandler.postDelayed(new AutoHideControlsRunnable(this), 10000L);
    }
  }
}
