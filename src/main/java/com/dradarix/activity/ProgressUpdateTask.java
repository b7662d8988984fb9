/*
 * Copies the player's current position into progressBar each time it runs, unless the activity is
 * paused.
 */
package com.dradarix.activity;

import android.media.MediaPlayer;

import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
  final MediaPlayerActivity activity;
  private final MediaPlayer player;

  ProgressUpdateTask(MediaPlayerActivity playerActivity, MediaPlayer mediaPlayer) {
    activity = playerActivity;
    player = mediaPlayer;
  }

  @Override
  public void run() {
    if (!activity.paused)
      try {
        // If the player is in an invalid state, e.g. released, getCurrentPosition throws and this
        // tick is skipped.
        activity.progressBar.setProgress(player.getCurrentPosition());
      } catch (IllegalStateException ignored) {
      }
  }
}
