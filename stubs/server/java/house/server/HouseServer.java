// Stand-in for the house API, custom list, Weibo and QQ servers and image hosts: a small HTTP server answering by path.
package house.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one loopback HTTP server whose single root context sends every request through serve. There
 * the query string and either a urlencoded or a multipart body are merged into one parameter map,
 * with body values replacing query values of the same name, and HouseApi answers by path. A null
 * answer becomes a plain-text 404, a runtime failure becomes a 500, and a JSON answer carrying
 * error_code becomes a 400. Other JSON answers are serialized, while Bin replies go out as raw
 * bytes with their own content type. All the imitated services share this one port and the seed
 * data read from the seed.json resource at start.
 */
public class HouseServer {

    /** A reply that is not JSON: bytes with their content type. */
    static final class Bin {
        final String type;
        final byte[] data;

        Bin(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** An uploaded file of a multipart request. */
    static final class Upload {
        final String field, name;
        final byte[] data;

        Upload(String field, String name, byte[] data) {
            this.field = field;
            this.name = name;
            this.data = data;
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final HouseApi api;

    private HouseServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = HouseServer.class.getResourceAsStream("seed.json")) {
            api = new HouseApi(JSON.readTree(in), base);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "house-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static HouseServer start(int port) {
        try {
            return new HouseServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        HouseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Map<String, String> params = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Upload upload = null;
            if (type.startsWith("multipart/form-data")) {
                upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            reply = api.handle(ex.getRequestURI().getPath(), params, upload);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
            status = 500;
        }
        if (reply == null) {
            reply = new Bin("text/plain", (status == 500 ? "server error" : "not found").getBytes(StandardCharsets.UTF_8));
            status = status == 500 ? 500 : 404;
        } else if (reply instanceof JsonNode && ((JsonNode) reply).has("error_code")) {
            status = 400; // Weibo errors come with a non-200 status
        }
        Bin out = reply instanceof Bin ? (Bin) reply
                : new Bin("application/json; charset=utf-8", JSON.writeValueAsBytes(reply));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(status, out.data.length == 0 ? -1 : out.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    /** Puts the text parts into params and returns the (last) file part. */
    private static Upload parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Upload upload = null;
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // skip CRLF after the boundary
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) upload = new Upload(name, file, data);
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
        return upload;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
