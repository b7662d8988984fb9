/*
 * If the scanned text is an http or https address, hands it to any activity that can view it;
 * otherwise shows an error toast. In both cases scanning restarts and the result dialog closes.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
	
	final ScanFragment fragment;

	OpenLinkClickListener(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.resultText.startsWith("http://") || fragment.resultText.startsWith("https://")) {
			Uri uri = Uri.parse(fragment.resultText);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			fragment.context.startActivity(it);
		} else {
			Toast.makeText(fragment.context, "链接地址不正确，无法打开……",
					Toast.LENGTH_SHORT).show();
		}
		fragment.restartScan();
		fragment.resultDialog.dismiss();
	}
}
