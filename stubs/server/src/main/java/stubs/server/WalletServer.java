// Stands in for the merchant-wallet REST server (MerchantWalletApi) and the other servers the app calls:
// S3 uploads, the notification-preferences API, Google's distance-matrix and geocoding, Stripe's tokens,
// the web payment gateways and LinkedIn. Serves them all on 127.0.0.1 over its own state.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server. {@code start(port, dataDir)} serves in-process (port 0 picks a free port);
 * {@code main} serves from the command line: {@code --port 8088 --data target/server-data}.
 */
public final class WalletServer {
    enum Auth { NONE, BASIC, BEARER }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** An error reply: the app reads {@code message} and {@code error.user.message}. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject data;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    /** A reply that is not the usual JSON (files, pages, form posts). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Raw header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    private record Route(String method, String[] segs, Auth auth, Handler handler) { }

    final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> lastOtp = new LinkedHashMap<>();
    private final OtherServers others;

    private WalletServer(int port, Path dataDir) throws IOException {
        state = State.open(dataDir);
        // Binds only to the loopback address and serves plain HTTP for every imitated service,
        // unlike Stripe, Google's geocoding and distance-matrix APIs, S3 and LinkedIn, which are
        // reached over HTTPS at their own public hosts.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new AuthApi(this).register();
        new CardApi(this).register();
        new ShopApi(this).register();
        new EngageApi(this).register();
        others = new OtherServers(this);
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port) with its state in dataDir. */
    public static WalletServer start(int port, Path dataDir) throws IOException {
        WalletServer s = new WalletServer(port, dataDir);
        s.http.start();
        log("serving on " + s.baseUrl() + " (state in " + dataDir.toAbsolutePath() + ")");
        log("app settings: getBaseUrlProduction=" + s.baseUrl() + "  getNotifPreferencesBaseProduction="
                + s.notificationPrefBase() + "  a=" + s.basicCredential());
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL (NativeHandler.getBaseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The notification-preferences API's base (NativeHandler.getNotifPreferencesBase). */
    public String notificationPrefBase() {
        return baseUrl() + "notification-preferences/";
    }

    /** The S3 endpoint (path-style: /{bucket}/{key}). */
    public String s3Endpoint() {
        // Puts S3 objects under an extra s3/ prefix on this one host, unlike Amazon S3's
        // path-style addressing, which starts the path with the bucket name on an S3 host.
        return baseUrl() + "s3/";
    }

    /** The Basic credential the app must send on its basic calls (NativeHandler.a), from the seed's client. */
    public String basicCredential() {
        JsonObject c = state.root.getAsJsonObject("client");
        String pair = State.str(c, "id") + ":" + State.str(c, "secret");
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    /** The last OTP issued to a phone (country code + number, digits) or an e-mail, as shown on the console. */
    public synchronized String lastOtp(String contact) {
        return lastOtp.get(AuthApi.contactKey(contact, null));
    }

    /** A copy of the state (members, cards, orders, transactions, ...). */
    public synchronized JsonObject snapshot() {
        return state.root.deepCopy();
    }

    synchronized void otpIssued(String key, String code) {
        lastOtp.put(key, code);
    }

    static void log(String s) {
        System.out.println("[stand-in] " + s);
        System.out.flush();
    }

    // ---- routing ----

    void route(String method, String path, Auth auth, Handler h) {
        routes.add(new Route(method, path.split("/"), auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            status = f.status;
            out = error(f.getMessage(), f.data);
        } catch (Exception e) {
            status = 500;
            out = error("Internal error: " + e, null);
            e.printStackTrace();
        }
        if (out instanceof Raw raw) {
            raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            reply(ex, raw.status, raw.type, raw.body);
        } else {
            String body = out == null ? "{}" : State.GSON.toJson((JsonElement) State.json(out));
            reply(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject error(String message, JsonObject data) {
        return State.obj("success", false, "message", message,
                "error", State.obj("user", State.obj("message", message), "system", State.obj("message", message),
                        "data", data));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        List<String> segs = new ArrayList<>();
        for (String s : rawPath.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        byte[] body = ex.getRequestBody().readAllBytes();
        Call c = new Call(this, ex, method, segs, query(ex.getRequestURI().getRawQuery()), body);

        if (segs.size() >= 2 && segs.get(1).equals("merchant_wallets")) {
            Route best = null;
            int bestScore = -1;
            boolean pathKnown = false;
            for (Route r : routes) {
                int score = match(r.segs, segs);
                if (score < 0) continue;
                pathKnown = true;
                if (r.method.equals(method) && score > bestScore) {
                    best = r;
                    bestScore = score;
                }
            }
            if (best == null) throw new Fail(pathKnown ? 405 : 404, "No such endpoint: " + method + " " + rawPath);
            for (int i = 0; i < best.segs.length; i++) {
                String s = best.segs[i];
                if (s.startsWith("{")) c.vars.put(s.substring(1, s.length() - 1), segs.get(i));
            }
            authorize(c, best.auth);
            synchronized (this) {
                // a refused call may change the state too (a wrong PIN counts, the third locks): saved either way
                try {
                    return best.handler.handle(c);
                } finally {
                    if (!method.equals("GET")) state.save();
                }
            }
        }
        synchronized (this) {
            try {
                return others.handle(c);
            } finally {
                if (!method.equals("GET") && !method.equals("HEAD")) state.save();
            }
        }
    }

    /** -1 if no match, else the number of literal segments matched (literals win over {vars}). */
    private static int match(String[] pattern, List<String> segs) {
        if (pattern.length != segs.size()) return -1;
        int score = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) continue;
            if (!pattern[i].equals(segs.get(i))) return -1;
            score++;
        }
        return score;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    // ---- credentials ----

    private void authorize(Call c, Auth auth) {
        if (auth == Auth.NONE) return;
        String h = c.header("Authorization");
        if (auth == Auth.BASIC) {
            String want = basicCredential().substring(6);
            if (h == null || !h.trim().replaceFirst("(?i)^Basic\\s+", "").equals(want)) {
                throw new Fail(401, "Unauthorized: wrong Basic credential");
            }
            return;
        }
        if (h == null || h.isBlank()) throw new Fail(401, "Unauthorized: no token");
        String token = h.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String memberId = verifyJwt(token);
        JsonObject m = state.byId("members", memberId);
        if (m == null || State.bool(m, "deleted")) throw new Fail(401, "Unauthorized: unknown member");
        c.member = m;
    }

    /** An HS256 JWT for the member, valid for expiresIn seconds. */
    String issueJwt(String memberId, long expiresIn) {
        long now = Instant.now().getEpochSecond();
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64(State.GSON.toJson(State.obj("sub", memberId, "iat", now, "exp", now + expiresIn,
                "jti", State.randomHex(8))).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64(hmac(header + "." + payload));
    }

    private String verifyJwt(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3 || !java.security.MessageDigest.isEqual(
                b64(hmac(p[0] + "." + p[1])).getBytes(StandardCharsets.UTF_8), p[2].getBytes(StandardCharsets.UTF_8))) {
            throw new Fail(401, "Unauthorized: bad token");
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() < Instant.now().getEpochSecond()) throw new Fail(401, "Unauthorized: token expired");
        return claims.get("sub").getAsString();
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(State.str(state.root, "jwtSecret")), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- command line ----

    public static void main(String[] args) throws IOException {
        int port = 8088;
        Path data = Path.of("target/server-data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        WalletServer s = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
