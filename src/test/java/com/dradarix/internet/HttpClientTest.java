/*
 * Checks how ApiClient, AvatarUploader and HttpClient encode their requests, using a JDK
 * HttpServer on a free loopback port that the house.server system property points at. The server's
 * single handler records the method, URI, Content-Type and body of the latest request into fields,
 * and answers with the status and reply fields. A test can therefore script the response by
 * changing those two fields before it calls. start sets up the property and the server, and stop
 * clears them after each test.
 */
package com.dradarix.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dradarix.api.ApiClient;
import com.dradarix.config.SystemException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Requests reach a local server through the house.server setting, encoded as the backend reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
	private HttpServer server;
	/**
	 * The handler thread writes these, and the test reads them after the call has returned with
	 * the reply.
	 */
	private String method, uri, contentType, body;
	/**
	 * The status and JSON body of every reply; a test changes them before its call.
	 */
	private int status = 200;
	private String reply = "{\"Message\":{\"code\":\"100\",\"detail\":\"ok\"}}";

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which getAddress reports in the property
		// below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			method = ex.getRequestMethod();
			uri = ex.getRequestURI().toString();
			contentType = ex.getRequestHeaders().getFirst("Content-Type");
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			try (InputStream is = ex.getRequestBody()) {
				// Reads until end of stream, one byte at a time, so the whole body, multipart
				// included, is decoded as UTF-8 in one piece.
				for (int b; (b = is.read()) >= 0; ) in.write(b);
			}
			body = in.toString("UTF-8");
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		System.setProperty("house.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		System.clearProperty("house.server");
		server.stop(0);
	}

	private ApiClient api() {
		return new ApiClient(RuntimeEnvironment.getApplication());
	}

	@Test
	public void getSendsEncodedQueryToTheSettingsServer() throws Exception {
		// The null arguments are left out of the query, and the rest are UTF-8 URL-encoded, with a
		// space as + and & as %26, as in content=%E5%A5%BD+%E6%88%BF%26%E5%AD%90.
		JSONObject json = api().submitFeedback(null, "张三", "13812345678", null, "好 房&子", "android", "app", "d1");

		assertEquals("GET", method);
		assertEquals("/house/interface/i-app/4.0.6/zft_feedback.ashx?userName=%E5%BC%A0%E4%B8%89"
				+ "&userPhone=13812345678&content=%E5%A5%BD+%E6%88%BF%26%E5%AD%90"
				+ "&deviceType=android&appName=app&deviceId=d1", uri);
		assertEquals("100", json.getJSONObject("Message").getString("code"));

		// Only the fixed act prefix and the tail are pinned, because the middle of this query is
		// not checked here.
		api().getCustomList("12", "10");
		assertTrue(uri, uri.startsWith("/acre/api.php?act=getCustomList&") && uri.endsWith("&channeltype=1&cityId=12&pagesize=10"));
	}

	@Test
	public void postSendsAFormBody() {
		// login posts its fields as a form body, and the path keeps a trailing ? with no query
		// after it.
		api().login("13812345678", "e14fcd72fc01736928c70c08a0328de5", "d1");

		assertEquals("POST", method);
		assertEquals("/house/interface/i-app/4.0.6/zft_member_login.ashx?", uri);
		assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
		assertEquals("logName=13812345678&passWord=e14fcd72fc01736928c70c08a0328de5&deviceId=d1", body);
	}

	@Test
	public void avatarUploadIsMultipart() throws Exception {
		// A real temporary file, so the uploader can read its bytes and its name into the file
		// part.
		File photo = File.createTempFile("avatar", ".jpg");
		Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));

		JSONObject json = AvatarUploader.uploadAvatar(photo.getPath(), "m7");

		assertEquals("/house/interface/i-app/4.0.6/zft_upload_avatar.ashx", uri);
		assertTrue(contentType.startsWith("multipart/form-data; boundary="));
		// Each part uses CRLF line ends, with a blank line between the part headers and the value.
		assertTrue(body.contains("name=\"memberId\"\r\n\r\nm7\r\n"));
		assertTrue(body.contains("name=\"file\"; filename=\"" + photo.getName() + "\""));
		assertTrue(body.contains("\r\n\r\nJPEGDATA\r\n"));
		assertEquals("ok", json.getJSONObject("Message").getString("detail"));
	}

	@Test
	public void anErrorIsToastedAndCarriesTheWeiboCode() {
		// A 400 reply carrying only an error_code: getCityInfo returns null and toasts "server
		// busy" with the status appended.
		status = 400;
		reply = "{\"error_code\":20019}";

		assertNull(api().getCityInfo("d1"));
		// The toast shows only after the main looper runs, so the looper is idled before the text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("服务器繁忙，请稍后再试(400)", ShadowToast.getTextOfLatestToast());

		try {
			// Although the URL names a Weibo host, the request arrives at the local server under
			// the same path, and the reply's error_code travels in the thrown SystemException.
			new HttpClient(null).post("https://api.weibo.com/2/statuses/update.json", new PostParameter[0]);
		} catch (SystemException e) {
			assertEquals(20019, e.getErrorCode());
			assertEquals("/2/statuses/update.json", uri);
			return;
		}
		// Reached only if post returned normally instead of throwing.
		throw new AssertionError("no SystemException");
	}
}
