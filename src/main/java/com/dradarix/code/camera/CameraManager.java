package com.dradarix.code.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/** Opens the back camera on the preview surface and hands single preview frames and focus ends to a handler. */
public final class CameraManager {
	private static CameraManager cameraManager;
	private final int screenWidth;
	Camera camera;
	private boolean previewing;

	private CameraManager(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public static void init(Context context, int screenWidth) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(screenWidth);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back camera");
			}
			camera.setPreviewDisplay(holder);
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to the handler as message (width, height, NV21 bytes). */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera c) {
					Camera.Size size = c.getParameters().getPreviewSize();
					handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/** Focuses once; the handler hears of it 1.5 s after focusing ends. */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera c) {
					handler.sendEmptyMessageDelayed(message, 1500L);
				}
			});
		}
	}

	/** The square the viewfinder frames: three quarters of the screen width, as far from the top as from the sides. */
	public Rect getFramingRect() {
		int side = screenWidth * 3 / 4;
		int offset = (screenWidth - side) / 2;
		return new Rect(offset, offset, offset + side, offset + side);
	}
}
