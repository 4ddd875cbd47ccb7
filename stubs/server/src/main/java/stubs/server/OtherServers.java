// Stands in for the other servers the app calls: S3 (uploads), the notification-preferences API, Google's
// distance-matrix and geocoding, Stripe's token call, the web payment gateways (they answer unpaid), LinkedIn
// (refuses sign-in), and the share links the wallet server hands out (ambassador, lead and referral pages).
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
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
        if (first.equals("linkedin") || path.startsWith("oauth/v2") || path.startsWith("v2/me") || path.startsWith("v2/ugcPosts")
                || path.startsWith("v2/shares") || path.startsWith("v2/userinfo")) {
            return new WalletServer.Raw(401, "application/json", State.GSON.toJson(obj("error", "access_denied",
                    "error_description", "Sign-in with LinkedIn is refused by the stand-in", "status", 401,
                    "message", "Sign-in with LinkedIn is refused by the stand-in")).getBytes(StandardCharsets.UTF_8));
        }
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
        Path f = st.dataDir().resolve("s3").resolve(p.get(0)).resolve(String.join("/", p.subList(1, p.size()))).normalize();
        if (!f.startsWith(st.dataDir().resolve("s3"))) throw fail(400, "Bad key");
        Path type = f.resolveSibling(f.getFileName() + ".content-type");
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
                double dist = km(a[0], a[1], b[0], b[1]) * 1.3;
                double secs = dist / 30 * 3600;
                els.add(obj("status", "OK", "distance", obj("text", km(dist), "value", (double) Math.round(dist * 1000)),
                        "duration", obj("text", Math.max(1, Math.round(secs / 60)) + " mins", "value", (double) Math.round(secs))));
            }
            rows.add(obj("elements", els));
        }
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
        return obj("formatted_address", addr, "address_components", comps,
                "geometry", obj("location", loc, "location_type", "APPROXIMATE", "viewport", view), "place_id", "area:" + str(area, "id"),
                "types", List.of("administrative_area_level_4", "political"));
    }

    // ---- Stripe ----

    private Object stripeToken(Call c) {
        Map<String, String> f = form(c.raw);
        String number = f.getOrDefault("card[number]", "").replaceAll("\\s", "");
        String auth = c.header("Authorization");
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
