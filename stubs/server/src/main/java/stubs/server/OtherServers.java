// Stands in for the other servers the app calls: S3 (uploads), the notification-preferences API, Google's
// distance-matrix and geocoding, Stripe's token call, the web payment gateways (they answer unpaid), LinkedIn's
// sign-in and share API (at /linkedin/, where the device routes its hosts), and the share links the wallet server
// hands out (ambassador, lead and referral pages).
package stubs.server;

import static stubs.server.State.arrOf;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.objOf;
import static stubs.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OtherServers extends Api {
    OtherServers(WalletServer s) {
        super(s);
    }

    @Override
    void register() {
    }

    Object handle(Call c) throws IOException {
        List<String> p = c.segs;
        String first = p.isEmpty() ? "" : p.get(0);
        String path = String.join("/", p);
        if (first.equals("linkedin")) return linkedin(c, String.join("/", p.subList(1, p.size())));
        switch (first) {
            case "notification-preferences":
                return notificationPrefs(c);
            case "maps":
                return path.startsWith("maps/api/distancematrix") ? distanceMatrix(c) : geocode(c);
            case "pay":
                return payPage(c, p.size() > 1 ? p.get(1) : "");
            case "a":
                return ambassadorLink(c);
            case "l":
                return leadLink(c);
            case "o":
                return orderHistory(c);
            case "r":
                return page("Join " + str(merchant(), "brand"), "<p>Your friend's referral code is <b>" + esc(p.size() > 1 ? p.get(1) : "")
                        + "</b>. Add it in the app under <i>Add card</i>.</p>");
            default:
                break;
        }
        if (path.equals("v1/tokens")) return stripeToken(c);
        return s3(c, first.equals("s3") ? p.subList(1, p.size()) : p);
    }

    // ---- S3 ----

    private Object s3(Call c, List<String> p) throws IOException {
        if (p.size() < 2) throw fail(404, "No such bucket or key");
        // Any bucket name is taken and its folder is made on the first PUT, unlike S3, which
        // answers NoSuchBucket for a bucket that was never created.
        Path f = st.dataDir().resolve("s3").resolve(p.get(0)).resolve(String.join("/", p.subList(1, p.size()))).normalize();
        if (!f.startsWith(st.dataDir().resolve("s3"))) throw fail(400, "Bad key");
        Path type = f.resolveSibling(f.getFileName() + ".content-type");
        // No SigV4 signature or credential is checked, so any request is served, whereas S3
        // rejects a missing or wrong signature with 403.
        switch (c.method) {
            case "PUT" -> {
                byte[] data = unchunk(c);
                Files.createDirectories(f.getParent());
                Files.write(f, data);
                String ct = c.header("Content-Type");
                Files.writeString(type, ct == null ? "application/octet-stream" : ct);
                WalletServer.log("S3 stored " + p.get(0) + "/" + String.join("/", p.subList(1, p.size())) + " (" + data.length + " bytes)");
                return new WalletServer.Raw(200, "application/xml", new byte[0]).header("ETag", "\"" + md5(data) + "\"");
            }
            case "GET", "HEAD" -> {
                if (!Files.isRegularFile(f)) {
                    return new WalletServer.Raw(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
                }
                byte[] data = Files.readAllBytes(f);
                return new WalletServer.Raw(200, Files.exists(type) ? Files.readString(type) : "application/octet-stream", data)
                        .header("ETag", "\"" + md5(data) + "\"");
            }
            case "DELETE" -> {
                Files.deleteIfExists(f);
                Files.deleteIfExists(type);
                return new WalletServer.Raw(204, "application/xml", new byte[0]);
            }
            // POST, and with it S3's multipart upload, ends here with 501, though S3 serves
            // multipart uploads.
            default -> throw fail(501, "Only single PUT uploads are served");
        }
    }

    /** The body of a PUT; a SigV4 streaming (aws-chunked) body is taken out of its chunks. */
    private static byte[] unchunk(Call c) {
        String sha = c.header("x-amz-content-sha256"), enc = c.header("Content-Encoding");
        boolean chunked = (sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"));
        if (!chunked) return c.raw;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < c.raw.length) {
            int eol = i;
            while (eol + 1 < c.raw.length && !(c.raw[eol] == '\r' && c.raw[eol + 1] == '\n')) eol++;
            String head = new String(c.raw, i, eol - i, StandardCharsets.US_ASCII);
            // Only the hex size before the semicolon is read, and the chunk signature after it is
            // dropped unchecked, whereas S3 verifies each chunk's signature.
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(c.raw, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored file of an uploaded object's URL (path-style on this server, or a bucket.s3...amazonaws.com URL). */
    static Path objectFor(State st, String url) {
        URI u;
        try {
            u = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        List<String> segs = new ArrayList<>();
        for (String s : (u.getPath() == null ? "" : u.getPath()).split("/")) if (!s.isEmpty()) segs.add(s);
        String host = u.getHost() == null ? "" : u.getHost();
        if (host.contains(".s3")) segs.add(0, host.substring(0, host.indexOf(".s3")));
        if (!segs.isEmpty() && segs.get(0).equals("s3")) segs.remove(0);
        if (segs.size() < 2) return null;
        Path f = st.dataDir().resolve("s3").resolve(String.join("/", segs)).normalize();
        return f.startsWith(st.dataDir().resolve("s3")) && Files.isRegularFile(f) ? f : null;
    }

    // ---- notification preferences ----

    private Object notificationPrefs(Call c) {
        // notification-preferences/customers/{customerId}/preferences
        int at = c.segs.indexOf("customers");
        if (at < 0 || at + 1 >= c.segs.size()) throw fail(404, "customer id is required");
        String customer = c.segs.get(at + 1);
        JsonObject prefs = st.find("notificationPrefs", x -> customer.equals(str(x, "customerId")));
        if (prefs == null) {
            prefs = st.add("notificationPrefs", obj("customerId", customer, "email", "DEFAULT", "push_notification", "DEFAULT",
                    "sms", "DEFAULT", "updatedAt", State.now()));
        }
        if (!c.method.equals("GET")) {
            for (String ch : new String[] {"email", "push_notification", "sms"}) {
                String v = c.b(ch + ".campaign");
                if (v == null) v = str(objOf(objOf(c.body(), ch), "campaign"), "value");
                if (v != null) prefs.addProperty(ch, v);
            }
            prefs.addProperty("updatedAt", State.now());
        }
        JsonObject out = new JsonObject();
        for (String ch : new String[] {"email", "push_notification", "sms"}) {
            out.add(ch, obj("campaign", obj("value", str(prefs, ch), "updatedAt", str(prefs, "updatedAt"))));
        }
        return out;
    }

    // ---- Google Maps ----

    private static String km(double d) {
        return d < 1 ? Math.round(d * 1000) + " m" : String.format("%.1f km", d);
    }

    private Object distanceMatrix(Call c) {
        // Only the key's presence is checked, whereas Google answers REQUEST_DENIED for a key it
        // does not know.
        if (c.q("key") == null) return obj("status", "REQUEST_DENIED", "error_message", "The key parameter is required");
        String[] origins = c.q("origins") == null ? new String[0] : c.q("origins").split("\\|");
        String[] dests = c.q("destinations") == null ? new String[0] : c.q("destinations").split("\\|");
        if (origins.length == 0 || dests.length == 0) return obj("status", "INVALID_REQUEST", "error_message", "origins and destinations are required");
        JsonArray rows = new JsonArray();
        for (String o : origins) {
            JsonArray els = new JsonArray();
            for (String d : dests) {
                double[] a = coord(o), b = coord(d);
                if (a == null || b == null) {
                    els.add(obj("status", "NOT_FOUND"));
                    continue;
                }
                // The distance is km's figure between the two points times 1.3, and the time
                // assumes 30 km/h throughout, where Google routes by road and traffic; for
                // example, 10 km becomes 13 km and 1560 s, shown as "26 mins".
                double dist = km(a[0], a[1], b[0], b[1]) * 1.3;
                double secs = dist / 30 * 3600;
                els.add(obj("status", "OK", "distance", obj("text", km(dist), "value", (double) Math.round(dist * 1000)),
                        "duration", obj("text", Math.max(1, Math.round(secs / 60)) + " mins", "value", (double) Math.round(secs))));
            }
            rows.add(obj("elements", els));
        }
        // The addresses are echoed exactly as sent, where Google returns the formatted addresses
        // it resolved them to.
        return obj("status", "OK", "origin_addresses", List.of(origins), "destination_addresses", List.of(dests), "rows", rows);
    }

    private List<JsonObject> regions(String kind) {
        return State.objects(arrOf(st.root.getAsJsonObject("regions"), kind));
    }

    private JsonObject region(String kind, String id) {
        return regions(kind).stream().filter(r -> id != null && id.equals(str(r, "id"))).findFirst().orElse(null);
    }

    private Object geocode(Call c) {
        if (c.q("key") == null) return obj("status", "REQUEST_DENIED", "error_message", "The key parameter is required");
        JsonObject area;
        double lat, lng;
        if (c.q("address") != null) {
            // forward geocoding: the areas whose full address holds every word of the query (at most five)
            String[] words = c.q("address").toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
            JsonArray results = new JsonArray();
            for (JsonObject a : regions("areas")) {
                JsonObject r = geocodeResult(a, num(a, "lat"), num(a, "lng"));
                String full = str(r, "formatted_address").toLowerCase(Locale.ROOT);
                if (results.size() < 5 && Arrays.stream(words).allMatch(full::contains)) results.add(r);
            }
            return obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results);
        }
        if (c.q("place_id") != null) {
            area = region("areas", c.q("place_id").replaceFirst("^area:", ""));
            if (area == null) return obj("status", "ZERO_RESULTS", "results", new JsonArray());
            lat = num(area, "lat");
            lng = num(area, "lng");
        } else {
            double[] p = coord(c.q("latlng"));
            if (p == null) return obj("status", "INVALID_REQUEST", "error_message", "latlng must be lat,lng");
            lat = p[0];
            lng = p[1];
            area = regions("areas").stream().min(Comparator.comparingDouble(a -> km(p[0], p[1], num(a, "lat"), num(a, "lng")))).orElse(null);
            // A point more than 50 km from every seeded area gives ZERO_RESULTS, and any other
            // point is answered with its nearest seeded area rather than an address at the point,
            // unlike Google's reverse geocoding.
            if (area == null || km(lat, lng, num(area, "lat"), num(area, "lng")) > 50) return obj("status", "ZERO_RESULTS", "results", new JsonArray());
        }
        return obj("status", "OK", "results", State.arr(geocodeResult(area, lat, lng)));
    }

    private JsonObject geocodeResult(JsonObject area, double lat, double lng) {
        JsonObject sub = region("suburbs", str(area, "SuburbId")), city = region("cities", str(sub, "CityId"));
        JsonObject prov = region("provinces", str(city, "ProvinceId")), country = region("countries", str(prov, "CountryId"));
        JsonArray comps = new JsonArray();
        comps.add(obj("long_name", str(area, "name"), "short_name", str(area, "name"), "types", List.of("administrative_area_level_4", "political")));
        comps.add(obj("long_name", str(sub, "name"), "short_name", str(sub, "name"), "types", List.of("administrative_area_level_3", "political")));
        comps.add(obj("long_name", str(city, "name"), "short_name", str(city, "name"), "types", List.of("administrative_area_level_2", "political")));
        comps.add(obj("long_name", str(prov, "name"), "short_name", str(prov, "name"), "types", List.of("administrative_area_level_1", "political")));
        comps.add(obj("long_name", str(country, "name"), "short_name", str(country, "code"), "types", List.of("country", "political")));
        comps.add(obj("long_name", str(area, "postCode"), "short_name", str(area, "postCode"), "types", List.of("postal_code")));
        JsonObject loc = obj("lat", lat, "lng", lng);
        JsonObject view = obj("northeast", obj("lat", lat + 0.005, "lng", lng + 0.005), "southwest", obj("lat", lat - 0.005, "lng", lng - 0.005));
        String addr = String.join(", ", str(area, "name"), str(sub, "name"), str(city, "name"), str(prov, "name") + " " + str(area, "postCode"),
                str(country, "name"));
        // location_type is always APPROXIMATE and place_id is "area:" plus the area's id, unlike
        // Google's opaque place ids.
        return obj("formatted_address", addr, "address_components", comps,
                "geometry", obj("location", loc, "location_type", "APPROXIMATE", "viewport", view), "place_id", "area:" + str(area, "id"),
                "types", List.of("administrative_area_level_4", "political"));
    }

    // ---- Stripe ----

    private Object stripeToken(Call c) {
        Map<String, String> f = form(c.raw);
        String number = f.getOrDefault("card[number]", "").replaceAll("\\s", "");
        String auth = c.header("Authorization");
        // Any non-blank Authorization header is accepted as a key, whereas Stripe answers 401 for
        // a key it does not know.
        if (auth == null || auth.isBlank()) return stripeError(401, "invalid_request_error", null, "You did not provide an API key.");
        if (!luhn(number)) return stripeError(402, "card_error", "incorrect_number", "Your card number is incorrect.");
        try {
            int m = Integer.parseInt(f.get("card[exp_month]")), y = Integer.parseInt(f.get("card[exp_year]"));
            if (y < 100) y += 2000;
            if (m < 1 || m > 12 || YearMonth.of(y, m).isBefore(YearMonth.now())) return stripeError(402, "card_error", "invalid_expiry_year", "Your card has expired.");
        } catch (RuntimeException e) {
            return stripeError(402, "card_error", "invalid_expiry_month", "Your card's expiration date is incorrect.");
        }
        String cvc = f.getOrDefault("card[cvc]", "");
        if (!cvc.matches("\\d{3,4}")) return stripeError(402, "card_error", "invalid_cvc", "Your card's security code is invalid.");
        String id = "tok_" + State.randomHex(12);
        String last4 = number.substring(number.length() - 4);
        st.add("stripeTokens", obj("id", id, "last4", last4, "createdAt", State.now(), "charged", false));
        return obj("id", id, "object", "token", "card", obj("id", "card_" + State.randomHex(12), "last4", last4),
                "created", Instant.now().getEpochSecond(), "type", "card", "used", false, "livemode", false);
    }

    private static WalletServer.Raw stripeError(int status, String type, String code, String message) {
        return new WalletServer.Raw(status, "application/json", State.GSON.toJson(obj("error", obj("type", type, "code", code,
                "message", message))).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Map<String, String> form(byte[] raw) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String p : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int i = p.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    // ---- LinkedIn ----

    /**
     * LinkedIn, a sign-in service, so a plain stand-in: its authorization signs the device's LinkedIn member in at once
     * and sends the browser back to the app's redirect URI with a code (and the app's state); the code, once and within
     * ten minutes, buys an access token and an id token naming the member; with the token the member registers and
     * uploads an image and posts a share. Client ids and secrets are not checked: the stand-in knows no registered app.
     */
    private Object linkedin(Call c, String path) {
        if (path.equals("oauth/v2/authorization")) return linkedinAuthorize(c);
        if (path.equals("oauth/v2/accessToken")) return linkedinToken(c);
        String auth = c.header("Authorization");
        String bearer = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "");
        JsonObject token = st.find("linkedinTokens", x -> bearer.equals(str(x, "token"))
                && Instant.parse(str(x, "expiresAt")).isAfter(Instant.now()));
        if (token == null) return linkedinError(401, "Invalid access token");
        String person = "urn:li:person:" + str(token, "memberId");
        if (path.equals("v2/assets") && "registerUpload".equals(c.q("action"))) {
            if (!person.equals(str(objOf(c.body(), "registerUploadRequest"), "owner"))) {
                return linkedinError(403, "Not enough permissions to create an asset for this owner");
            }
            String id = State.randomHex(8);
            st.add("linkedinAssets", obj("id", id, "owner", person, "status", "WAITING_UPLOAD", "createdAt", State.now()));
            return obj("value", obj("asset", "urn:li:digitalmediaAsset:" + id, "uploadMechanism",
                    obj("com.linkedin.digitalmedia.uploading.MediaUploadHttpRequest",
                            obj("uploadUrl", "https://api.linkedin.com/mediaUpload/" + id, "headers", new JsonObject()))));
        }
        if (path.startsWith("mediaUpload/") && c.method.equals("PUT")) {
            String id = path.substring("mediaUpload/".length());
            JsonObject asset = st.find("linkedinAssets", x -> id.equals(str(x, "id")) && person.equals(str(x, "owner")));
            if (asset == null) return linkedinError(404, "No such upload");
            asset.addProperty("status", "AVAILABLE");
            asset.addProperty("bytes", c.raw.length);
            return new WalletServer.Raw(201, "application/json", new byte[0]);
        }
        if (path.equals("v2/ugcPosts") && c.method.equals("POST")) {
            JsonObject body = c.body();
            JsonObject content = objOf(objOf(body, "specificContent"), "com.linkedin.ugc.ShareContent");
            if (!person.equals(str(body, "author"))) return linkedinError(403, "Not enough permissions to post as this author");
            if (content == null || !"PUBLISHED".equals(str(body, "lifecycleState"))) return linkedinError(422, "A published ShareContent is required");
            for (JsonObject m : State.objects(arrOf(content, "media"))) {
                String asset = str(m, "media");
                if (asset != null && st.find("linkedinAssets", x -> asset.equals("urn:li:digitalmediaAsset:" + str(x, "id"))
                        && "AVAILABLE".equals(str(x, "status"))) == null) {
                    return linkedinError(422, "Media " + asset + " is not uploaded");
                }
            }
            String id = st.nextId("urn:li:share:");
            st.add("linkedinPosts", obj("id", id, "author", person, "text", str(objOf(content, "shareCommentary"), "text"),
                    "category", str(content, "shareMediaCategory"), "media", arrOf(content, "media"),
                    "visibility", str(objOf(body, "visibility"), "com.linkedin.ugc.MemberNetworkVisibility"), "createdAt", State.now()));
            WalletServer.log("LinkedIn share " + id + " by " + person);
            return new WalletServer.Raw(201, "application/json", State.GSON.toJson(obj("id", id)).getBytes(StandardCharsets.UTF_8))
                    .header("X-RestLi-Id", id);
        }
        return linkedinError(404, "No such resource: " + c.method + " " + path);
    }

    private Object linkedinAuthorize(Call c) {
        String redirect = c.q("redirect_uri");
        if (redirect == null || !"code".equals(c.q("response_type"))) {
            return page("LinkedIn", "<p>The request needs response_type=code and a redirect_uri.</p>");
        }
        JsonObject member = st.find("linkedinMembers", x -> true);
        if (member == null) member = st.add("linkedinMembers", obj("id", State.randomHex(5), "createdAt", State.now()));
        String code = State.randomHex(16);
        st.add("linkedinCodes", obj("code", code, "memberId", str(member, "id"), "clientId", c.q("client_id"), "redirectUri", redirect,
                "scope", c.q("scope"), "createdAt", State.now(), "used", false));
        String to = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (c.q("state") == null ? "" : "&state=" + URLEncoder.encode(c.q("state"), StandardCharsets.UTF_8));
        return new WalletServer.Raw(302, "text/html", new byte[0]).header("Location", to);
    }

    private Object linkedinToken(Call c) {
        Map<String, String> f = form(c.raw);
        if (!"authorization_code".equals(f.get("grant_type"))) {
            return linkedinOAuthError("unsupported_grant_type", "Only authorization_code is granted");
        }
        // The redirect_uri sent with the code is not compared with the one stored at
        // authorization, though OAuth 2.0 and LinkedIn require the two to match.
        JsonObject code = st.find("linkedinCodes", x -> str(x, "code").equals(f.get("code")));
        if (code == null || State.bool(code, "used") || Instant.parse(str(code, "createdAt")).plusSeconds(600).isBefore(Instant.now())) {
            return linkedinOAuthError("invalid_grant", "The authorization code is invalid, used or expired");
        }
        code.addProperty("used", true);
        String access = State.randomHex(24);
        Instant now = Instant.now();
        st.add("linkedinTokens", obj("token", access, "memberId", str(code, "memberId"), "scope", str(code, "scope"),
                "expiresAt", State.iso(now.plusSeconds(60 * 24 * 3600))));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The id token is unsigned ("alg":"none" and an empty third part), whereas LinkedIn signs
        // the id tokens it issues.
        String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(State.GSON.toJson(obj("iss", "https://www.linkedin.com/oauth", "aud", f.get("client_id"),
                "sub", str(code, "memberId"), "iat", now.getEpochSecond(), "exp", now.getEpochSecond() + 3600)).getBytes(StandardCharsets.UTF_8)) + ".";
        return obj("access_token", access, "expires_in", 60 * 24 * 3600, "scope", str(code, "scope"), "token_type", "Bearer",
                "id_token", idToken);
    }

    private static WalletServer.Raw linkedinOAuthError(String error, String description) {
        return new WalletServer.Raw(400, "application/json", State.GSON.toJson(obj("error", error, "error_description", description))
                .getBytes(StandardCharsets.UTF_8));
    }

    private static WalletServer.Raw linkedinError(int status, String message) {
        return new WalletServer.Raw(status, "application/json", State.GSON.toJson(obj("status", status, "message", message))
                .getBytes(StandardCharsets.UTF_8));
    }

    // ---- web pages: payment gateways and share links ----

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static WalletServer.Raw page(String title, String body) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new WalletServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A payment gateway's page: it shows what is due and takes no payment, so the bill stays unpaid. */
    private Object payPage(Call c, String ref) {
        JsonObject pay = st.find("payments", x -> ref.equals(str(x, "reference")));
        if (pay == null) throw fail(404, "No bill " + ref);
        if (c.method.equals("POST")) pay.addProperty("attempts", num(pay, "attempts") + 1);
        return page("Payment " + ref, "<p>Gateway: " + esc(str(pay, "gateway")) + "</p><p>Amount due: " + esc(str(currency(), "symbol")) + " "
                + fmt(num(pay, "amount")) + "</p><p>Status: <b>" + esc(str(pay, "status")) + "</b></p>"
                + "<p>This stand-in gateway takes no payment; the bill stays unpaid.</p>"
                + "<form method=\"post\"><button>Pay</button></form>");
    }

    /** A card's order history page (the card detail's delivery order history): its orders, newest first. */
    private Object orderHistory(Call c) {
        JsonObject k = c.segs.size() < 2 ? null : st.find("cards", x -> c.segs.get(1).equals(str(x, "no")));
        if (k == null) throw fail(404, "No such card");
        List<JsonObject> orders = st.filter("orders", o -> str(k, "id").equals(str(o, "cardId")));
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed());
        StringBuilder rows = new StringBuilder();
        for (JsonObject o : orders) {
            StringBuilder items = new StringBuilder();
            for (JsonObject li : State.objects(arrOf(o, "items"))) {
                items.append(items.length() == 0 ? "" : ", ").append(esc(str(li, "name"))).append(" x").append(fmt(num(li, "quantity")));
            }
            rows.append("<li><b>").append(esc(str(o, "orderNumber"))).append("</b> ").append(esc(str(o, "createdAt").substring(0, 10)))
                    .append(": ").append(items).append(" (").append(esc(str(o, "status")).replace('_', ' ')).append(", ")
                    .append(fmt(num(o, "total"))).append(")</li>");
        }
        return page("Orders of card " + str(k, "no"), orders.isEmpty() ? "<p>No orders yet.</p>" : "<ul>" + rows + "</ul>");
    }

    private Object ambassadorLink(Call c) {
        if (c.segs.size() < 2) throw fail(404, "No such link");
        JsonObject code = st.find("ambassadorCodes", x -> c.segs.get(1).equals(str(x, "code")));
        if (code == null) throw fail(404, "No such link");
        code.addProperty("clicks", num(code, "clicks") + 1);
        JsonObject item = c.segs.size() > 2 ? st.byId("items", c.segs.get(2)) : null;
        return page(item == null ? str(merchant(), "brand") : str(item, "name"), "<p>Shared by ambassador <b>" + esc(str(code, "code"))
                + "</b>.</p>" + (item == null ? "" : "<p>" + esc(str(item, "description")) + "</p>"));
    }

    /** A lead link: the page takes a prospect's name and phone, which become a pending lead of the sharer. */
    private Object leadLink(Call c) {
        if (c.segs.size() < 2) throw fail(404, "No such link");
        JsonObject code = st.find("leadCodes", x -> c.segs.get(1).equals(str(x, "code")));
        if (code == null) throw fail(404, "No such link");
        JsonObject card = st.byId("cards", str(code, "cardId"));
        JsonObject lp = objOf(program(str(card, "programId")), "leadProgram");
        JsonObject item = null;
        for (JsonObject i : State.objects(arrOf(lp, "items"))) if (i.get("id").getAsString().equals(str(code, "itemId"))) item = i;
        if (c.method.equals("POST")) {
            Map<String, String> f = form(c.raw);
            if (f.getOrDefault("name", "").isBlank() || f.getOrDefault("phone", "").isBlank()) throw fail(400, "name and phone are required");
            st.add("leads", obj("id", st.nextId("LEAD-"), "cardId", str(code, "cardId"), "code", str(code, "code"), "name", f.get("name"),
                    "phone", f.get("phone"), "itemName", item == null ? str(lp, "name") : str(item, "name"), "status", "pending",
                    "reward", item == null ? num(lp, "reward") : num(item, "reward"), "createdAt", State.now()));
            return page("Thank you", "<p>We will contact you soon.</p>");
        }
        return page(item == null ? str(lp, "name") : str(item, "name"), "<p>" + esc(str(lp, "description")) + "</p>"
                + "<form method=\"post\"><input name=\"name\" placeholder=\"Name\"><input name=\"phone\" placeholder=\"Phone\">"
                + "<button>Send</button></form>");
    }
}
