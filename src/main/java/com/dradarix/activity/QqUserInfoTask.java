/*
 * Fetches the QQ user profile for the stored open id in the background and saves the nickname and
 * an avatar URL in UserPrefs. It then chains a MemberLoginTask built from the saved QQ values. The
 * progress dialog shown in onPreExecute stays up for the chained task, which dismisses it. On
 * failure this task dismisses the dialog itself and shows a resource-string toast.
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
 * QQ登录异步线程
 * 
 */
class QqUserInfoTask extends AsyncTask<Void,Void,JSONObject> {
    final LoginActivity activity;
    private String accessToken;
    private String openId;
    private String userTag;
    private String loginSource;
    
    public QqUserInfoTask(LoginActivity activity, String accessToken, String openId, String userTag, String loginSource) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
        this.userTag = userTag;
        this.loginSource = loginSource;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jsonObject = null;
        try {
            // openId and userTag are sent with a fixed app-id literal and the fixed format
            // argument "json".
            jsonObject = activity.helper.getQqUserInfo("YOUR_QQ_APP_ID", openId, userTag, "json");
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if(result!=null){
            try {
                String figureUrl = result.getString("figureurl_qq_2");
                // The last two characters are replaced by "40", so a URL ending ".../ab" becomes
                // ".../40". A value shorter than two characters throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                String imageUrl = figureUrl.substring(0, figureUrl.length() - 2);
                imageUrl += "40";
                String nickname = result.getString("nickname");
                UserPrefs.saveQqUserInfo(activity, nickname, imageUrl);
                // The login task reads the nickname and image URL back from UserPrefs, so
                // saveQqUserInfo must run first.
                new MemberLoginTask(activity, StringUtil2.encrypt("123456"), UserPrefs.getQqOpenId(activity.context),
                        UserPrefs.getQqNickName(activity.context), UserPrefs.getQqImageUrl(activity.context),
                        "QQ登陆").execute(new Void[]{});
            } catch (JSONException e) {
                e.printStackTrace();
                // progressDialog is non-null here because onPreExecute always creates or reuses it
                // before this runs.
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
        // An existing dialog is reused, so repeated login attempts share one instance.
        if(activity.progressDialog==null){
            activity.progressDialog = new ProgressDialog(activity.context);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(2131361843));
        activity.progressDialog.show();
    }
}
