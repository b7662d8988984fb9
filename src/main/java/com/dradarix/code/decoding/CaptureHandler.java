/*
 * Runs barcode scanning as two message loops. On the main thread, each finished auto-focus
 * requests the next one, and each failed frame asks the camera for another. On a worker thread
 * named "decode", each frame handed over is decoded and the outcome is reported back. The done
 * flag stops both loops once a code is accepted or quit runs, and restartPreview clears it and
 * starts them again. The fragment receives the result together with a thumbnail of the frame.
 */
package com.dradarix.code.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dradarix.R;
import com.dradarix.code.camera.CameraManager;
import com.dradarix.view.fragment.ScanFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: asks the camera for preview frames, has a worker thread decode
 * each with zxing, and on success stops and gives the fragment the result.
 */
public final class CaptureHandler extends Handler {
	private final ScanFragment fragment;
	/**
	 * Started in the constructor before its looper is asked for, since getLooper returns null for
	 * a thread that has not been started.
	 */
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Used only on the worker thread, one frame at a time, and reset after every frame in decode.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Set once a result is accepted or quit runs; it halts the focus loop and makes late results
	 * be dropped.
	 */
	private boolean done;

	public CaptureHandler(ScanFragment fragment, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// A null or empty format list falls back to QR, EAN-13 and Code 128.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128) : decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		// Frame messages carry the bytes in obj, the width in arg1 and the height in arg2.
		decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
				return true;
			}
		});
		// The preview has to be running before the first frame and focus are requested.
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	private void decode(byte[] data, int width, int height) {
		// Luminance comes from the whole frame: the crop starts at 0,0, covers the full width and
		// height, and is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			// decodeWithState keeps the hints set in the constructor instead of resetting them on
			// each call.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			// The result and its thumbnail travel together in an Object array, which handleMessage
			// unpacks in the same order.
			obtainMessage(R.id.decode_succeeded, new Object[] { result, bitmap }).sendToTarget();
		} catch (ReaderException e) {
			// A frame without a code reports failure so that the main thread asks for the next
			// frame.
			sendEmptyMessage(R.id.decode_failed);
		} finally {
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Each focus completion comes back here and requests another until done is set.
		if (message.what == R.id.auto_focus) {
			if (!done) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.decode_succeeded) {
			// Drops a second success that arrives before the first one has stopped the loop.
			if (done) {
				return;
			}
			done = true;
			Object[] found = (Object[]) message.obj;
			fragment.handleDecodeResult((Result) found[0], (Bitmap) found[1]);
		} else if (message.what == R.id.decode_failed) {
			// Requesting one more frame here is what keeps decoding going after a miss.
			CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	/** Scans again once a result was shown. */
	public void restartPreview() {
		if (done) {
			restartPreviewAndDecode();
		}
	}

	/**
	 * done is cleared before the requests so that the focus and frame messages that come back are
	 * acted on.
	 */
	private void restartPreviewAndDecode() {
		done = false;
		CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
		CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		fragment.clearViewfinder();
	}

	public void quit() {
		// Set first so that a focus callback already in flight does not start a new round.
		done = true;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		removeMessages(R.id.auto_focus);
		// Pending main-thread messages are removed so that no result reaches the fragment after
		// quitting.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}
}
