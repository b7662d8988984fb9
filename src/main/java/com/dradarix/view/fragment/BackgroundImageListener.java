/*
 * Sets a LinearLayout's background from an image load. The placeholder drawable is shown while the
 * image loads and also when loading fails. A successful load replaces the placeholder with the
 * loaded bitmap.
 */
package com.dradarix.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dradarix.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class BackgroundImageListener implements ImageLoadingListener {
    final NewFragment fragment;
    private final LinearLayout layout;

    BackgroundImageListener(NewFragment newfragment, LinearLayout linearlayout) {
        fragment = newfragment;
        layout = linearlayout;
    }

    /**
     * A cancelled load keeps the placeholder that onLoadingStarted set.
     */
    public void onLoadingCancelled(String s, View view) {
    }

    @SuppressLint("NewApi")
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Wraps the decoded bitmap and replaces the placeholder set when loading started.
        layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        layout.setBackgroundDrawable(fragment.getActivity().getResources()
                .getDrawable(R.drawable.img_view_pager_bg));
    }

    public void onLoadingStarted(String s, View view) {
        // Setting the placeholder at start means the layout never shows a stale image from an
        // earlier load while this one is pending.
        layout.setBackgroundDrawable(fragment.getActivity().getResources()
                .getDrawable(R.drawable.img_view_pager_bg));
    }
}
