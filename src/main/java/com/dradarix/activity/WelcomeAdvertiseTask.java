/*
 * Fetches the welcome-screen advertisement for the stored city in the background. When the
 * advertisement has a non-empty image URL, it stops the splash animation, requests the image from
 * the shared ImageLoader and hides the splash image. The bitmap reaches the splash layout later
 * through AdvertiseImageListener, which holds this task to get at the activity. A null reply, a
 * missing Advertise object or an empty URL leaves the splash as it is.
 */
package com.dradarix.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.dradarix.R;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeAdvertiseTask extends AsyncTask<Void, Void, JSONObject> {

    final WelcomeActivity activity;

    WelcomeAdvertiseTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject json = null;
        try {
            // The city id is sent as a string, and the other arguments are fixed values. Any
            // exception here gives a null result.
            json = activity.statsHelper
                    .getAdvertise(UserPrefs.getCityId(activity) + "", "-1", "1", "1",
                            AppUtil.getDeviceId(activity), "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            try {
                AdvertiseBean advertise = new AdvertiseBean(json.getJSONObject("Advertise"));
                if (advertise != null && !"".equals(advertise.getImageUrl())) {
                    if (activity.splashAnimation.isRunning())
                        activity.splashAnimation.stop();

                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // The options cache on disk and in memory, scale to the exact target size and
                    // decode as RGB_565, which uses two bytes per pixel and drops alpha. The logo
                    // drawable is the fallback for an empty URL or a failed load.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.app_suppler_logo)
                            .showImageOnFail(R.drawable.app_suppler_logo)
                            .resetViewBeforeLoading()
                            .cacheOnDisc()
                            .cacheInMemory()
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .build();

                    imageLoader.loadImage(advertise.getImageUrl(), options,
                            new AdvertiseImageListener(this));
                    activity.splashImage.setVisibility(View.GONE);
                }
            } catch (SystemException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
