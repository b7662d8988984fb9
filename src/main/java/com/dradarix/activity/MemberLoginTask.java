package com.dradarix.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class MemberLoginTask extends AsyncTask<Void, Void, JSONObject> {
    
    final LoginActivity activity;
    private String userName;
    private String password;
    private String thirdPartyId;
    private String loginType;
    private String deviceId;

    public MemberLoginTask(LoginActivity activity,String userName,String password,String thirdPartyId,String loginType,String deviceId) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.thirdPartyId = thirdPartyId;
        this.loginType = loginType;
        this.deviceId = deviceId;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = activity.helper.bindMember(userName,password,loginType,thirdPartyId,deviceId,AppUtil.getDeviceId(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if(result!=null){
            if(activity.progressDialog!=null){
                activity.progressDialog.dismiss();
            }
            if(result.has("MemberInfo")){
                Toast.makeText(activity.context, "登陆成功！", Toast.LENGTH_SHORT).show();
                try {
                    UserPrefs.setMemberId(activity.context, result.getJSONObject("MemberInfo").getString("MemberId"));
                    UserPrefs.saveAvatarUrl(activity.context, result.getJSONObject("MemberInfo").getString("Image"));
                    int needGuide = Integer.parseInt(result.getJSONObject("MemberInfo").getString("NeedGuide"));
                    UserPrefs.setNeedGuide(activity.context, needGuide+"");
                    UserPrefs.setNickName(activity.context, result.getJSONObject("MemberInfo").getString("NickName"));
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
