/*
 * Plays the video at the "video_url" extra full-screen in landscape with a MediaPlayer drawn on a
 * SurfaceView. initPlayer sets the source and shows a loading spinner; surfaceCreated attaches the
 * surface and prepares asynchronously, and onPrepared starts playback, sizes the surface to the
 * display and starts a 10 ms timer task for progress. The first buffering update dismisses the
 * spinner, completion resets the controls for replay, an unknown error closes the screen, and back
 * or destroy cancel the timer and release the player.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerActivity extends Activity implements
		OnBufferingUpdateListener, OnCompletionListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnSeekCompleteListener {
	private SurfaceView surfaceView;
	private Display display;
	private SurfaceHolder surfaceHolder;
	Button playButton, pauseButton, stopButton;
	TextView currentTimeText;
	String videoUrl;
	private TextView durationText;
	SeekBar progressBar, volumeBar;
	RelativeLayout controlPanel;
	MediaPlayer mediaPlayer;
	private Timer progressTimer;
	private TimerTask progressTask;
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private ProgressDialog loadingDialog;
	AudioManager audioManager;
	private int videoWidth;
	private int videoHeight;
	int currentVolume;
	boolean controlsVisible = true;
	boolean seekable = true;
	boolean playing = true;
	boolean paused = false;
	/**
	 * Makes onBufferingUpdate dismiss the spinner at most once.
	 */
	private boolean loadingDismissed = false;


	public void bindViews() {
		controlPanel = (RelativeLayout) findViewById(R.id.control_panel);
		// The panel background is drawn at alpha 80 of 255, so the video shows through it.
		controlPanel.getBackground().setAlpha(80);
		playButton = (Button) findViewById(R.id.left_button);
		pauseButton = (Button) findViewById(R.id.mid_button);
		stopButton = (Button) findViewById(R.id.right_button);
		currentTimeText = (TextView) findViewById(R.id.currentTime);
		durationText = (TextView) findViewById(R.id.durationTime);
		progressBar = (SeekBar) findViewById(R.id.seekBar);
		volumeBar = (SeekBar) findViewById(R.id.volumeBar);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
	}

	/**
	 * The player gets its listeners and source here but is prepared only in surfaceCreated, since
	 * it needs a surface to draw on. The play button starts disabled and dimmed and is enabled
	 * only by onCompletion.
	 */
	public void initPlayer() {
		Intent intent = getIntent();
		videoUrl = intent.getStringExtra("video_url");
		playButton.setEnabled(false);
		playButton.getBackground().setAlpha(80);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading));
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// If setDataSource throws, the exception is printed and the volume bar setup in the same
		// try block is skipped.
		try {

			mediaPlayer.setDataSource(videoUrl);

			if (mediaPlayer != null) {
				audioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
				// The volume bar spans the music stream's range and starts at its current level.
				volumeBar.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				currentVolume = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				volumeBar.setProgress(currentVolume);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept for onPrepared, which sizes the surface from it.
		display = getWindowManager().getDefaultDisplay();

	}

    public void bindSeekBars() {
    	
        progressBar.setOnSeekBarChangeListener(new MediaProgressListener(this));

        volumeBar.setOnSeekBarChangeListener(new MediaVolumeListener(this));
    }

	/**
	 * The timer is cancelled before the player is released, and the screen returns to portrait
	 * before closing.
	 */
	@Override
	public void onBackPressed() {
		if (progressTimer != null)
			progressTimer.cancel();
		mediaPlayer.release();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// 缓冲的更新
		if (!loadingDismissed) {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDismissed = true;
			}
		}
		progressBar.setSecondaryProgress(percent);
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		// 视频播放完，重置
		controlPanel.setVisibility(RelativeLayout.VISIBLE);
		// Afterwards the play button is the only enabled control, and the pause button shows the
		// play image.
		progressBar.setProgress(0);
		playing = false;
		pauseButton.setBackgroundResource(R.drawable.play_selector);
		volumeBar.setEnabled(false);

		playButton.setEnabled(true);
		playButton.getBackground().setAlpha(255);
		pauseButton.setEnabled(false);
		pauseButton.getBackground().setAlpha(80);
		stopButton.setEnabled(false);
		stopButton.getBackground().setAlpha(80);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Times in ms are formatted as durations, so the format reads them as UTC.
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		setContentView(R.layout.activity_media_player);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		bindViews();
		initPlayer();
		bindSeekBars();

	}

	/**
	 * Dismisses the spinner so its window does not outlive the activity, then stops the timer and
	 * frees the player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出程序时的清除动作
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (progressTimer != null)
			progressTimer.cancel();
		if (mediaPlayer != null)
			mediaPlayer.release();

	}

	/**
	 * Returning true marks every error as handled, so MediaPlayer does not go on to call
	 * onCompletion; only MEDIA_ERROR_UNKNOWN shows the toast and closes the screen.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Toast.makeText(MediaPlayerActivity.this, "加载失败！", Toast.LENGTH_SHORT)
					.show();
			this.finish();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Every info code is ignored, and returning false reports it as not handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			break;
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 当prepare完成后，该方法触发，在这里我们播放视频
		videoWidth = display.getWidth();
		videoHeight = display.getHeight();
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
				videoHeight));
		mp.start();
		// The seek bar's range is the duration in ms, so its progress is in ms too.
		progressBar.setMax(mp.getDuration());
		// The duration in ms is formatted as a UTC time of day. For 90000 ms the text reads
		// 00:01:30.
		Date dd = new Date(progressBar.getMax());
		String durationText_ = timeFormat.format(dd);
		durationText.setText(durationText_);
		
		progressTimer = new Timer();
		progressTask = new ProgressUpdateTask(this, mp);
		// ProgressUpdateTask runs at once and then every 10 ms on the timer's own thread.
		progressTimer.schedule(progressTask, 0, 10);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// prepare播放音频，然后缓冲播放
		try {
			mediaPlayer.setDisplay(holder);
			// prepareAsync returns at once; playback starts later in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Handler handler = new Handler();
		// Ten seconds after the surface appears, HideControlsRunnable runs through a Handler on
		// this thread.
		handler.postDelayed(new HideControlsRunnable(this), 10000);

        // The button listeners are attached only once the surface exists, so the controls do
        // nothing before that.
        surfaceView.setOnClickListener(new ShowControlsClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PlayPauseClickListener(this));
        stopButton.setOnClickListener(new VolumeToggleClickListener(this));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

}
