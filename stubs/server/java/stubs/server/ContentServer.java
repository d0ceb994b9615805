/*
 * Each HTTP request is answered on a pooled daemon thread. handle logs the path and raw query,
 * then replies 500 if the path matches a failure prefix or routing throws. Otherwise route picks a
 * reply by the first path segment and rejects any ".." segment with 404. Replies are built from
 * files under the data folder, read afresh for each request: set() overrides are merged into JSON
 * files, section feeds are expanded from item files, and item pages are composed as HTML. The push
 * endpoints keep registrations and topic sets per device in concurrent maps, which the test reads
 * through copies.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's content server (settings, feeds, live games, video, VAST, push API), for tests.
 * <p>
 * Data: read on every request from the FILE SYSTEM folder {@code stubs/server/data}, relative to the
 * working directory, which is the project root when Maven runs the tests. Text answers have every
 * {@code {{base}}} replaced by {@link #baseUrl()}, so the URLs in the data point back at this server.
 * Endpoints, data layout and the ids in the data: /work/notes/server.md.
 * <p>
 * Use: {@code ContentServer s = ContentServer.start();} then point the app at it with
 * {@code System.setProperty("wallasports.settings.url", s.baseUrl() + "/settings")}; {@code s.stop()} at the end.
 * Test hooks: {@link #failPath} (answer 500), {@link #requests} (request log), {@link #registrations},
 * {@link #topics} (push API state, kept in memory).
 */
public final class ContentServer {

    private static final Path DATA = Paths.get("stubs/server/data");
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> topics = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> changes = new ConcurrentHashMap<>();

    private record Reply(int status, String type, byte[] body) {}

