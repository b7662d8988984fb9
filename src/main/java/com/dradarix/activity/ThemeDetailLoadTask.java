/*
 * Fetches theme detail JSON from the activity's cmsUrl in the background. On the UI thread it then
 * builds a ThemeDetailBean, loads its body as HTML and fills the share content. Only after that
 * does it attach the activity as click listener to the four share items. Any exception during the
 * fetch gives a null result, and nothing is shown.
 */
package com.dradarix.activity;

import android.os.AsyncTask;

import com.dradarix.bean.ThemeDetailBean;
import com.dradarix.config.SystemException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThemeDetailLoadTask extends AsyncTask<Void, Void, JSONObject> {
    
    final ThemeDetailActivity activity;

    ThemeDetailLoadTask(ThemeDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject json = null;
        try {
            json = activity.statsHelper.getJson(activity.cmsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        // Results that arrive after the activity has started finishing are dropped.
        if (json != null && !activity.isFinishing()) {
            try {
                String status = json.getString("stat");
                // Any stat other than "1" is ignored. An empty info array makes getJSONObject(0)
                // throw; the exception is caught and the page stays empty.
                if ("1".equals(status)) {
                    JSONArray infoArray = json.getJSONObject("data").getJSONArray("info");
                    JSONObject detailJson = infoArray.getJSONObject(0);
                    activity.themeDetail = new ThemeDetailBean(detailJson);
                    String body = activity.themeDetail.getCmsItemBody();
                    activity.loadHtml(body);
                    activity.fillShareContent(activity.themeDetail);
                    activity.shareItemFirst.setOnClickListener(activity);
                    activity.shareItemSecond.setOnClickListener(activity);
                    activity.shareItemThird.setOnClickListener(activity);
                    activity.shareItemFourth.setOnClickListener(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (SystemException e) {
                e.printStackTrace();
            }
        }
    }

}
