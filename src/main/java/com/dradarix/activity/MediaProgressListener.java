/*
 * Seek-bar listener for MediaPlayerActivity that shows the bar position as a formatted time. While
 * playing is true, it raises the activity's paused flag during a drag and seeks the player to the
 * released position.
 */
package com.dradarix.activity;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import java.util.Date;

/**
 * 播放进度监听器，根据播放进度改变播放时间
 * 
 */
class MediaProgressListener implements OnSeekBarChangeListener {
    
    final MediaPlayerActivity activity;

    MediaProgressListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress is used as a millisecond value, as seekTo also expects, so the bar range must
        // be in milliseconds for the time text to match.
        Date currentPlayerTime = new Date(progress);
        String currentTimeStr = activity.timeFormat.format(currentPlayerTime);
        activity.currentTimeText.setText(currentTimeStr);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.playing) {
            activity.paused = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drag made while not playing changes only the time text and performs no seek.
        if (activity.playing) {
            activity.mediaPlayer.seekTo(seekBar.getProgress());
            activity.paused = false;
        }
    }
}
