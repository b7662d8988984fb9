/*
 * ImageView base class that clips its drawable to a shape and draws a white outline around it.
 * Subclasses supply createMask, which onDraw calls only when the cached mask is missing, recycled
 * or no longer matches the view size. The mask is then composited over the drawable with DST_IN in
 * an offscreen layer.
 */
package com.dradarix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带遮罩层的ImageView
 */
@SuppressLint("DrawAllocation")
public abstract class MaskedImage extends ImageView {
	private Bitmap maskBitmap;
    private Paint maskPaint;
    /**
     * DST_IN keeps destination pixels scaled by the source alpha, so the drawable survives only
     * where the mask is opaque.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // Without a drawable nothing is drawn, not even the outline.
        if (drawable == null) {
            return;
        }

        // Any exception raised while drawing is caught and dropped, so the frame ends at that
        // point.
        try{
	        if (maskPaint == null) {
	            maskPaint = new Paint();
	            maskPaint.setFilterBitmap(false);
	            maskPaint.setXfermode(xfermode);
	        }
	
	        // The offscreen layer confines DST_IN to the drawable and the mask; restoreToCount
	        // later blends the result onto the view.
	        int sc = canvas.saveLayer(0, 0, this.getWidth(),
	                this.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
	                        | Canvas.CLIP_SAVE_FLAG
	                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
	                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
	                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
	
	        // The drawable is stretched to the full view bounds without the image matrix, so the
	        // scale type has no effect here.
	        drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
	        drawable.draw(canvas);
	        if (maskBitmap == null || maskBitmap.isRecycled()
	                || maskBitmap.getWidth() != this.getWidth()
	                || maskBitmap.getHeight() != this.getHeight()) {
	            maskBitmap = createMask();
	        }
	
	        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
	
	        canvas.restoreToCount(sc);
	        
	        if (maskBitmap != null && maskBitmap.isRecycled()) {
		        // Bitmap recycled!
		        maskBitmap.recycle();
	        	System.gc();
		    }
	        if (maskBitmap != null && maskBitmap.isRecycled()) {
	        	maskBitmap.recycle();
		    	System.gc();
	        }
	        
	      //画白色圆边
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	        paint.setStrokeWidth(5.0f);
	        paint.setStyle(Paint.Style.STROKE); 
	        paint.setColor(Color.WHITE);
	        paint.setStrokeCap(Paint.Cap.ROUND);
	        // A 5 px stroke on an oval inset 2 px from each edge, drawn after the layer is
	        // restored so the mask does not clip it.
	        canvas.drawOval(new RectF(3-1, 3-1, getWidth()-3+1, getHeight()-3+1), paint);
	        
	        
	        
        }catch (Exception e) {
    		
        	new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
    		
		}
    }
}
