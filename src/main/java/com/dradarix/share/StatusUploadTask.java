/*
 * AsyncTask that sends one status through ShareUploader.postStatus. doInBackground delegates to
 * uploadStatus off the main thread, and onPostExecute delegates to onUploadResult on the main
 * thread. onUploadResult dismisses the owner's progress dialog and shows a toast with the outcome.
 * The error code reaches the result step from the background step through owner.errorCode.
 */
package com.dradarix.share;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import java.io.File;

import org.json.JSONObject;

class StatusUploadTask extends AsyncTask<Void, Void, JSONObject>
{
	String content;
	File imageFile;

	final ShareUploader owner;

	public StatusUploadTask(ShareUploader statusUploader, String status,
			File imageFile)
	{
		owner = statusUploader;
		content = status;
		this.imageFile = imageFile;
	}

	protected JSONObject uploadStatus(Void... params)
	{
		// Empty text is replaced by a default string from resources, so a post always carries a
		// status.
		if (StringUtil2.isEmpty(content))
		{
			content = owner.context
					.getString(2131361803);
		}

		JSONObject jsonObject = null;
		String path = null;
		// Platform 2 posts to the upload endpoint; any other value posts to the plain update
		// endpoint.
		if (owner.platform == 2)
		{
			path = "https://upload.api.weibo.com/2/statuses/upload.json";
		}
		else
		{
			path = "https://api.weibo.com/2/statuses/update.json";
		}

		try
		{
			jsonObject = owner.postStatus(ShareUtil.getAccessToken(owner.context),
					content, path, imageFile);
		}
		catch (SystemException e)
		{
			// A failed post leaves the result null, and onUploadResult treats null as failure,
			// choosing its message by the Weibo error code.
			e.printStackTrace();
			owner.errorCode = e.getErrorCode();
		}

		return jsonObject;
	}

	protected void onUploadResult(JSONObject jsonObject)
	{
		super.onPostExecute(jsonObject);

		if (owner.progressDialog != null)
		{
			owner.progressDialog.dismiss();
		}

		if (jsonObject != null)
		{
			try
			{
				// A reply with a non-null "id" counts as posted, and the trimmed text is then
				// saved through ShareUtil. A reply without an id counts as a failure.
				if (!jsonObject.isNull("id"))
				{
					Toast.makeText(owner.context,
							2131361801,
							Toast.LENGTH_SHORT).show();
					ShareUtil.saveSharedStatus(owner.context, content.trim());
				}
				else
				{
					Toast.makeText(owner.context,
							2131361800,
							Toast.LENGTH_SHORT).show();
				}
			}
			catch (Resources.NotFoundException e1)
			{
				e1.printStackTrace();
				Toast.makeText(owner.context,
						2131361800,
						Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// With no reply, only codes 21301, 20019 and 20017 produce a toast. Any other code,
			// including the initial -1, ends without a message.
			if (owner.errorCode == 21301)
			{
				Toast.makeText(owner.context, 2131361795,
						Toast.LENGTH_SHORT).show();
			}
			else if (owner.errorCode == 20019 || owner.errorCode == 20017)
			{
				Toast.makeText(owner.context, 2131361796,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params)
	{
		return uploadStatus(params);
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		onUploadResult(result);
	}

}
