/*
 * Looks up the Weibo user for the given access token and user id in the background. It saves the
 * screen name and profile image URL, sets the login type to "sina" and chains a MemberLoginTask
 * from the saved Weibo values. On success the dialog is left for the chained task to dismiss. Both
 * failure paths dismiss it here and show a resource-string toast.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪登陆异步线程
 * 
 */
class SinaUserInfoTask extends AsyncTask<Void, Void, JSONObject> {

    final LoginActivity activity;
    private String accessToken;
    private Long userId;
    
    public SinaUserInfoTask(LoginActivity activity,String accessToken,Long userId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.userId = userId;
    }
    
    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jsonObject = null;
        try {
            // A SystemException is printed and yields null, which onPostExecute treats as a failed
            // lookup.
            jsonObject =  activity.helper.getWeiboUser(accessToken, userId);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if(result != null){
            try {
                String name = result.getString("screen_name");
                String imgUrl = result.getString("profile_image_url");
                UserPrefs.saveSinaUserInfo(activity, name, imgUrl);
                // The login type is stored before the member login starts, so it stays set even if
                // that login later fails.
                UserPrefs.setLoginType(activity.context, "sina");
                // The Weibo values are read back from UserPrefs, so saveSinaUserInfo must run
                // first.
                new MemberLoginTask(activity, StringUtil2.encrypt("123456"), UserPrefs.getSinaUserId(activity.context),
                        UserPrefs.getSinaNickName(activity.context), UserPrefs.getSinaImageUrl(activity.context),
                        "新浪登录").execute(new Void[]{});
            } catch (JSONException e) {
                e.printStackTrace();
                activity.progressDialog.dismiss();
                Toast.makeText(activity.context, 2131361884, Toast.LENGTH_SHORT).show();
            }
        }else{
            activity.progressDialog.dismiss();
            Toast.makeText(activity.context, 2131361886, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created only once and reused by later attempts. The failure paths rely on
        // it being non-null.
        if(activity.progressDialog==null){
            activity.progressDialog = new ProgressDialog(activity.context);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(2131361843));
        activity.progressDialog.show();
    }
}
