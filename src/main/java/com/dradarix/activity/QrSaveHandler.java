package com.dradarix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler控制消息的处理
 */
class QrSaveHandler extends Handler {

	final PreferentialSubmitActivity activity;

	QrSaveHandler(PreferentialSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// What 1, sent by QrImageDownloader after the last write, closes the dialog and the
		// screen. What 2, sent when the download fails, closes the dialog only.
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			Toast.makeText(
					activity,
					"二维码保存成功,"
							+ "在SDCard中的zft/QR目标下。",
					Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "二维码保存失败，请稍后重试", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
