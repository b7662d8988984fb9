/*
 * Paints the scan overlay around the camera's framing rectangle on every draw. Setting or clearing
 * the result bitmap and invalidating switches between live mode and result mode.
 */
package com.dradarix.code.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dradarix.R;
import com.dradarix.code.camera.CameraManager;

/** Darkens the preview outside the scan square and draws its frame with a laser line, or the scanned frame once a code is read. */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint();
	private Bitmap resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		int width = getWidth();
		paint.setColor(getResources().getColor(resultBitmap != null ? R.color.result_view : R.color.viewfinder_mask));
		// Four bands cover everything outside the frame: full-width strips above and below it, and
		// side strips level with it.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, getHeight(), paint);
		if (resultBitmap != null) {
			// A null source rectangle scales the whole bitmap into the frame.
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}
		paint.setColor(getResources().getColor(R.color.viewfinder_frame));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.viewfinder_laser));
		// For a frame with top 100 and height 300, middle is 250, so the line spans rows 249 to
		// 252 and is inset 2px from the left edge.
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
}
