/*
 * Stand-in for the app's servers, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1. The app keeps its own hosts; a run reaches this
 * server through the JVM proxy setting (http.proxyHost/http.proxyPort), which start() sets.
 * State lives in memory, seeded from stubs/server/seed.json. Each call is routed on, in this
 * order: the "code" query parameter, the "method" field of a JSON body, the request path, and
 * the request name the app passes (header X-Request-Name). Handlers compute every answer from
 * the request and the state.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** Answers one routed call. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** One call as the server saw it. */
    public static final class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> query = new HashMap<String, String>();
        public String body = "";
        /** The body parsed as a JSON object, or an empty object when it is not one. */
        public JsonObject json = new JsonObject();
        public String name;

        /** A field of the JSON body, else the query parameter of that name, else "". */
        public String param(String key) {
            JsonElement e = json.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String q = query.get(key);
            return q == null ? "" : q;
        }

        public int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** One answer. */
    public static final class Reply {
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";
        public byte[] body;

        /** The app's envelope for a good answer: result "1" with the data. */
        public static Reply ok(Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "1");
            o.addProperty("msg", "");
            o.add("data", GSON.toJsonTree(data));
            return json(o);
        }

        /** The app's envelope for a refused call: result "0" with the message. */
        public static Reply fail(String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "0");
            o.addProperty("msg", msg);
            return json(o);
        }

        public static Reply json(Object o) {
            Reply r = new Reply();
            r.body = (o instanceof String ? (String) o : GSON.toJson(o)).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        public static Reply bytes(String contentType, byte[] data) {
            Reply r = new Reply();
            r.contentType = contentType;
            r.body = data;
            return r;
        }

        public static Reply notFound() {
            Reply r = json("{\"result\":\"0\",\"msg\":\"not found\"}");
            r.status = 404;
            return r;
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<String, Handler>();
    private static StubServer instance;

    private final HttpServer http;
    /** The in-memory state, seeded from seed.json; handlers read and change it. */
    public final JsonObject db;

    private StubServer(HttpServer http, JsonObject db) {
        this.http = http;
        this.db = db;
    }

    /**
     * Routes a key to a handler: "code:59945", "method:login", "path:/api/v1/article.json",
     * "path:/img/*" (any path in that folder) or "name:user_info".
     */
    public static void route(String key, Handler handler) {
        ROUTES.put(key, handler);
    }

    /** The running server, started on first use with the seed data; sets the JVM proxy to it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            File seed = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
            JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            instance = new StubServer(http, db);
            http.createContext("/", instance::serve);
            http.start();
            AppHandlers.register();
            FeedHandlers.register();
            AccountHandlers.register();
            MeHandlers.register();
            ShareHandlers.register();
            ProductHandlers.register();
            WealthHandlers.register();
            ContentHandlers.register();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    /** The user named by the call's uid whose ukey matches, or null. */
    public static JsonObject user(Request r) {
        for (JsonElement e : instance.db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("uid").getAsString().equals(r.param("uid")) && u.get("ukey").getAsString().equals(r.param("ukey"))) {
                return u;
            }
        }
        return null;
    }

    /** The uid for a new user: one above every uid in the state, the seeded rows' included. */
    public static synchronized int nextUid() {
        int uid = 0;
        for (JsonElement table : instance.db.asMap().values()) {
            if (table.isJsonArray()) {
                for (JsonElement e : table.getAsJsonArray()) {
                    if (e.isJsonObject() && e.getAsJsonObject().has("uid")) {
                        uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
                    }
                }
            }
        }
        return uid + 1;
    }

    /** Page `page` (from 1) of the rows, `pagesize` (10 when unset) to a page. */
    public static JsonArray page(Request r, List<? extends JsonElement> rows) {
        int size = Math.max(1, r.intParam("pagesize", 10));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    public static StubServer get() {
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(read(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(String.valueOf(e));
            reply.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.path = ex.getRequestURI().getPath();
        r.name = ex.getRequestHeaders().getFirst("X-Request-Name");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(r.body);
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: handlers read the query instead
        }
        return r;
    }

    private static Reply dispatch(Request r) throws Exception {
        String method = r.json.has("method") ? r.json.get("method").getAsString() : "";
        // "path:/img/*" answers every path in /img/
        String dir = "path:" + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "*";
        String[] keys = {"code:" + r.query.get("code"), "method:" + method, "path:" + r.path, dir, "name:" + r.name};
        for (String key : keys) {
            Handler h = ROUTES.get(key);
            if (h != null) {
                return h.handle(r);
            }
        }
        return Reply.notFound();
    }
}
