/*
 * Makes the player activity's control panel invisible when run, without touching playback state or
 * flags.
 */
package com.dradarix.activity;

import android.view.View;

class HideControlsRunnable implements Runnable {
  final MediaPlayerActivity activity;

  HideControlsRunnable(MediaPlayerActivity playerActivity) {
    activity = playerActivity;
  }

  @Override
  public void run() {
    activity.controlPanel.setVisibility(View.INVISIBLE);
  }
}
