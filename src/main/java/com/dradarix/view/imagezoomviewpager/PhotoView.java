/*
 * Shows an image through three matrices. baseMatrix fits the drawable to the view, and zoomMatrix
 * holds the user's zoom and pan in view coordinates. drawMatrix is rebuilt from the two on every
 * change. apply() combines them and pushes any edge correction back into zoomMatrix. A new
 * drawable or frame refits, and the gesture detector and onTouchEvent feed scale and drag changes
 * into apply().
 */
package com.dradarix.view.imagezoomviewpager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and zooms it with two fingers (1x to 4x around the
 * fingers' focus); a zoomed image is dragged with one finger and keeps the pager from swiping.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_SCALE = 4f;

	/**
	 * Maps drawable pixels to the view; it changes only in fit().
	 */
	private final Matrix baseMatrix = new Matrix();

	/**
	 * Applied after baseMatrix, so its scale is the zoom level relative to the fitted size.
	 */
	private final Matrix zoomMatrix = new Matrix();

	private final Matrix drawMatrix = new Matrix();

	private final ScaleGestureDetector scaleDetector;

	/**
	 * Previous pointer position, used to compute drag deltas between move events.
	 */
	private float lastX;

	private float lastY;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		// Reading only MSCALE_X works because every scale on zoomMatrix is uniform.
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new image starts unzoomed at its fitted size.
		zoomMatrix.reset();
		fit();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		fit();
		return changed;
	}

	/** Centres the image in the view at the largest size that shows all of it. */
	private void fit() {
		Drawable d = getDrawable();
		// This runs before layout (width 0) and for drawables with no intrinsic size, which report
		// -1. In both cases fitting is skipped.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		apply();
	}

	/** Keeps the zoomed image over the view: no gap on a side the image could cover. */
	private void apply() {
		Drawable d = getDrawable();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		if (d != null) {
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			// With the view 1000 wide and the image mapped to width 800 with left 50, dx = 100 -
			// 50 = 50, which centres it. With width 2000 and left 100, dx = -100 + max(0, 1000 -
			// 2100) = -100, so the left edge lands at 0.
			float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
					: Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
			float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
					: Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
			// The correction also goes into zoomMatrix, so the next drag or pinch starts from the
			// clamped position.
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// 1.01 rather than 1 leaves room for float drift after zooming back out.
		boolean zoomed = getScale() > 1.01f;
		if (getParent() != null) {
			// The pager is kept from intercepting while zoomed or while two fingers are down, so a
			// pinch is not taken as a swipe.
			getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoomed && !scaleDetector.isInProgress()) {
			zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			apply();
		}
		// When finger 0 lifts, finger 1 stays and becomes index 0 in the next event. Its position
		// is taken from index 1 here so that the next drag delta does not jump.
		int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		lastX = event.getX(keep);
		lastY = event.getY(keep);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		float scale = getScale();
		// Example: at scale 3 a factor of 1.5 is cut to 4/3, giving 4. Factors below 1/3 are
		// raised to 1/3, giving 1.
		factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
		zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		apply();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true accepts every pinch so that onScale receives it.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
