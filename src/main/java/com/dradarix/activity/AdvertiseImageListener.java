/*
 * Receives image-loader callbacks for the welcome advertisement that WelcomeAdvertiseTask starts.
 * When a load finishes, it sets the bitmap as the background of the welcome activity's splash
 * layout, which it reaches through the task's activity field. The cancel, fail and start callbacks
 * do nothing, so a failed load leaves that layout as it was.
 */
package com.dradarix.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class AdvertiseImageListener implements ImageLoadingListener {

    final WelcomeAdvertiseTask task;
    
    AdvertiseImageListener(WelcomeAdvertiseTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        task.activity.splashLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

}
