/*
 * Sends a coupon request for the project held by PreferentialSubmitActivity. execute must receive
 * at least two strings; they become the first two arguments of activityHelper.sendCouponsMessage,
 * followed by the activity's projectId. onPostExecute dismisses the progress dialog, shows the
 * server's detail text, and finishes the activity only on code 100.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.MessageBean;
import com.dradarix.config.SystemException;

import org.json.JSONException;
import org.json.JSONObject;

class PreferentialSubmitTask
  extends AsyncTask<String, Void, JSONObject>
{
  final PreferentialSubmitActivity activity;
  
  PreferentialSubmitTask(PreferentialSubmitActivity activity)
  {
    this.activity = activity;
  }
  
  protected JSONObject submit(String... params)
  {
    try
    {
      JSONObject result = this.activity.activityHelper.sendCouponsMessage(params[0], params[1], this.activity.projectId);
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
    // onPreExecute has already created the dialog, so it is non-null by this point.
    this.activity.progressDialog.dismiss();
    // A null result, or a JSON or SystemException while reading Message, ends with the dialog
    // dismissed and no toast.
    if (result != null) {
      try
      {
        MessageBean message = new MessageBean(result.getJSONObject("Message"));
        if (message != null) {
          if ("100".equals(message.getCode()))
          {
            Toast.makeText(this.activity, message.getDetail(), 0).show();
            this.activity.finish();
            return;
          }
          Toast.makeText(this.activity, message.getDetail(), 0).show();
          return;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
      catch (SystemException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
  
  @Override
  protected JSONObject doInBackground(String... params)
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
    // The message text is set only when the dialog is first created, so a reused dialog keeps
    // whatever message it already had.
    if (this.activity.progressDialog == null)
    {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
    }
    this.activity.progressDialog.show();
  }
}
