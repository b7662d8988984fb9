package com.dradarix.internet;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a new avatar image; the reply's Message.detail is the avatar's URL.
 */
public class AvatarUploader {
	static final String URL = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_upload_avatar.ashx";

	/** Returns the reply, or null when the upload fails. */
	public static JSONObject uploadAvatar(String filePath, String memberId) {
		try {
			return new HttpClient(null).postMultipart("file", URL,
					new PostParameter[] { new PostParameter("memberId", memberId) }, new File(filePath)).toJsonObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
