/*
 * Rewinds the media player to the start when playback completes, so the next start plays from the
 * beginning.
 */
package com.dradarix.view.fragment;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final ScanFragment fragment;

	ReplayOnCompletionListener(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
