/*
 * Starts voice input on the keyword screen. If the speech utility reports no engines, it asks the
 * user to install the speech service. If engines exist but isVoiceInputAvailable says no, it shows
 * an install message. Otherwise it launches the voice input activity for a result under request
 * code 1099.
 */
package com.dradarix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.iflytek.speech.SpeechUtility;
import com.dradarix.R;

class VoiceInputClickListener implements View.OnClickListener{
	
	final SearchKeyActivity activity;
	
	VoiceInputClickListener(SearchKeyActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	// A null result and an empty array both count as no engine.
    	if(SpeechUtility.getUtility(activity).queryAvailableEngines() == null 
    			|| SpeechUtility.getUtility(activity).queryAvailableEngines().length <= 0){
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setMessage(activity.getString(R.string.speech_install_comfirm));
    		builder.setNegativeButton(R.string.action_cancel, null);
    		builder.setPositiveButton(activity.getString(R.string.speech_install_action), new SpeechInstallDialogListener(this));
    		builder.show();
    	}else{
    	 	 if (activity.isVoiceInputAvailable(activity)) {
                 Intent intent = new Intent();
                 intent.setAction("com.iflytek.speech.action.voiceinput");
                 // The extras carry recognition parameters and the labels for the done and cancel
                 // buttons.
                 intent.putExtra("params", "asr_ptt=0");
                 intent.putExtra("vad_eos", "1000");
                 intent.putExtra("title_done", "确定");
                 intent.putExtra("title_cancel", "取消");
                 activity.startActivityForResult(intent, 1099);
             }else{
          	 	activity.showOnMainThread("请先安装讯飞语音+(1.0.1011以上版本)");
             }
    	}
    }
}
