/*
 * Builds each request body in memory, sends it through the single private request method, and
 * returns the body of a 200 reply as a Response. Every error path goes through fail. A caller that
 * supplied a handler therefore gets both a message and an unchecked exception carrying the same
 * code: -1 for I/O faults, and otherwise the server's code or the HTTP status.
 */
package com.dradarix.internet;

import android.os.Handler;

import com.dradarix.config.SystemException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * GET, form POST and multipart POST over HttpURLConnection. A failure is posted to the handler as
 * a text (msg.obj) and thrown as SystemException. The system property "house.server" (e.g.
 * http://127.0.0.1:8080), when set, replaces each URL's scheme, host and port.
 */
public class HttpClient {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String BOUNDARY = "----dradarix7MA4YWxkTrZu0gW";
	private final Handler handler;

	public HttpClient(Handler handler) {
		this.handler = handler;
	}

	public Response get(String url) {
		return request("GET", url, null, null);
	}

	public Response get(String url, PostParameter[] params) {
		String query = encode(params);
		// An empty parameter array leaves the URL unchanged.
		if (query.length() == 0) {
			return get(url);
		}
		// Examples: "a" becomes "a?q"; "a?" and "a?x=1&" get the query appended directly; "a?x=1"
		// becomes "a?x=1&q".
		String sep = url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&";
		return get(url + sep + query);
	}

	public Response post(String url, PostParameter[] params) {
		return request("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", utf8(encode(params)));
	}

	public Response postMultipart(String fileField, String url, PostParameter[] params, File file) {
		try {
			// The whole file is buffered so that request can declare the exact body length.
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (PostParameter p : params) {
				body.write(utf8("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p.name + "\"\r\n\r\n" + p.value + "\r\n"));
			}
			// The text fields come first, then the file as raw bytes, then the closing boundary
			// with its two trailing dashes.
			body.write(utf8("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			body.write(utf8("\r\n--" + BOUNDARY + "--\r\n"));
			return request("POST", url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
		} catch (IOException e) {
			// Only faults while reading the file land here; network faults are raised inside
			// request.
			throw fail("读取文件失败", e, -1);
		}
	}

	/** The URL that is really requested: the house.server setting's origin with the URL's path and query. */
	static String redirect(String url) {
		String server = System.getProperty("house.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		int start = url.indexOf("://") + 3;
		int path = url.indexOf('/', start);
		int query = url.indexOf('?', start);
		int cut = path < 0 ? query : query < 0 ? path : Math.min(path, query);
		return server + (cut < 0 ? "" : url.substring(cut));
	}

	private Response request(String method, String url, String contentType, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(redirect(url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				// Fixed-length mode sends Content-Length and streams the array without the
				// connection buffering it a second time.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, counts as failure.
			if (status != HttpURLConnection.HTTP_OK) {
				// fail returns an unchecked exception, so this throw is not caught by the
				// IOException clause below.
				throw fail("服务器繁忙，请稍后再试(" + status + ")", null, errorCode(conn.getErrorStream(), status));
			}
			return new Response(read(conn.getInputStream()));
		} catch (IOException e) {
			throw fail("网络连接失败，请检查网络", e, -1);
		} finally {
			if (conn != null) {
				// Disconnect runs on both success and failure, after the body has been read.
				conn.disconnect();
			}
		}
	}

	private SystemException fail(String text, Exception cause, int code) {
		if (handler != null) {
			// The message's what is the error code and its obj is the text.
			handler.sendMessage(handler.obtainMessage(code, text));
		}
		return new SystemException(text, cause, code);
	}

	/** Weibo puts its own code in an error body's "error_code"; otherwise the HTTP status. */
	private static int errorCode(InputStream in, int status) {
		try {
			// A missing error stream, a body that is not JSON, or a body without the field each
			// fall back to the status.
			return in == null ? status : new JSONObject(read(in)).optInt("error_code", status);
		} catch (Exception e) {
			return status;
		}
	}

	private static String encode(PostParameter[] params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (PostParameter p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Both names and values are URL-encoded and joined with ampersands; an empty array
				// yields an empty string.
				sb.append(URLEncoder.encode(p.name, "UTF-8")).append('=').append(URLEncoder.encode(p.value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static byte[] utf8(String s) {
		return s.getBytes(UTF8);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		// Replies are always decoded as UTF-8, whatever charset the server declares.
		return new String(out.toByteArray(), UTF8);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		// Stops at the end of the stream, where read returns -1.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
	}
}
