/*
 * Positive-button handler of the speech install prompt. It reads the speech component's download
 * URL and passes it, with the bundled asset name SpeechService.apk, to the keyword screen's
 * showToast.
 */
package com.dradarix.activity;

import android.content.DialogInterface;

import com.iflytek.speech.SpeechUtility;

class SpeechInstallDialogListener implements DialogInterface.OnClickListener{
	
	final VoiceInputClickListener dialogOwner;
	
	SpeechInstallDialogListener(VoiceInputClickListener dialogOwner){
		this.dialogOwner = dialogOwner;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        String url = SpeechUtility.getUtility(dialogOwner.activity).getComponentUrl();
        String assetsApk = "SpeechService.apk";
        dialogOwner.activity.showToast(dialogOwner.activity, url, assetsApk);
    }

}
