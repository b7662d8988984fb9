/*
 * Registers a new member in the background and, on success, stores the returned profile as the
 * logged-in user. onPreExecute shows RegisterActivity's shared progress dialog, and doInBackground
 * calls activityHelper.register with the device id. onPostExecute dismisses the dialog, toasts the
 * outcome and saves MemberInfo. The Message and MemberInfo parts are handled independently, so
 * either can be present without the other.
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

class RegisterTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final RegisterActivity activity;
  private String nickname;
  private String password;
  private String phone;
  
  public RegisterTask(RegisterActivity activity, String phone, String password, String nickname)
  {
    this.activity = activity;
    this.phone = phone;
    this.password = password;
    this.nickname = nickname;
  }
  
  /**
   * Returns null on SystemException. showResult then dismisses the dialog and shows a failure message.
   */
  protected JSONObject register(Void... params)
  {
    JSONObject result = null;
    try
    {
      result = this.activity.activityHelper.register(this.phone, this.password, this.nickname, AppUtil.getDeviceId(this.activity));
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
    this.activity.progressDialog.dismiss();
    if (result == null) {
      Toast.makeText(this.activity.context, "注册失败！", 0).show();
    }
    if (result != null)
    {
      if (result.has("Message")) {
        try
        {
          // Code 100 gets a fixed success toast; any other code shows the server's detail text.
          if (result.getJSONObject("Message").getString("code").equals("100")) {
            Toast.makeText(this.activity.context, "注册成功！", 0).show();
          } else {
            Toast.makeText(this.activity.context, result.getJSONObject("Message").getString("detail"), 0).show();
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      // Profile data is saved whenever MemberInfo exists, even when the Message code was not 100.
      if (result.has("MemberInfo")) {
        try
        {
          // Each value is saved before the next key is read. A missing key stops the remaining
          // saves, keeps the values already saved, and leaves the activity open.
          UserPrefs.setMemberId(this.activity.context, result.getJSONObject("MemberInfo").getString("MemberId"));
          UserPrefs.saveAvatarUrl(this.activity.context, result.getJSONObject("MemberInfo").getString("Image"));
          UserPrefs.setNickName(this.activity.context, result.getJSONObject("MemberInfo").getString("NickName"));
          // The stored account comes from the Mail field.
          UserPrefs.setAccount(this.activity.context, result.getJSONObject("MemberInfo").getString("Mail"));
          // The login type normal is recorded before AppUtil.removeActivity and finish close the
          // register screen.
          UserPrefs.setLoginType(this.activity.context, "normal");
          AppUtil.removeActivity(this.activity.context);
          this.activity.finish();
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  @Override
  protected JSONObject doInBackground(Void... params)
  {
    return register(params);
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
