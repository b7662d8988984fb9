/*
 * Sends text, web links and web links with a thumbnail to the WX or YX apps through their SDKs.
 * The constructor prepares only one API: shareTo 0 registers wxApi and records whether the
 * installed WX app supports the needed API level, and shareTo 1 registers yxApi. Callers must
 * therefore construct with the matching shareTo before using that app's send methods. Each sender
 * picks the scene from share_to "Fre" or "Fres"; any other value leaves the request's default
 * scene.
 */
package com.dradarix.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.dradarix.util.BitmapUtil2;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

import java.io.File;

public class ThirdPartyShare
{
	private Context context;

	// 微信
	private IWXAPI wxApi;
	/**
	 * True only when getWXAppSupportAPI reports at least 0x21020001. Every WX send method checks
	 * it before building a request.
	 */
	private boolean wxSupported;

	// 易信
	private IYXAPI yxApi;

	public ThirdPartyShare(Context context, int shareTo)
	{
		this.context = context;
		if (shareTo == 0) // 微信
		{
			wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID",
					true);
			wxApi.registerApp("YOUR_WEIXIN_APP_ID");
			if (wxApi.getWXAppSupportAPI() >= 0x21020001)
			{
				wxSupported = true;
			}
			else
			{
				wxSupported = false;
			}
		}
		else if (shareTo == 1) // 易信
		{
			yxApi = YXAPIFactory.createYXAPI(context, "YOUR_YIXIN_APP_ID");
			yxApi.registerApp();
		}
	}

	private String buildTransaction(final String type)
	{
		// The type is followed by the current millis; for example, type "text" at millis 123 gives
		// "text123", and a null type gives "123". Two calls of the same type in the same
		// millisecond get the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 打开默认浏览器中下载微信客户端
	 */
	private void openBrowserDownload()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("http://weixin.qq.com/cgi-bin/readtemplate?uin=&stype=&promote=&"
						+ "fr=www.baidu.com&lang=zh_CN&ADTAG=&check=false&nav=download&t="
						+ "weixin_download_list&loc=readtemplate,weixin,body,6"));
		// Pinned to the stock browser activity. If that activity is absent, any activity that
		// handles the link is used instead.
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// Clearing the component makes the intent implicit. If that also finds no activity,
			// the error is only logged and no page opens.
			intent.setComponent(null);
			try
			{
				context.startActivity(intent);
			}
			catch (ActivityNotFoundException e2)
			{
				e2.printStackTrace();
			}
		}
	}

	// -------------------------------------wx start-------------------------

	public void sendWxWebpageWithImage(String share_to, File file,
			String title, String description, String url)
	{
		// Without WX support the user gets a toast and is sent to the download page, and nothing
		// is shared. The other WX senders below follow the same path.
		if (!wxSupported)
		{
			Toast.makeText(context, 2131361804,
					Toast.LENGTH_LONG).show();
			openBrowserDownload();
		}
		else
		{
			if (!file.exists())
			{
				Toast.makeText(context, "图片文件不存在", Toast.LENGTH_LONG)
						.show();
			}

			try
			{
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				Bitmap originBitmap = BitmapFactory.decodeFile(file.getPath());
				// The original is recycled once the scaled copy exists, so only the thumbnail is
				// encoded into thumbData.
				Bitmap thumbBitmap = BitmapUtil2.scaleBitmap(originBitmap, 0.18);
				originBitmap.recycle();

				msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// Any share_to other than "Fre" or "Fres" leaves the scene unset, so the request
				// goes with the SDK's default.
				if (share_to.equals("Fre"))
				{
					req.scene = SendMessageToWX.Req.WXSceneSession;
				}
				else if (share_to.equals("Fres"))
				{
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				}
				wxApi.sendReq(req);
			}
			catch (Exception e)
			{
				// Any failure while building or sending is only logged, and the caller gets no
				// signal.
				e.printStackTrace();
			}
		}
	}

	public void sendWxText(String share_to, String text)
	{
		if (!wxSupported)
		{
			Toast.makeText(context, 2131361804,
					Toast.LENGTH_LONG).show();
			openBrowserDownload();
		}
		else
		{

			try
			{
				WXTextObject textObj = new WXTextObject();
				// The same text is placed both in the text object and in the message description.
				textObj.text = text;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;

				msg.description = text;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("text");
				req.message = msg;
				if (share_to.equals("Fre"))
				{
					req.scene = SendMessageToWX.Req.WXSceneSession;
				}
				else if (share_to.equals("Fres"))
				{
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				}
				wxApi.sendReq(req);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void sendWxWebpage(String share_to, String title,
			String description, String url)
	{
		if (!wxSupported)
		{
			Toast.makeText(context, 2131361804,
					Toast.LENGTH_LONG).show();
			openBrowserDownload();
		}
		else
		{

			try
			{
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				if (share_to.equals("Fre"))
				{
					req.scene = SendMessageToWX.Req.WXSceneSession;
				}
				else if (share_to.equals("Fres"))
				{
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				}
				wxApi.sendReq(req);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// -------------------------------------wx end---------------------------

	// ---------------------------------易信-----------start------------------

	public void sendYxWebpageWithImage(String share_to, File file,
			String title, String description, String url)
	{
		// Unlike the WX senders, no install or support check is made before sending to YX.
		if (!file.exists())
		{
			Toast.makeText(context, "图片文件不存在", Toast.LENGTH_LONG).show();
		}

		try
		{
			YXWebPageMessageData webPage = new YXWebPageMessageData();
			webPage.webPageUrl = url;
			YXMessage yxMessage = new YXMessage(webPage);
			yxMessage.title = title;
			yxMessage.description = description;

			Bitmap thumbBitmap = BitmapFactory.decodeFile(file.getPath());
			// The thumbnail is always scaled to 240x180 with filtering, whatever the source shape;
			// for example, a 1000x1000 image becomes 240x180.
			Bitmap thumbScaleBitmap = Bitmap.createScaledBitmap(thumbBitmap,
					240, 180, true);
			thumbBitmap.recycle();
			yxMessage.thumbData = BitmapUtil.bmpToByteArray(thumbScaleBitmap,
					true);

			SendMessageToYX.Req req = new SendMessageToYX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = yxMessage;
			if (share_to.equals("Fre"))
			{
				// YX scenes are given as the raw values 0 for "Fre" and 1 for "Fres".
				req.scene = 0;
			}
			else if (share_to.equals("Fres"))
			{
				req.scene = 1;
			}
			yxApi.sendRequest(req);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void sendYxText(String share_to, String text)
	{
		// This method has no try block, so an SDK exception, or a null share_to failing in equals,
		// reaches the caller.
		YXTextMessageData yxMessageData = new YXTextMessageData();
		yxMessageData.text = text;
		YXMessage yxMessage = new YXMessage();
		yxMessage.messageData = yxMessageData;
		yxMessage.description = text;
		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = buildTransaction("text");
		req.message = yxMessage;
		if (share_to.equals("Fre"))
		{
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		else if (share_to.equals("Fres"))
		{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		yxApi.sendRequest(req);
	}

	public void sendYxWebpage(String share_to, String title,
			String description, String url)
	{
		try
		{
			// Builds the same request as sendYxWebpageWithImage, but with no thumbnail.
			YXWebPageMessageData webPage = new YXWebPageMessageData();
			webPage.webPageUrl = url;
			YXMessage yxMessage = new YXMessage(webPage);
			yxMessage.title = title;
			yxMessage.description = description;

			SendMessageToYX.Req req = new SendMessageToYX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = yxMessage;
			if (share_to.equals("Fre"))
			{
				req.scene = 0;
			}
			else if (share_to.equals("Fres"))
			{
				req.scene = 1;
			}
			yxApi.sendRequest(req);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// ---------------------------------易信-----------end------------------
}
