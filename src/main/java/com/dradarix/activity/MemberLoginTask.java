/*
 * Sends a member bind and login request in the background. On success it stores the returned
 * member id, avatar URL, guide flag and nickname in UserPrefs, then closes LoginActivity. The five
 * string arguments go to helper.bindMember together with the app's own device id. The QQ and Weibo
 * profile tasks start this task after saving their profile data.
 */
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

    /**
     * deviceId is kept separate from AppUtil.getDeviceId, so bindMember receives both values.
     */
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
        // The task can be started without a dialog having been created, so the dismiss is guarded.
        if(activity.progressDialog!=null){
            activity.progressDialog.dismiss();
        }
        // A null result only shows the failure toast. A reply without MemberInfo shows nothing and
        // leaves the screen open.
        if(result==null){
            Toast.makeText(activity.context, "登陆失败！", Toast.LENGTH_SHORT).show();
        }
        if(result!=null){
            if(result.has("MemberInfo")){
                try {
                    // Every field is read before anything is saved, so a missing key throws
                    // JSONException, stores nothing and shows the failure toast.
                    JSONObject memberInfo = result.getJSONObject("MemberInfo");
                    String memberId = memberInfo.getString("MemberId");
                    String image = memberInfo.getString("Image");
                    int needGuide = Integer.parseInt(memberInfo.getString("NeedGuide"));
                    String nickName = memberInfo.getString("NickName");
                    UserPrefs.setMemberId(activity.context, memberId);
                    UserPrefs.saveAvatarUrl(activity.context, image);
                    UserPrefs.setNeedGuide(activity.context, needGuide+"");
                    UserPrefs.setNickName(activity.context, nickName);
                    Toast.makeText(activity.context, "登陆成功！", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity.context, "登陆失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
