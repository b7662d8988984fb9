/*
 * Submits a new or edited comment for a project from ProjectEditCommentActivity. onPreExecute
 * shows the activity's shared progress dialog, doInBackground sends every field plus the device id
 * through activityHelper.submitComment, and onPostExecute dismisses the dialog and acts on the
 * server's Message code. Code 100 finishes the activity with result 20, and code 301 clears the
 * stored login info; both first show the message detail.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final ProjectEditCommentActivity activity;
  private String commentId;
  private String content;
  private String mail;
  private String phone;
  private String picture;
  private String projectId;
  private String score;
  private String tag;
  
  public CommentSubmitTask(ProjectEditCommentActivity activity, String projectId, String commentId, String content, String score, String tag, String picture, String phone, String mail)
  {
    this.activity = activity;
    this.projectId = projectId;
    this.commentId = commentId;
    this.content = content;
    this.score = score;
    this.tag = tag;
    this.picture = picture;
    this.phone = phone;
    this.mail = mail;
  }
  
  /**
   * Returns null when the helper throws SystemException, so the failure appears as the null-result
   * toast in showResult.
   */
  protected JSONObject submit(Void... params)
  {
    JSONObject result = null;
    try
    {
      result = this.activity.activityHelper.submitComment(this.projectId, this.commentId, this.content, this.score, this.tag, this.picture, this.phone, this.mail, AppUtil.getDeviceId(this.activity));
      return result;
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showResult(JSONObject result)
  {
    super.onPostExecute(result);
    if (this.activity.progressDialog != null) {
      this.activity.progressDialog.dismiss();
    }
    if (result != null) {
      try
      {
        // Message must be a non-empty object; without one the task ends silently once the dialog
        // is dismissed.
        if ((result.has("Message")) && (result.getJSONObject("Message").length() > 0))
        {
          // The detail text is shown before the code is checked, so every code, including unknown
          // ones, gets a toast.
          Toast.makeText(this.activity.context, result.getJSONObject("Message").getString("detail"), 0).show();
          // A missing code or detail key throws JSONException, which is caught below and shown as
          // a generic toast.
          if (result.getJSONObject("Message").getString("code").equals("100")) {
            this.activity.finishWithResult(20);
          } else if ("301".equals(result.getJSONObject("Message").getString("code"))) {
            UserPrefs.clearLoginInfo(this.activity);
          }
        }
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
    return submit(params);
  }
  
  @Override
  protected void onPostExecute(JSONObject result)
  {
    showResult(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.activity.progressDialog == null) {
      this.activity.progressDialog = new ProgressDialog(this.activity.context);
    }
    this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
    this.activity.progressDialog.show();
  }
}
