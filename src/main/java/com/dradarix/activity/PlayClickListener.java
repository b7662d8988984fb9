/*
 * Starts playback and puts the controls in their playing state: the pause and stop buttons are
 * enabled and fully opaque, the volume bar is enabled, and play is disabled.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.R;

class PlayClickListener implements View.OnClickListener {
  final MediaPlayerActivity activity;

  PlayClickListener(MediaPlayerActivity playerActivity) {
    activity = playerActivity;
  }

  @Override
  public void onClick(View view) {
    activity.mediaPlayer.start();
    activity.playing = true;
    activity.controlsVisible = true;

    activity.pauseButton.setBackgroundResource(R.drawable.pause_button_bg);
    activity.volumeBar.setEnabled(true);

    activity.playButton.setEnabled(false);
    // An alpha of 80 out of 255 dims the disabled play button so that it looks inactive.
    activity.playButton.getBackground().setAlpha(80);

    activity.pauseButton.setEnabled(true);
    activity.pauseButton.getBackground().setAlpha(255);

    activity.stopButton.setEnabled(true);
    activity.stopButton.getBackground().setAlpha(255);
  }
}
