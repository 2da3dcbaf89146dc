// Stand-in for the app's server: an in-memory HTTP server answering the app's Retrofit gateways on 127.0.0.1.
package za.co.immedia.alchemy.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Start with {@link #start(int, Path)} (port 0 picks a free port, see {@link #port()}),
 * end with {@link #stop()}. {@link #reset()} forgets users, codes, tokens, devices and images
 * and reloads the data files. Endpoints are declared in {@link Api}.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    /** Accepted OAuth client (Basic auth on /connect/token). */
    public static final String CLIENT_ID = "alchemy-app";
    public static final String CLIENT_SECRET = "standin-secret";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    final Content content;
    final Accounts accounts = new Accounts();
    final Sockets sockets;
    final Chats chats = new Chats(this);

    private StandInServer(int port, Path dataDir) throws IOException {
        this.content = new Content(dataDir);
        Api.register(router, this);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        sockets = new Sockets(port == 0 ? 0 : port + 1, accounts, content, baseUrl());
        sockets.start();
        chats.reset();
        System.out.println("[standin] listening on " + baseUrl() + " data " + dataDir.toAbsolutePath().normalize());
    }

    public static StandInServer start(int port, Path dataDir) {
        try {
            return new StandInServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        executor.shutdownNow();
        System.out.println("[standin] stopped");
    }

    /**
     * Forgets users, codes, tokens, devices, uploaded images and chats, and closes the sockets
     * signed in with them; reloads the data files and reseeds the chats.
     */
    public void reset() {
        dropSockets();
        accounts.reset();
        content.reload();
        chats.reset();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8765 (no trailing slash); also what "{{base}}" in data becomes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- test hooks

    /** The one-time code last "sent by SMS" to this number, or null. Same as GET /standin/code. */
    public String lastCodeFor(String phoneNumber) {
        return accounts.lastCodeFor(phoneNumber);
    }

    /** A copy of data file NAME (e.g. "featured"), or null. Same as GET /standin/data/NAME. */
    public JsonElement getData(String name) {
        return content.getOrNull(name);
    }

    /** Replaces data file NAME in memory until reset(). Same as PUT /standin/data/NAME. */
    public void setData(String name, JsonElement json) {
        content.put(name, json);
    }

    /** As setData, from JSON text or any object Gson can serialise (e.g. a List of app models). */
    public void setData(String name, Object value) {
        content.put(name, value instanceof String ? com.google.gson.JsonParser.parseString((String) value) : GSON.toJsonTree(value));
    }

    /** Removes data file NAME until reset(); its endpoint then answers 404. Same as DELETE /standin/data/NAME. */
    public void removeData(String name) {
        content.remove(name);
    }

    public void setFeatured(List<?> featured) {
        setData("featured", (Object) featured);
    }

    /** Replaces the live streams and sends them to every socket, as the server does on a change. */
    public void setLivestreams(List<?> livestreams) {
        setData("livestreams", (Object) livestreams);
        JsonElement streams = content.getOrNull("livestreams");
        sockets.send("livestream1_9", userId -> streams);
    }

    /** Closes every app's WebSocket, as when the connection to the server is lost. */
    public void dropSockets() {
        sockets.getConnections().forEach(org.java_websocket.WebSocket::close);
    }

    /** Makes every access token issued so far invalid, so the app must refresh. POST /standin/expire-tokens. */
    public void expireAccessTokens() {
        accounts.expireAccessTokens();
    }

    /** Makes every pending one-time code expired. */
    public void expireCodes() {
        accounts.expireCodes();
    }

    /** Lifetime (expires_in) of access tokens issued from now on. */
    public void setAccessTokenLifetimeSeconds(int seconds) {
        accounts.accessTokenLifetimeSeconds = seconds;
    }

    /** The stored user with this phone number as UserResponse JSON, or null. */
    public JsonObject userByPhone(String phoneNumber) {
        Accounts.User u = accounts.userByPhone(phoneNumber);
        return u == null ? null : Api.userJson(u);
    }

    /** Registers a user with this phone number, as the app's registration would. */
    public void addUser(String phoneNumber, String fullName, String email) {
        Accounts.User u = accounts.createUser(phoneNumber);
        u.fullName = fullName;
        u.email = email;
    }

    /** Whether the user with this phone number has a panic alert raised. */
    public boolean panicActive(String phoneNumber) {
        return accounts.userByPhone(phoneNumber).panicActive;
    }

    /** Registered devices (id -> device JSON). */
    public Map<String, JsonObject> devices() {
        return new java.util.HashMap<>(accounts.devices);
    }

    // ---- chat (data/chat-groups.json; see Chats)

    /** User id of the seeded presenter (sender of the seeded messages; trustedSender). */
    public String presenterId() {
        return chats.presenterId;
    }

    /** A message from the presenter, as if typed on another phone: stored, unread for members, sent over the sockets. */
    public JsonObject postAsPresenter(String groupId, String text) {
        return chats.post(presenterId(), groupId, text, null, List.of());
    }

    /** A presenter's message carrying one attachment of this type (IMAGE, VIDEO, AUDIO or FILE) at this address. */
    public JsonObject postAsPresenter(String groupId, String text, String attachmentType, String url) {
        JsonObject a = new JsonObject();
        a.addProperty("id", java.util.UUID.randomUUID().toString());
        a.addProperty("attachmentType", attachmentType);
        a.addProperty("url", url);
        a.addProperty("thumbnail", baseUrl() + "/standin/files/thumb.png");
        return chats.post(presenterId(), groupId, text, null, List.of(a));
    }

    /** A message from the user with this phone number, as if typed on their phone. */
    public JsonObject postAs(String phoneNumber, String groupId, String text) {
        return chats.post(accounts.userByPhone(phoneNumber).id, groupId, text, null, List.of());
    }

    /** The ChatGroup (joined, notificationsEnabled, unreadCount, ...) as the user with this phone number sees it. */
    public JsonObject chatGroup(String phoneNumber, String groupId) {
        return chats.groupJson(accounts.userByPhone(phoneNumber).id, groupId);
    }

    /** The group's messages, newest first (ChatItemResponse as the presenter sees it, plus inReplyToId and reactions). */
    public JsonArray messages(String groupId) {
        return chats.messages(groupId);
    }

    /** BlockedUsers of the user with this phone number. */
    public List<JsonObject> blocked(String phoneNumber) {
        return chats.blockedBy(accounts.userByPhone(phoneNumber).id);
    }

    /** Every content report (ReportedContent plus userId, categoryIds, comment), newest first. */
    public JsonArray reports() {
        return chats.reports();
    }

    // ---------------------------------------------------------------- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Res res;
        try {
            String[] segments = Router.split(rawPath);
            for (int i = 0; i < segments.length; i++) segments[i] = Req.decodePathSegment(segments[i]);
            Req req = new Req(method, rawPath, rawQuery, ex.getRequestHeaders(), Req.readAll(ex.getRequestBody()));
            Router.Match m = router.find(method, segments);
            if (m.route == null) {
                throw m.pathKnown ? HttpError.message(405, "The requested resource does not support http method '" + method + "'.")
                        : HttpError.notFound("No endpoint " + method + " " + rawPath + ".");
            }
            req.params = m.params;
            req.session = accounts.sessionFor(req.bearerToken());
            if (m.route.authorized) {
                if (req.session == null) throw HttpError.unauthorized();
            }
            res = toRes(m.route.handler.handle(req));
        } catch (HttpError e) {
            res = Res.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("message", "Internal error: " + e);
            res = Res.json(500, o);
        }
        send(ex, res);
        System.out.printf("[standin] %s %s%s -> %d (%d ms)%n", method, rawPath, rawQuery == null ? "" : "?" + rawQuery,
                res.status, (System.nanoTime() - t0) / 1_000_000);
    }

    private Res toRes(Object out) {
        if (out == null) return Res.empty(204);
        if (out instanceof Res) return (Res) out;
        JsonElement json = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
        return Res.json(200, json);
    }

    private void send(HttpExchange ex, Res res) throws IOException {
        byte[] body = res.body;
        if (res.contentType != null && res.contentType.startsWith("application/json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        if (res.contentType != null) ex.getResponseHeaders().set("Content-Type", res.contentType);
        boolean noBody = res.status == 204 || res.status == 304 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** java ... StandInServer [port] [dataDir] */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        StandInServer s = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
