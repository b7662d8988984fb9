/*
 * Drives the detail activity's background view from image-loader callbacks. The placeholder
 * drawable is shown when loading starts and again if it fails, and the loaded bitmap replaces it
 * on success. Cancellation does nothing, so the view keeps the placeholder that was set at the
 * start.
 */
package com.dradarix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dradarix.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class DetailBackgroundImageListener implements ImageLoadingListener {
    
    final DetailActivity activity;
    
    DetailBackgroundImageListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.backgroundView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // The drawable is looked up from resources on each call; getDrawable(int) is the
        // deprecated form, hence the suppressed warning.
        activity.backgroundView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_placeholder));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.backgroundView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_placeholder));
    }
}
