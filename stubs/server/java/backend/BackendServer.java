// Stands in for the app's backend: an in-memory HTTP server (JDK HttpServer + Gson) seeded from /seed.json.
// Answers {"code","msg","data"} with HTTP 200; also the Qiniu-style form upload at POST / and files at GET /media/<key>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static BackendServer running;

    final Store store;
    final int port;
    private final HttpServer http;
    private final Object shared;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        Object handle(Req r);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Route {
        String method;
        String[] parts;
        boolean auth;
        Handler h;
    }

    static class Req {
        String method, path, base;
        Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        List<String> args = new ArrayList<>();
        Store.Customer me;
        String token, msg = "ok";

        String p(String k) {
            List<String> v = form.containsKey(k) ? form.get(k) : query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String s(String k) {
            String v = p(k);
            return v == null ? "" : v.trim();
        }

        List<String> all(String k) {
            List<String> v = form.get(k);
            return v == null ? new ArrayList<String>() : v;
        }

        int i(String k, int def) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + k);
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int arg(int n) {
            return Integer.parseInt(args.get(n));
        }

        Store.Customer user() {
            if (me == null) throw new ApiError(401, "请先登录");
            return me;
        }
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        shared = null;
        store = new Store("http://127.0.0.1:" + port + "/media/");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        AccountApi.register(this);
        StudyApi.register(this);
        SocialApi.register(this);
        WalletApi.register(this);
        http.start();
    }

    private BackendServer(Object shared, int port) {
        this.port = port;
        this.shared = shared;
        store = null;
        http = null;
    }

    // Robolectric loads this class once per sandbox (test configuration): every copy uses the system class loader's server.
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            try {
                running = BackendServer.class.getClassLoader() == system ? new BackendServer(port) : new BackendServer(
                        system.loadClass(BackendServer.class.getName()).getMethod("start", int.class).invoke(null, port), port);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("cannot listen on port " + port, e);
            }
        }
        return running;
    }

    private Object onShared(String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : shared.getClass().getMethods()) if (m.getName().equals(method)) return m.invoke(shared, args);
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (shared != null) {
            onShared("stop");
        } else {
            http.stop(0);
            pool.shutdownNow();
        }
        synchronized (BackendServer.class) {
            if (running == this) running = null;
        }
    }

    public String lastSmsCode(String account) {
        if (shared != null) return (String) onShared("lastSmsCode", account);
        synchronized (store) {
            return store.lastSms.get(account);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8900;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
    }

    void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = trim(path).split("/");
        r.auth = auth;
        r.h = h;
        routes.add(r);
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.base = "http://127.0.0.1:" + port + r.path;
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.form);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Token ")) r.token = auth.substring(6).trim();
            if (r.path.startsWith("/media/") && r.method.equals("GET")) {
                media(ex, URLDecoder.decode(r.path.substring(7), "UTF-8"));
            } else if (r.path.equals("/") && r.method.equals("POST")) {
                upload(ex, r);
            } else {
                api(ex, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        String[] parts = trim(r.path).split("/");
        Route best = null;
        List<String> bestArgs = null;
        int bestParams = Integer.MAX_VALUE;
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != parts.length) continue;
            List<String> a = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) {
                    ok = parts[i].matches("\\d+");
                    a.add(parts[i]);
                } else {
                    ok = rt.parts[i].equals(parts[i]);
                }
            }
            if (ok && a.size() < bestParams) {
                best = rt;
                bestArgs = a;
                bestParams = a.size();
            }
        }
        JsonObject env = new JsonObject();
        Object data = null;
        int code = 0;
        synchronized (store) {
            r.me = r.token == null ? null : store.byToken(r.token);
            try {
                if (best == null) throw new ApiError(404, "接口不存在");
                r.args = bestArgs;
                if (best.auth) r.user();
                if (r.me != null) r.me.last_request_at = Store.now();
                data = best.h.handle(r);
            } catch (ApiError e) {
                code = e.code;
                r.msg = e.getMessage();
                data = null;
            }
            if (best != null && best.parts[best.parts.length - 1].equals("logout")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            env.addProperty("code", code);
            env.addProperty("msg", r.msg);
            env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, Req r) throws IOException {
        String key;
        byte[] file = r.files.get("file");
        synchronized (store) {
            // Each upload token is removed on its first use, so it can serve only one upload; a
            // real Qiniu upload token can be used for any number of uploads until its deadline.
            String expected = store.uploadTokens.remove(r.s("token"));
            key = r.p("key") == null ? expected : r.s("key");
            if (expected == null || !expected.equals(key) || file == null) {
                send(ex, 401, "application/json; charset=utf-8", "{\"error\":\"invalid upload token or file\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            store.files.put(key, file);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", Store.etag(file));
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(key);
        }
        if (data == null && key.matches("[\\w.-]+")) {
            InputStream in = BackendServer.class.getResourceAsStream("/media/" + key);
            if (in != null) data = readAll(in);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String k = key.toLowerCase();
        send(ex, 200, k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif"
                : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, content);
                else r.form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static JsonObject page(Req r, List<? extends JsonElement> items, int size) {
        int p = r.page(), from = Math.min(items.size(), (p - 1) * size), to = Math.min(items.size(), from + size);
        JsonObject o = new JsonObject();
        JsonArray res = new JsonArray();
        for (JsonElement e : items.subList(from, to)) res.add(e);
        o.addProperty("count", items.size());
        o.add("next", to < items.size() ? new com.google.gson.JsonPrimitive(link(r, p + 1)) : JsonNull.INSTANCE);
        o.add("previous", p > 1 ? new com.google.gson.JsonPrimitive(link(r, p - 1)) : JsonNull.INSTANCE);
        o.add("results", res);
        return o;
    }

    private static String link(Req r, int page) {
        Map<String, String> q = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) q.put(e.getKey(), e.getValue().get(0));
        q.put("page", String.valueOf(page));
        StringBuilder sb = new StringBuilder(r.base);
        char sep = '?';
        for (Map.Entry<String, String> e : q.entrySet()) {
            try {
                sb.append(sep).append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
            sep = '&';
        }
        return sb.toString();
    }
}
