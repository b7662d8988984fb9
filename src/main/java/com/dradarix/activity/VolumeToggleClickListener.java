/*
 * Toggles the volume bar between disabled at 0 and enabled at currentVolume. It uses
 * activity.seekable as the state and swaps stopButton's background between the mute and volume
 * images.
 */
package com.dradarix.activity;

import android.view.View;

import com.dradarix.R;

class VolumeToggleClickListener implements View.OnClickListener {
  final MediaPlayerActivity activity;

  VolumeToggleClickListener(MediaPlayerActivity playerActivity) {
    activity = playerActivity;
  }

  @Override
  public void onClick(View view) {
    // Nothing changes until mediaPlayer exists, and only the bar is updated here, not the player's
    // own volume.
    if (activity.mediaPlayer != null) {
      if (activity.seekable) {
        activity.volumeBar.setEnabled(false);
        activity.volumeBar.setProgress(0);
        activity.stopButton.setBackgroundResource(R.drawable.mute_button_bg);
        activity.seekable = false;
      } else {
        activity.volumeBar.setEnabled(true);
        activity.volumeBar.setProgress(activity.currentVolume);
        activity.stopButton.setBackgroundResource(R.drawable.volume_button_bg);
        activity.seekable = true;
      }
    }
  }
}
