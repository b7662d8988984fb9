/*
 * Toggles playback between paused and playing, using activity.controlsVisible as the current state
 * and swapping the pause button's icon to match.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.R;

class PlayPauseClickListener implements View.OnClickListener {
  final MediaPlayerActivity activity;

  PlayPauseClickListener(MediaPlayerActivity playerActivity) {
    activity = playerActivity;
  }

  @Override
  public void onClick(View view) {
    // Nothing happens until mediaPlayer exists; when controlsVisible is true, the player is paused
    // and the flag is cleared.
    if (activity.mediaPlayer != null) {
      if (activity.controlsVisible) {
        activity.mediaPlayer.pause();
        activity.pauseButton.setBackgroundResource(R.drawable.play_button_bg);
        activity.controlsVisible = false;
      } else {
        activity.mediaPlayer.start();
        activity.pauseButton.setBackgroundResource(R.drawable.pause_button_bg);
        activity.controlsVisible = true;
      }
    }
  }
}
