/*
 * Stand-in for the shop's servers (API, pictures, uploads and pages): a small working
 * replacement on the JDK's HTTP server, with its state in memory, seeded from seed.json beside
 * this file. Each area of the API registers its paths from its own class (XxxApi.register).
 * Start it with `main [port]`, or in-process with ShopServer.start(0).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** One request: its query parameters and its body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;

        Request(String path, Map<String, String> params, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers a JSON request. */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /** Answers with raw bytes (pictures, pages, files); null means not found. */
    public interface RawHandler {
        Reply handle(Request request) throws Exception;
    }

    public static class Reply {
        final String type;
        final byte[] body;

        public Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    // In reverse order, so a path under two prefixes is answered by the longer one.
    private final Map<String, RawHandler> prefixes = new ConcurrentSkipListMap<>(Comparator.reverseOrder());
    /** Files uploaded, by the path they are served under. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Paths answered with an HTTP error status (500) until the next reset. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private JsonObject state;

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        reset();
        PromoApi.register(this);
        WalletApi.register(this);
        MyOrderApi.register(this);
        CartOrderApi.register(this);
        GoodsApi.register(this);
        UserApi.register(this);
        ProfileApi.register(this);
        HomeApi.register(this);
        prefix("/smallMouthManage/", this::picture);
        prefix("/shopManage/upload/", this::picture);
        prefix("/manage/", this::picture);
        prefix("/files/", this::picture);
        prefix("/smallMouth/basic/about.page", this::page);
        route("/shopManage/interfaceFileUpload.htm", this::upload);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer shop = new ShopServer(port);
        shop.server.start();
        return shop;
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
        System.out.println("shop server stand-in on http://127.0.0.1:" + shop.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        state = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        failing.clear();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** An API path, under /shop/. */
    public void api(String path, Handler handler) {
        route("/shop/" + path, handler);
    }

    public void prefix(String path, RawHandler handler) {
        prefixes.put(path, handler);
    }

    // ---- state ----

    /** A table of the state, made empty on first use. */
    public synchronized JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    public synchronized JsonObject settings() {
        return state.getAsJsonObject("settings");
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), field, value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row's field equals the value, compared as text ("1" and 1 are the same). */
    public static boolean matches(JsonObject row, String field, Object value) {
        JsonElement cell = row.get(field);
        return value != null && cell != null && !cell.isJsonNull() && cell.getAsString().equals(String.valueOf(value));
    }

    /** The time now, as the shop writes its times. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds the row with a new "id" one past the largest in the table. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement each : table(table)) {
            JsonElement id = each.getAsJsonObject().get("id");
            if (id != null) {
                max = Math.max(max, id.getAsInt());
            }
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    // ---- replies ----

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        return reply;
    }

    public static JsonObject ok(String key, Object value) {
        JsonObject reply = ok();
        reply.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return reply;
    }

    public static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** Rows page by page (page counted from 1), size rows a page. */
    public static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            // Passwords are taken from a form body alone, never from the address.
            if (params.keySet().stream().anyMatch(key -> key.toLowerCase().contains("password") || key.endsWith("Pwd"))) {
                send(exchange, 400, "text/plain", "password in the address".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(path, params,
                    readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
            if (String.valueOf(request.contentType).startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(request.body, StandardCharsets.ISO_8859_1)));
            }
            Reply reply = null;
            Handler handler = routes.get(path);
            if (failing.contains(path)) {
                send(exchange, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (handler != null) {
                JsonObject json;
                synchronized (this) {
                    json = handler.handle(request);
                }
                reply = new Reply("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                for (Map.Entry<String, RawHandler> entry : prefixes.entrySet()) {
                    if (path.startsWith(entry.getKey())) {
                        reply = entry.getValue().handle(request);
                        break;
                    }
                }
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, reply.type, reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- files, pictures and pages ----

    /** Keeps every file part of a multipart upload and answers the paths they are served under,
     * joined by commas. */
    private JsonObject upload(Request request) {
        byte[] body = request.body;
        byte[] boundary = ("\r\n--" + request.contentType.replaceAll(".*boundary=", "")).getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder urls = new StringBuilder();
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int end = indexOf(body, boundary, start);
        while (start >= 4 && end >= 0) {
            byte[] file = new byte[end - start];
            System.arraycopy(body, start, file, 0, file.length);
            String url = "upload/images/" + System.nanoTime() + ".png";
            files.put(url, file);
            urls.append(urls.length() == 0 ? "" : ",").append(url);
            start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), end + boundary.length) + 4;
            end = indexOf(body, boundary, start);
        }
        if (urls.length() == 0) {
            return fail("没有文件");
        }
        return ok("url", urls.toString());
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file, or else a square of one colour chosen by the picture's name. */
    private Reply picture(Request request) {
        String name = request.path.replaceFirst("^/[^/]+/", "");
        byte[] file = files.get(name);
        return new Reply("image/png", file != null ? file : solidPng(0xFF000000 | (name.hashCode() & 0x7F7F7F) + 0x404040));
    }

    private Reply page(Request request) {
        JsonObject pages = state.getAsJsonObject("pages");
        JsonElement text = pages.get(String.valueOf(request.param("type")));
        if (text == null) {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + text.getAsString() + "</body></html>";
        return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] solidPng(int argb) {
        int size = 64;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (size * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (argb >> 16);
                raw[at + 1] = (byte) (argb >> 8);
                raw[at + 2] = (byte) argb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
