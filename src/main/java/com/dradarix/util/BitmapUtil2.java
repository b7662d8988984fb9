/*
 * Bitmap helpers for decoding, scaling and sizing images, plus a full-screen image dialog. The
 * static methods do not depend on each other. showFullScreenImage hands loading to a Universal
 * Image Loader instance and closes through DialogDismissClickListener.
 */
package com.dradarix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradarix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtil2 {
	/**
	 * 加载Bitmap资源
	 */
	public static Bitmap loadBitmapResource(Context context, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();

		// The first pass only fills opts.outWidth and opts.outHeight without allocating pixels.
		// The second pass reuses the same options with no sample size set, so the returned bitmap
		// is a full decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, opts);

		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId, opts);
		return bitmap;
	}

	/**
	 * 根据缩放率对Bitmap里的图片进行缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double scale) {
		int oldHeight = bitmap.getHeight();
		int oldWidth = bitmap.getWidth();

		// Width is scaled and truncated, and height is derived from the new width so the aspect
		// ratio holds: 300x200 at 0.5 gives 150 and 200*150/300 = 100. A factor small enough to
		// give width 0 makes createScaledBitmap throw.
		int newWidth = (int) (bitmap.getWidth() * scale);
		int newHeight = oldHeight * newWidth / oldWidth;
		bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		return bitmap;

	}

	/**
	 * 根据宽度对图片进行缩放，高等比缩放
	 */
	public static void setImageWithWidth(Bitmap bitmap, ImageView picView,
			int width) {
		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();

		// Same proportion rule as scaleBitmap: a 300x200 bitmap shown at width 600 gets height
		// 600*200/300 = 400.
		int[] picFramDimens = new int[] { width,
				(width * oldHeight) / oldWidth };

		// The view must already carry layout params; they are edited in place and set again so the
		// new size takes effect on the next layout.
		ViewGroup.LayoutParams params = picView.getLayoutParams();
		params.width = picFramDimens[0];
		params.height = picFramDimens[1];
		picView.setLayoutParams(params);
		picView.setImageBitmap(bitmap);
	}

	/**
	 * 点击显示对话框，全屏图片
	 * 
	 * @param imageUri 图片地址
	 */
	public static void showFullScreenImage(ImageLoader loader,DisplayImageOptions options,String imageUri,
			Context context,Activity att) {
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
		
		final Dialog dlg = new Dialog(context,R.style.DialogStyle);
		ImageView imView = new ImageView(context);
		parentLayout.addView(imView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Loading goes through the given loader and options, so the dialog can appear before the
		// image arrives.
		loader.displayImage(imageUri, imView, options);
		dlg.setContentView(parentLayout);
		dlg.show();
		
		// The window is sized after show from the given activity's display, so the dialog covers
		// the whole screen.
		Display d = att.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = dlg.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕
		p.height =(d.getHeight()); // 高度设置为屏幕
		dlg.getWindow().setAttributes(p); //设置生效

		parentLayout.setOnClickListener(new DialogDismissClickListener(dlg));
	}
	
	
	
	
}
