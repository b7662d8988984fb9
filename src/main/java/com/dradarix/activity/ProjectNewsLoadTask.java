/*
 * Loads a project's trend entries in the background and binds them to ProjectNewsActivity.
 * onPreExecute shows the activity's shared progress dialog and creates it if needed.
 * doInBackground calls activityHelper.getProjectTrend with the device id, and onPostExecute
 * dismisses the dialog and passes the parsed list to bindNewsList. An empty or missing
 * ProjectTrends array, a JSON error and a null result each end in a different toast.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.ProjectNewsBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectNewsLoadTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final ProjectNewsActivity activity;
  private String projectId;
  
  public ProjectNewsLoadTask(ProjectNewsActivity activity, String projectId)
  {
    this.activity = activity;
    this.projectId = projectId;
  }
  
  /**
   * A SystemException is printed and becomes a null result, which is reported later as the
   * null-result toast.
   */
  protected JSONObject loadNews(Void... params)
  {
    JSONObject result = null;
    try
    {
      result = this.activity.activityHelper.getProjectTrend(this.projectId, AppUtil.getDeviceId(this.activity));
      return result;
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showNews(JSONObject result)
  {
    super.onPostExecute(result);
    if (this.activity.progressDialog != null) {
      this.activity.progressDialog.dismiss();
    }
    if (result != null) {
      try
      {
        if ((result.has("ProjectTrends")) && (result.getJSONArray("ProjectTrends").length() > 0))
        {
          // bindNewsList is reached only after ProjectTrends is confirmed to hold at least one
          // entry.
          ArrayList newsList = ProjectNewsBean.resolveProjectNews(result.getJSONArray("ProjectTrends"));
          this.activity.bindNewsList(newsList);
          return;
        }
        Toast.makeText(this.activity.context, 2131361887, 0).show();
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        Toast.makeText(this.activity.context, 2131361884, 0).show();
        return;
      }
    }
    Toast.makeText(this.activity.context, 2131361886, 0).show();
  }
  
  @Override
  protected JSONObject doInBackground(Void... params)
  {
    return loadNews(params);
  }
  
  @Override
  protected void onPostExecute(JSONObject result)
  {
    showNews(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.activity.progressDialog == null) {
      this.activity.progressDialog = new ProgressDialog(this.activity.context);
    }
    // The message is set on every run, so a reused dialog shows the same loading text.
    this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
    this.activity.progressDialog.show();
  }
}
