/*
 * Downloads the QR image from the URL in activity.unusedText and writes it under zft/QR on
 * external storage, naming the file by the current time to the second. It creates the directory if
 * it is missing, copies the response in 1024-byte chunks and then signals the activity's handler.
 * Streams and the connection are released in finally.
 */
package com.dradarix.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.dradarix.util.AppUtil;

/**
 * 通过多线程下载图片
 */
class QrImageDownloader implements Runnable {

	/**
	 * This runs on a worker thread and reports success through handler message 1, and a failed
	 * download or write through message 2, which closes the dialog and leaves the screen open.
	 */
	final PreferentialSubmitActivity activity;

	QrImageDownloader(PreferentialSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// 获取URL对象
			URL myFileUrl = new URL(activity.unusedText);
			// 获得连接
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.connect();
			// 获取文件大小
			int fileSize = conn.getContentLength();

			// 创建输入流
			is = conn.getInputStream();

			String filePath = AppUtil.getExternalStoragePath()
					+ "/zft/QR" + "/";
			File dir = new File(filePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String fileName = filePath + sdf.format(new Date()) + ".jpg";
			File file = new File(fileName);
			file.exists();
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int ch = -1;
			int count = 0;// 已读取字节数
			// Copies until read returns -1 at end of stream; count adds up the bytes written.
			while ((ch = is.read(buf)) > 0) {
				fos.write(buf, 0, ch);
				count += ch;
			}
			// Message 1 is sent after the last write. The closes below run again in finally, where
			// a second close of a stream has no effect.
			activity.handler.sendEmptyMessage(1);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Connection, read and file-open failures all arrive here as IOException, and
			// FileNotFoundException is one of them.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
