/*
 * Posts a text status, optionally with an image, to Weibo. share checks the network and calls
 * startUpload, which cuts the text, shows a progress dialog and launches a StatusUploadTask. That
 * task calls postStatus on a background thread. Afterwards it reads errorCode and progressDialog
 * from this object to report the outcome.
 */
package com.dradarix.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.dradarix.config.SystemException;
import com.dradarix.internet.HttpClient;
import com.dradarix.internet.PostParameter;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.StringUtil2;

import java.io.File;

import org.json.JSONObject;

public class ShareUploader
{
	private String content;
	private File imageFile;
	Context context;
	private int shareType;
	int platform;

	ProgressDialog progressDialog;

	/**
	 * Starts at -1, which matches none of the codes StatusUploadTask checks. That task sets it
	 * when a post throws.
	 */
	int errorCode = -1;
	Handler handler = new ShareHandler(this);
	private Activity activity;
	HttpClient httpClient = new HttpClient(handler);

	public ShareUploader(int shareType, int platform, String content,
			File imageFile, Context context, Activity activity)
	{
		this.shareType = shareType;
		this.platform = platform;
		this.content = content;
		this.imageFile = imageFile;
		this.context = context;
		this.activity = activity;
	}

	private void startUpload(int shareType)
	{
		String updateContent = content;
		// When StringUtil2.isLongerThan reports more than 140, the text is cut to substring(0,
		// 140) and a toast is shown; for example, 150 characters become the first 140.
		if (StringUtil2.isLongerThan(content, 140))
		{
			updateContent = content.substring(0, 140);
			Toast.makeText(context, 2131361794,
					Toast.LENGTH_SHORT).show();
		}

		if (NetworkUtil.isNetworkAvailable(context))
		{
			// The dialog is made once and reused for every upload from this instance.
			if (progressDialog == null)
			{
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(context
						.getString(2131361799));
			}
			// Only type 1 shows the dialog and starts the upload task; for any other type nothing
			// more happens here.
			if (shareType == 1)
			{
				progressDialog.show();
				new StatusUploadTask(this, updateContent, imageFile)
						.execute();
			}
		}
		else
		{
			Toast.makeText(context, 2131361812,
					Toast.LENGTH_SHORT).show();
		}
	}

	public JSONObject postStatus(String token, String status, String url,
			File imageFile) throws SystemException
	{
		JSONObject object = null;
		// With an image, the request is multipart with the file under the field "pic"; without
		// one, it is a plain form post. Both send access_token and status and parse the reply as
		// JSON.
		if (imageFile != null)
		{
			object = httpClient.postMultipart("pic",
					url,
					new PostParameter[] {
							new PostParameter("access_token", token),
							new PostParameter("status", status) }, imageFile)
					.asJSONObject();
		}
		else
		{
			object = httpClient
					.post(url,
							new PostParameter[] {
									new PostParameter("access_token", token),
									new PostParameter("status", status) })
					.asJSONObject();
		}
		return object;
	}

	public void share()
	{
		// The network is checked here and again inside startUpload.
		if (NetworkUtil.isNetworkAvailable(context))
		{
			if (shareType == 1)
			{
				startUpload(shareType);
			}
			else if (shareType == 2)
			{
				startUpload(shareType);
			}
		}
		else
		{
			Toast.makeText(context, 2131361812,
					Toast.LENGTH_SHORT).show();
		}
	}
}
