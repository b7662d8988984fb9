/*
 * Scans a QR code through the screen that the side menu's row 7 opens. It drives the surface
 * callbacks by hand and takes the camera from CameraManager by reflection. It then sends that
 * camera a preview frame built from a zxing QR image. The frame must come after the callbacks have
 * run, because the camera field is read only then. The result dialog is checked for its message,
 * the vibration and the copy button. An http link and an https link are each scanned again and
 * opened with an ACTION_VIEW intent.
 */
package com.dradarix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.dradarix.R;
import com.dradarix.Shell;
import com.dradarix.activity.MainActivity;
import com.dradarix.code.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** QR scan from the side menu: a zxing-made QR code fed as a camera preview frame, the result dialog's copy and open. */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

	@Test
	public void scanQrCodeCopyAndOpen() throws Exception {
		// the device's media player knows the beep (a short sound)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		com.dradarix.Shell.server();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		com.dradarix.Shell.settle();
		// side menu row 7, as a user opens it
		ListView menu = (ListView) a.findViewById(R.id.main_menu_list);
		menu.performItemClick(menu.getAdapter().getView(7, null, menu), 7, 7);
		com.dradarix.Shell.idle(400);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The fake surface holder only stores its callbacks, so surfaceCreated is called here by
		// hand. The camera field read below is used only after this.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		// The field is private, so reflection is the way to reach the camera that the scanner
		// uses.
		Field f = CameraManager.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(CameraManager.get());
		String link = "http://house.example/p/1?扫码";
		AlertDialog dialog = scan(camera, link);
		assertEquals(link, shadowOf(dialog).getMessage().toString());
		// The vibrator records how long it was last asked to vibrate: 200 ms per scan.
		assertEquals(200, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The neutral button copies the text to the clipboard. The main looper is idled so that
		// its handling has run before the clipboard and the toast are read.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(link, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

		dialog = scan(camera, link);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(link, open.getData().toString());

		// a secure link opens too
		String secure = "https://house.example/p/2";
		dialog = scan(camera, secure);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(secure, shadowOf(a).getNextStartedActivity().getData().toString());
	}

	/** Feeds a preview frame (NV21, luminance from the QR image) and waits for the result dialog. */
	static AlertDialog scan(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The UTF-8 bytes are re-read as ISO-8859-1, so zxing's default ISO-8859-1 encoding writes
		// the raw UTF-8 bytes. This keeps the non-ASCII part of the link intact.
		BitMatrix qr = new QRCodeWriter().encode(new String(text.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, size.width, size.height);
		// An NV21 frame has a w×h luminance plane followed by w×h/2 bytes of interleaved chroma.
		// For 640×480 that is 460800 bytes, of which the first 307200 are luminance.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only the luminance plane is filled: a dark module is 0 and a light one is 255.
				// The chroma bytes stay 0, and they are not needed to decode the image.
				frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
			}
		}
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(camera).invokePreviewCallback(frame);
		// The test waits for a dialog object that differs from the one that was latest before the
		// frame. This way, repeated scans of the same link each return a fresh dialog.
		Shell.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10);
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