    private ContentServer() throws IOException {
        if (!Files.isDirectory(DATA)) {
            throw new IOException("data folder not found: " + DATA.toAbsolutePath() + " (run from the project root)");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ContentServer start() throws IOException {
        ContentServer s = new ContentServer();
        s.http.start();
        return s;
    }

    /** e.g. {@code http://127.0.0.1:41234} (no trailing slash). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Requests to this path, or below it ("/items" also fails "/items/3051001"), get HTTP 500 from now on. */
    public void failPath(String path) {
        failing.add(path);
    }

    public void clearFailures() {
        failing.clear();
    }

    /** A variant of the data: from now on the JSON file (e.g. "settings.json") is served with the key set to the value. */
    public void set(String file, String key, Object value) {
        changes.computeIfAbsent(file, k -> new JsonObject()).add(key, new Gson().toJsonTree(value));
    }

    /** Every request so far, in order, as path plus "?query" when there is one (e.g. "/count?itemId=3051001&..."). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Push API: the last register body per deviceId. */
    public Map<String, JsonObject> registrations() {
        return new HashMap<>(registrations);
    }

    /** Push API: topics the device is subscribed to (empty if none). */
    public Set<String> topics(String deviceId) {
        Set<String> t = topics.get(deviceId);
        return t == null ? Collections.emptySet() : new TreeSet<>(t);
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Reply reply;
        try {
            reply = isFailing(path) ? text(500, "failure switch: " + path) : route(ex, path, params(query));
        } catch (Exception e) {
            reply = text(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private boolean isFailing(String path) {
        for (String f : failing) {
            if (path.equals(f) || path.startsWith(f.endsWith("/") ? f : f + "/")) return true;
        }
        return false;
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String[] p = path.substring(1).split("/");
        for (String part : p) {
            if (part.equals("..")) return text(404, "bad path");
        }
        int n = p.length;
        switch (p[0]) {
            case "settings": return file("settings.json", JSON);
            case "ads_settings": return file("ads_settings.json", JSON);
            case "verticals": return file("verticals.json", JSON);
            case "flashes": return file("flashes.json", JSON);
            case "broadcasts": return file("broadcasts.json", JSON);
            case "sections": return n == 2 ? section(p[1]) : null404();
            case "items":
                if (n == 2) return miniItem(p[1]);
                if (n == 3 && p[2].equals("tags")) return itemTags(p[1]);
                return null404();
            case "article": return n == 3 ? article(p[1], p[2], q.get("type")) : null404();
            case "writer": return html("דף כותב", "<p>כל הכתבות של הכותב</p>");
            case "page": return n == 2 ? html(p[1], "<p>" + p[1] + "</p>") : null404();
            case "img": return file("media/image.png", "image/png");
            case "media": return n == 2 ? file("media/" + p[1], "video/mp4") : null404();
            case "livegames": return liveGames(q.get("gameId"));
            case "games": return n == 3 && p[2].equals("header") ? gameFile(p[1], "header") : null404();
            case "leagues":
                if (n == 5 && p[2].equals("games")) return gameFile(p[3], p[4]);
                if (n == 3 && p[2].equals("table")) return file("leagues/" + p[1] + ".json", JSON);
                if (n == 3 && p[2].equals("lastgames")) return teams(q.get("team1"), q.get("team2"));
                return null404();
            case "teams": return teams(q.get("team1"), q.get("team2"));
            case "mundial": return n == 2 ? file("mundial/" + p[1] + ".json", JSON) : null404();
            case "video":
                if (n == 2) return file("video/" + p[1] + ".json", JSON);
                if (n == 4 && p[2].equals("live")) return file("video/live/" + p[3] + ".json", JSON);
                return null404();
            case "vast": return n == 2 ? file("vast/" + p[1] + ".xml", "application/xml; charset=utf-8") : null404();
            case "apps": return file("apps.xml", "application/xml; charset=utf-8");
            case "subtitles": return n == 2 ? file("subtitles/" + p[1], "text/plain; charset=utf-8") : null404();
            case "count":
            case "track": return text(200, "");
            case "push": return n == 2 && ex.getRequestMethod().equals("POST") ? push(p[1], body(ex)) : null404();
            default: return null404();
        }
    }

    // ---- feeds ----------------------------------------------------------------------------------

    /** Section feed; string entries in "items" and "more[].items" are item ids, replaced by data/items/<id>.json. */
    private Reply section(String id) throws IOException {
        JsonObject s = json("sections/" + id + ".json");
        if (s == null) return null404();
        expand(s.getAsJsonArray("items"));
        if (s.has("more")) {
            for (JsonElement m : s.getAsJsonArray("more")) expand(m.getAsJsonObject().getAsJsonArray("items"));
        }
        return json(s);
    }

    private void expand(JsonArray items) throws IOException {
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            JsonElement e = items.get(i);
            if (e.isJsonPrimitive()) {
                JsonObject item = json("items/" + e.getAsString() + ".json");
                if (item == null) throw new IOException("section names a missing item: " + e.getAsString());
                items.set(i, item);
            }
        }
    }

    private Reply miniItem(String id) throws IOException {
        JsonObject item = json("items/" + id + ".json");
        if (item == null) return null404();
        JsonObject mini = new JsonObject();
        mini.add("title", item.get("title"));
        mini.add("subtitle", item.get("subtitle"));
        mini.add("webURL", item.get("webUrl"));
        mini.add("talkbacksCount", item.get("talkbacksCount"));
        return json(mini);
    }

    private Reply itemTags(String id) throws IOException {
        JsonObject item = json("items/" + id + ".json");
        if (item == null) return null404();
        JsonObject tags = new JsonObject();
        tags.add("tags", item.has("tags") ? item.get("tags") : new JsonArray());
        return json(tags);
    }

    /** Article / blog / quote page (WebView) of an item; a video item links walla://playvideo. */
    private Reply article(String domain, String id, String type) throws IOException {
        JsonObject item = json("items/" + id + ".json");
        if (item == null) return null404();
        StringBuilder b = new StringBuilder();
        b.append("<p class=\"subtitle\">").append(str(item, "subtitle")).append("</p>")
                .append("<p class=\"writer\">").append(str(item, "writerName")).append(" | ").append(str(item, "date")).append("</p>")
                .append("<div class=\"body\" data-type=\"").append(type == null ? "article" : type).append("\" data-domain=\"")
                .append(domain).append("\">").append(str(item, "body")).append("</div>");
        if (item.has("mediaId")) {
            b.append("<a id=\"play\" href=\"walla://playvideo?itemId=").append(id).append("&amp;mediaId=").append(str(item, "mediaId"))
                    .append("&amp;verticalId=").append(str(item, "verticalId")).append("&amp;pathId=").append(str(item, "pathId"))
                    .append("\">").append(str(item, "media_title")).append("</a>");
        }
        return html(str(item, "title"), b.toString());
    }

    /** Main live-games card; with ?gameId= only that game (LiveGamesActivity appends "&gameId="). */
    private Reply liveGames(String gameId) throws IOException {
        JsonObject all = json("livegames.json");
        if (gameId != null) {
            JsonArray only = new JsonArray();
            for (JsonElement g : all.getAsJsonArray("liveGames")) {
                if (gameId.equals(str(g.getAsJsonObject().getAsJsonObject("extraData"), "gameId"))) only.add(g);
            }
            all.add("liveGames", only);
        }
        return json(all);
    }

    /** data/games/<gameId>/<name>.json; id may also be a liveGameId from livegames.json. */
    private Reply gameFile(String id, String name) throws IOException {
        if (!Files.isDirectory(DATA.resolve("games/" + id))) {
            for (JsonElement g : json("livegames.json").getAsJsonArray("liveGames")) {
                JsonObject extra = g.getAsJsonObject().getAsJsonObject("extraData");
                if (id.equals(str(extra, "liveGameId"))) id = str(extra, "gameId");
            }
        }
        return file("games/" + id + "/" + name + ".json", JSON);
    }

    /** {"teams":[team1, team2]} from data/teams/<id>.json (serves both the teams card and last games). */
    private Reply teams(String team1, String team2) throws IOException {
        JsonArray teams = new JsonArray();
        for (String id : new String[]{team1, team2}) {
            JsonObject t = id == null ? null : json("teams/" + id + ".json");
            if (t == null) return null404();
            teams.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("teams", teams);
        return json(o);
    }

    // ---- push API (see /work/notes/push-api.md) ----------------------------------------------------

    private Reply push(String op, String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String device = str(req, "deviceId");
        if (device.isEmpty()) return json(result("error", "deviceId missing"));
        Set<String> t = topics.computeIfAbsent(device, k -> ConcurrentHashMap.newKeySet());
        switch (op) {
            case "register":
                registrations.put(device, req);
                if (req.has("subscribe") && req.get("subscribe").getAsBoolean()) {
                    t.add(str(req, "appId").equals("19") ? "51" : "25");
                }
                break;
            case "subscribe": t.add(str(req, "topic")); break;
            case "unsubscribe": t.remove(str(req, "topic")); break;
            default: return null404();
        }
        return json(result("success", null));
    }

    private static JsonObject result(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    // ---- helpers ------------------------------------------------------------------------------------

    private JsonObject json(String file) throws IOException {
        Path f = DATA.resolve(file);
        if (!Files.isRegularFile(f)) return null;
        JsonObject o = JsonParser.parseString(read(f)).getAsJsonObject();
        // set() variants also reach the answers composed from files (sections, live games).
        if (changes.containsKey(file)) changes.get(file).entrySet().forEach(kv -> o.add(kv.getKey(), kv.getValue()));
        return o;
    }

    private String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("{{base}}", base);
    }

    private Reply file(String file, String type) throws IOException {
        Path f = DATA.resolve(file);
        if (!Files.isRegularFile(f)) return null404();
        if (changes.containsKey(file)) {
            JsonObject o = json(file);
            changes.get(file).entrySet().forEach(kv -> o.add(kv.getKey(), kv.getValue()));
            return json(o);
        }
        boolean text = type.contains("charset");
        return new Reply(200, type, text ? read(f).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(f));
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, JSON, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html dir=\"rtl\" lang=\"he\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply null404() {
        return text(404, "not found");
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> m = new LinkedHashMap<>();
        if (rawQuery == null) return m;
        for (String kv : rawQuery.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // e.g. a bare '%' in a VAST tag parameter
        }
    }
}
