/*
 * Downloads the update file for an UpdateManager on a background thread, streaming url into
 * filePath in 1 KB chunks. After each read it writes the percentage to progress and posts message
 * 1; it posts message 2 at the end of the stream and message 3 on an I/O error. UpdateHandler acts
 * on these messages on its own thread. The cancelled flag is checked after each written chunk.
 */
package com.dradarix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	
	final UpdateManager updater;
	
	DownloadTask(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			
			URL url = new URL(updater.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();//连接
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			try {
			File file = new File(UpdateManager.downloadDir);

			if (!file.exists()) {
				file.mkdirs();
			}
			File apkFile = new File(updater.filePath);
			FileOutputStream fos = new FileOutputStream(apkFile);
			try {
			int read;
			int count = 0;
			byte[] buffer = new byte[1024];
			while (true) {
				read = is.read(buffer);
				if (read > 0) {
					count += read;
				}
				if (length > 0) {
					// Progress is updated only when the server reports a length: 512000 of 1024000
					// bytes gives 50.
					updater.progress = (int) (((float) count / length) * 100);
				}
				updater.handler.sendEmptyMessage(1);
				
				if(read > 0) {
					fos.write(buffer, 0, read);
				} else {
					updater.handler.sendEmptyMessage(2);
					break;
				}
				if(updater.cancelled) {
					break;
				}
				
			}
			
			} finally {
				fos.close();
			}
			// A cancelled download stops without message 2, and the partial file is removed after
			// the output stream is closed.
			if (updater.cancelled) {
				apkFile.delete();
			}
			} finally {
				is.close();
				conn.disconnect();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// On an I/O failure the partial file is deleted and message 3 closes the dialog; a
			// malformed URL is only printed.
			new File(updater.filePath).delete();
			updater.handler.sendEmptyMessage(3);
		}
	
	}
}
