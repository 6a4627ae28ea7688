/*
 * Stand-in for the event platform's API server, which cannot be had: a small in-process HTTP
 * server on loopback, seeded from seed.json, that keeps its state while it runs. Each part of the
 * API registers its routes in its own class (EventApi, ...).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public interface Route {
        Reply handle(Request request);
    }

    public static class Reply {
        final int code;
        final JsonElement body;

        public Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    public static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** A query, form or multipart field, or a header of that name. */
        public String get(String name) {
            return params.containsKey(name) ? params.get(name) : headers.get(name.toLowerCase());
        }
    }

    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public ApiServer() {
        InputStream seed = ApiServer.class.getResourceAsStream("seed.json");
        db = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        EventApi.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        VovApi.register(this);
        BoardApi.register(this);
        JoinApi.register(this);
        TimelineApi.register(this);
        StampApi.register(this);
        SurveyApi.register(this);
        LuckyDrawApi.register(this);
        QrCodeApi.register(this);
        ContentApi.register(this);
        GmapApi.register(this);
        SideMenuApi.register(this);
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Serves on the host and port of the app's base URL setting. */
    public ApiServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        final String prefix = uri.getPath();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring(prefix.length());
                Route route = routes.get(exchange.getRequestMethod() + " " + path);
                Reply reply;
                synchronized (ApiServer.this) {
                    reply = route == null ? new Reply(404, null) : route.handle(parse(exchange));
                }
                byte[] out = reply.body == null ? new byte[0] : new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
                OutputStream body = exchange.getResponseBody();
                body.write(out);
                body.close();
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        decode(exchange.getRequestURI().getRawQuery(), request.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(buffer.toByteArray(), StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(buffer.toByteArray(), type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static void decode(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"[^\"]*\")?");
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(part);
            if (split < 0 || !matcher.find() || matcher.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (matcher.group(2) != null) {
                request.files.put(matcher.group(1), value);
            } else {
                request.params.put(matcher.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    // State helpers shared by the API parts.

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** An uploaded image, kept as a data URL that the app's image loader reads. */
    public static String dataUrl(byte[] image) {
        return "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(image);
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** The account or guest that a token names, or null; null too when it lacks one of the keys. */
    public JsonObject session(Request request, String... keys) {
        String token = request.get("token");
        JsonObject session = token == null ? null : find("sessions", "token", token);
        for (String key : keys) {
            if (session != null && !session.has(key)) {
                return null;
            }
        }
        return session;
    }

    /** Adds accountName, accountEmail and accountProfileImg of the account, when it is known. */
    public JsonObject author(JsonObject into, JsonElement accountId) {
        JsonObject account = accountId == null ? null : find("accounts", "_id", accountId.getAsString());
        if (account != null) {
            into.add("accountName", account.get("name"));
            into.add("accountEmail", account.get("email"));
            into.add("accountProfileImg", account.get("profileImg"));
        }
        return into;
    }

    /** accountName and accountProfileImg of each account, as the like lists show them. */
    public JsonArray likers(JsonArray accountIds) {
        JsonArray users = new JsonArray();
        for (JsonElement accountId : accountIds) {
            JsonObject user = author(new JsonObject(), accountId);
            user.remove("accountEmail");
            users.add(user);
        }
        return users;
    }

    /** Whether the session's account blocked the account (table "blocks": accountId blocked blockedId). */
    public boolean blocked(JsonObject session, JsonElement accountId) {
        for (JsonElement row : table("blocks")) {
            JsonObject block = row.getAsJsonObject();
            if (block.get("accountId").equals(session.get("accountId")) && block.get("blockedId").equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** A new comment of the session's account. */
    public static JsonObject comment(JsonObject session, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("_id", newId());
        comment.add("accountId", session.get("accountId"));
        comment.addProperty("content", content);
        comment.addProperty("createDt", now());
        return comment;
    }

    /** Removes the comment of that id: 404 when there is none, 403 when it is not the session's. */
    public static Reply removeComment(JsonArray comments, JsonObject session, String commentId) {
        for (JsonElement row : comments) {
            JsonObject comment = row.getAsJsonObject();
            if (comment.get("_id").getAsString().equals(commentId)) {
                if (session == null || !comment.get("accountId").equals(session.get("accountId"))) {
                    return status(403);
                }
                comments.remove(row);
                return ok(new JsonObject());
            }
        }
        return status(404);
    }

    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** The body {"result": result}. */
    public static Reply result(JsonElement result) {
        JsonObject body = new JsonObject();
        body.add("result", result);
        return ok(body);
    }

    public static Reply status(int code) {
        return new Reply(code, null);
    }

    /** Serves on the app's base URL setting, read from its settings file. */
    public static ApiServer startFromSettings(String settingsFile) throws IOException {
        String settings = new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"api_base_url\"[^>]*>([^<]+)<").matcher(settings);
        url.find();
        return new ApiServer().start(url.group(1));
    }

    /** Runs on its own: java apiserver.ApiServer [path of res/values/settings.xml]. */
    public static void main(String[] args) throws IOException {
        startFromSettings(args.length > 0 ? args[0] : "src/main/res/values/settings.xml");
        System.out.println("API stand-in serving");
    }
}
