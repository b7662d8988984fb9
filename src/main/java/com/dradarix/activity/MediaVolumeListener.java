/*
 * Seek-bar listener that applies the bar position directly as the music-stream volume. When a drag
 * ends, it saves the final position in the activity's currentVolume.
 */
package com.dradarix.activity;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * 媒体音量监听器
 * 
 */
class MediaVolumeListener implements OnSeekBarChangeListener {
    
    final MediaPlayerActivity activity;
    
    MediaVolumeListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Flag 0 sets the volume without showing the system volume panel. The bar range should
        // stay within the stream's volume index range.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.currentVolume = activity.volumeBar.getProgress();
    }
}
