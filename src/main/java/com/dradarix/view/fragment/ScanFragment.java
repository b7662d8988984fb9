/*
 * Fragment that runs a barcode scanner on a camera preview surface and shows the decoded text in a
 * dialog. The camera opens only after both onResume has run and the preview surface exists.
 * onResume opens it at once when hasSurface is set, and otherwise registers for surfaceCreated,
 * which opens it. initCamera then builds a CaptureHandler for this fragment, and
 * handleDecodeResult takes each decoded Result with its bitmap. onPause quits the handler and
 * closes the shared CameraManager driver; beep and vibration settings are refreshed on each
 * resume, while the beep player lives until onDestroy.
 */
package com.dradarix.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.Result;
import com.dradarix.R;
import com.dradarix.code.camera.CameraManager;
import com.dradarix.code.decoding.CaptureHandler;
import com.dradarix.code.decoding.InactivityTimer;
import com.dradarix.code.view.ViewfinderView;
import com.dradarix.util.StringUtil2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class ScanFragment extends Fragment implements SurfaceHolder.Callback
{
	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Set only by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose
	 * between opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Passed to each new CaptureHandler; onResume sets them to null and "ISO-8859-1" every time.
	 */
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume; false unless the ringer mode is normal.
	 */
	private boolean playBeep;
	/**
	 * Volume for both channels of the beep player, on MediaPlayer's 0.0 to 1.0 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;

	Context context;
	String resultText;
	Activity activity;
	AlertDialog resultDialog;

	Button backButton;
	TextView titleText;
	Button rightButton;

	int screenWidth;

	private final MediaPlayer.OnCompletionListener completionListener = new ReplayOnCompletionListener(this);

	/**
	 * Opens the shared CameraManager driver on the surface and creates the CaptureHandler only if
	 * none exists. An IOException or RuntimeException from opening returns early and leaves
	 * captureHandler null, so getHandler returns null.
	 */
	private void initCamera(SurfaceHolder holder)
	{
		try
		{
			CameraManager.get().openDriver(holder);
		} catch (IOException ioe)
		{
			return;
		} catch (RuntimeException e)
		{
			return;
		}
		if (captureHandler == null)
		{
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	private void initViews(View v)
	{
		backButton = (Button) v.findViewById(R.id.top_back);
		titleText = (TextView) v.findViewById(R.id.top_title);
		rightButton = (Button) v.findViewById(R.id.top_right);

		titleText.setText(R.string.scan);
		rightButton.setVisibility(View.INVISIBLE);
		backButton.setBackgroundResource(R.drawable.back_arrow);
	}

	/**
	 * Redraws the viewfinder, re-initialises CameraManager with the stored screen width, then
	 * restarts the preview through the handler; with no handler only the first two steps happen.
	 */
	final void restartScan()
	{
		clearViewfinder();
		CameraManager.init(activity.getApplication(), screenWidth);
		if (captureHandler != null)
		{
			captureHandler.restartPreview();
		}
	}

	/**
	 * Builds the beep player once, only when playBeep is true and no player exists; the raw beep
	 * resource is read by its offset and length. On an IOException the player is set to null, so
	 * playBeepAndVibrate skips the sound.
	 */
	private void initBeep()
	{
		if (playBeep && mediaPlayer == null)
		{
			// The hardware volume keys then adjust the music stream that the beep plays on.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try
			{
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e)
			{
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Sound needs both playBeep and a prepared player. Vibration is a fixed 200 ms whenever
	 * vibrate is set, which onResume always does.
	 */
	private void playBeepAndVibrate()
	{
		if (playBeep && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	/**
	 * Returns the CaptureHandler as a plain Handler; it is null before the camera opens and after
	 * onPause.
	 */
	public Handler getHandler()
	{
		return captureHandler;
	}

	public void clearViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	// Re-reads the scanned ISO-8859-1 text as UTF-8, falling back to GB2312.
	public String fixCharset(String str)
	{
		boolean flag = false;
		String strFixCharset = "";
		try
		{
			// Turns the ISO-8859-1 text back into its raw bytes and decodes them as UTF-8, and
			// StringUtil2.isUtf8Text judges the result.
			strFixCharset = new String(str.getBytes("ISO-8859-1"), "UTF-8");
			flag = StringUtil2.isUtf8Text(strFixCharset);
			// Pure ASCII input keeps the UTF-8 reading, because ASCII bytes decode the same way in
			// UTF-8.
			if (StringUtil2.isAsciiText(str))
			{
				flag = true;
			}
			if (!flag)
			{
				strFixCharset = new String(str.getBytes("ISO-8859-1"), "GB2312");
			}
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			// If a charset is unsupported, the result is the empty string.
			strFixCharset = "";
		}
		if (flag)
		{
			return strFixCharset;
		} else
		{
			return strFixCharset;
		}
	}

	public void setListeners()
	{
		backButton.setOnClickListener(new ScanNavigationClickListener(this));
	}

	/**
	 * Marks activity on the inactivity timer, draws the captured bitmap and gives feedback. It
	 * then shows the charset-fixed text in a dialog with three buttons, each wired to a listener
	 * built around this fragment; the text and dialog are kept in resultText and resultDialog.
	 */
	public void handleDecodeResult(Result resultCodeBaseInfo, Bitmap barcode)
	{
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);

		playBeepAndVibrate();
		resultText = resultCodeBaseInfo.getText();
		resultText = fixCharset(resultText);
		resultDialog = new AlertDialog.Builder(context).setTitle("提醒").setMessage(resultText).setNegativeButton("取消", new ScanClearConfirmListener(this)).setNeutralButton("复制", new CopyLinkClickListener(this)).setPositiveButton("打开链接", new OpenLinkClickListener(this)).create();
		resultDialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The width is stored so that restartScan can re-initialise CameraManager with the same
		// value.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		CameraManager.init(getActivity().getApplication(), screenWidth);

		View view = inflater.inflate(R.layout.scan_view, null);

		viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
		// Reset on each new view, so the surface callback decides when the camera first opens.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(getActivity());
		context = getActivity();
		activity = getActivity();
		initViews(view);
		setListeners();
		return view;
	}

	@Override
	public void onDestroy()
	{
		// The beep player is released only here, so it survives pause and resume cycles and
		// initBeep does not rebuild it.
		inactivityTimer.shutdown();
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Quitting and clearing the handler before the driver closes lets the next initCamera
		// build a fresh one.
		if (captureHandler != null)
		{
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		StatService.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The preview surface is looked up in the activity's view tree rather than in this
		// fragment's own view.
		SurfaceView surfaceView = (SurfaceView) activity.findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface already exists, no creation callback will fire, so the camera opens
		// here. The push-buffer type is required for camera preview on Android versions before 3.0
		// and is ignored on later ones.
		if (hasSurface)
		{
			initCamera(surfaceHolder);
		} else
		{
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = "ISO-8859-1";

		playBeep = true;
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		initBeep();
		vibrate = true;
		StatService.onResume(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	/**
	 * The guard makes repeated callbacks open the camera only once while the surface lives.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}
	}

	/**
	 * Only clears the flag; the camera itself is closed in onPause.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;
	}
}
