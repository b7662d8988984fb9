/*
 * Loads the recommended-app list for the android platform and fills RecommendAppActivity's
 * appList. onPreExecute shows the activity's shared progress dialog, and doInBackground calls
 * activityHelper.getAppList with the device id. onPostExecute dismisses the dialog, parses AppList
 * and sets a new RecommendAppAdapter on the list.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.adapter.RecommendAppAdapter;
import com.dradarix.bean.RecommendAppBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendAppLoadTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final RecommendAppActivity activity;
  
  RecommendAppLoadTask(RecommendAppActivity activity)
  {
    this.activity = activity;
  }
  
  protected JSONObject loadApps(Void... params)
  {
    try
    {
      // A SystemException is printed and turned into null, after which showApps only dismisses the
      // dialog.
      JSONObject result = this.activity.activityHelper.getAppList("android", AppUtil.getDeviceId(this.activity));
      return result;
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showApps(JSONObject result)
  {
    super.onPostExecute(result);
    // onPreExecute created the dialog, so dismiss is called on a non-null dialog.
    this.activity.progressDialog.dismiss();
    if (result != null) {
      try
      {
        List apps = RecommendAppBean.constructList(result.getJSONArray("AppList"));
        // A null list from constructList leaves the current adapter in place.
        if (apps != null)
        {
          RecommendAppAdapter adapter = new RecommendAppAdapter(this.activity, apps);
          this.activity.appList.setAdapter(adapter);
        }
        return;
      }
      catch (SystemException e)
      {
        // Parse failures print the stack trace and, like a null result, show no toast.
        e.printStackTrace();
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
  
  @Override
  protected JSONObject doInBackground(Void... params)
  {
    return loadApps(params);
  }
  
  @Override
  protected void onPostExecute(JSONObject result)
  {
    showApps(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.activity.progressDialog == null) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
    }
    this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
    this.activity.progressDialog.show();
  }
}
