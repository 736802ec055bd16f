/*
 * Stand-in for the app's backend server (http://api.example/app/index.php/...), which can't be had here.
 * A small in-memory server: the app's HTTP reaches it through the one proxy setting (qppbox.proxy), and it
 * answers by host and path. Every reply is HTTP 200 with {"errcode":0,"errdesc":"","data":...}; an error is a
 * non-zero errcode with its message in errdesc. Endpoint modules (see register()) keep their records in Store.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    /** One endpoint: returns the reply's data, or throws ApiError for a non-zero errcode. */
    public interface Endpoint {
        Object handle(Req req) throws ApiError;
    }

    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this(1001, message);
        }
    }

    /** A success that also carries a message for errdesc (some screens toast errdesc whatever the outcome). */
    public static class Reply {
        public final String desc;
        public final Object data;

        public Reply(String desc, Object data) {
            this.desc = desc;
            this.data = data;
        }
    }

    /** A request as the endpoints see it: host, path, form fields (url-encoded or multipart) and files. */
    public static class Req {
        public final String host;
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Req(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public String need(String key) throws ApiError {
            String v = form.get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(1002, "缺少参数 " + key);
            }
            return v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final String API_HOST = "api.example";
    public static final String API_PREFIX = "/app/index.php/";

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> hostRoutes = new HashMap<>();
    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port) with every endpoint module registered. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.register();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    /** The value for the app's proxy setting: -Dqppbox.proxy=127.0.0.1:PORT */
    public String proxySetting() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void register() {
        Accounts.register(this);
        Wallet.register(this);
        Dynamics.register(this);
        Boxes.register(this);
        Parcels.register(this);
        Shopping.register(this);
        Orders.register(this);
        Travel.register(this);
    }

    /** Registers an endpoint under its path, as the app writes it (a trailing slash is optional). */
    public void on(String path, Endpoint endpoint) {
        routes.put(trim(path), endpoint);
    }

    /** Registers a handler for every path on another host (e.g. a shop's product pages). */
    public void onHost(String host, Endpoint endpoint) {
        hostRoutes.put(host, endpoint);
    }

    private static String trim(String path) {
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        // One request a connection: a kept-alive connection the server later drops would make the app's
        // client wait out its retry pause.
        ex.getResponseHeaders().set("Connection", "close");
        Object reply;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getRawPath();
            Req req = new Req(host, path);
            parseQuery(uri.getRawQuery(), req.form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.form);
            }
            Endpoint other = hostRoutes.get(host);
            if (other != null && !API_HOST.equals(host)) {
                send(ex, other.handle(req));
                return;
            }
            if (path.startsWith("/app/uploads/")) {
                byte[] file = store.uploads.get(path.substring("/app/uploads/".length()));
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    ex.getResponseBody().write(file);
                }
                ex.close();
                return;
            }
            String key = trim(path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path);
            Endpoint endpoint = routes.get(key);
            if (endpoint == null) {
                throw new ApiError(404, "没有这个接口: " + key);
            }
            synchronized (store) {
                Object data = endpoint.handle(req);
                reply = data instanceof Reply ? envelope(0, ((Reply) data).desc, ((Reply) data).data)
                        : envelope(0, "", data);
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), "");
        } catch (RuntimeException e) {
            reply = envelope(500, String.valueOf(e), "");
        }
        send(ex, reply);
    }

    private static JSONObject envelope(int code, String desc, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errdesc", desc);
        o.put("data", data == null ? "" : data);
        return o;
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        String text = reply instanceof String ? (String) reply
                : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
