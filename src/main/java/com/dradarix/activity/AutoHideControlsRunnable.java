/*
 * Hides the player's control panel when run, reaching the activity through
 * ShowControlsClickListener, which posts it ten seconds after showing.
 */
package com.dradarix.activity;

import android.view.View;

class AutoHideControlsRunnable implements Runnable {
  final ShowControlsClickListener listener;

  AutoHideControlsRunnable(ShowControlsClickListener showControlListener) {
    listener = showControlListener;
  }

  @Override
  public void run() {
    listener.activity.controlPanel.setVisibility(View.INVISIBLE);
  }
}
