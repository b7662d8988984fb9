/*
 * Fetches advertising banners for the user's city off the main thread and passes them to the
 * fragment's banner display. doInBackground calls fetchAdvertises, which turns any exception into
 * a null result. onPostExecute hands that result to showAdvertises on the UI thread. There, a null
 * result, an empty or missing "Advertise" array, or a parse failure leaves the current banners
 * untouched.
 */
package com.dradarix.view.fragment;

import android.os.AsyncTask;

import com.dradarix.bean.AdvertiseBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONObject;

class AdvertiseLoadTask extends AsyncTask {
    final NewFragment fragment;

    AdvertiseLoadTask(NewFragment newfragment) {
        fragment = newfragment;
    }

    protected JSONObject fetchAdvertises(Void avoid[]) {
        JSONObject jsonObject;
        try {
            // The city id comes from the user's preferences and the device id from AppUtil; the
            // remaining arguments are fixed literals passed unchanged.
            jsonObject = fragment.dataManager.getAdvertise(String.valueOf(UserPrefs.getCityId(fragment.getActivity())), "1", "5", "1",
                    AppUtil.getDeviceId(fragment.getActivity()), "android");
        } catch (Exception exception) {
            exception.printStackTrace();
            // Null is the failure signal, and showAdvertises skips all display work when it sees
            // it.
            jsonObject = null;
        }
        return jsonObject;
    }

    protected Object doInBackground(Object aobj[]) {
        return fetchAdvertises(null);
    }

    protected void onPostExecute(Object obj) {
        showAdvertises((JSONObject) obj);
    }

    protected void showAdvertises(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        if (jsonobject != null)
            try {
                ArrayList arraylist = AdvertiseBean.constructList(jsonobject.getJSONArray("Advertise"));
                // Only a non-empty list reaches showBanners, so a reply with zero adverts does not
                // clear banners already shown.
                if (arraylist != null && arraylist.size() > 0)
                    fragment.showBanners(arraylist);
            } catch (SystemException systemexception) {
                systemexception.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }

}
