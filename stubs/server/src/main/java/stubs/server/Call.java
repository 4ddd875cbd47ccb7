// One request to the stand-in server: path variables, query, JSON body, headers and the signed-in member.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final WalletServer server;
    final HttpExchange exchange;
    final String method;
    final List<String> segs;
    final Map<String, String> query;
    final byte[] raw;
    final Map<String, String> vars = new HashMap<>();
    JsonObject member;
    private JsonObject body;

    Call(WalletServer server, HttpExchange exchange, String method, List<String> segs, Map<String, String> query,
         byte[] raw) {
        this.server = server;
        this.exchange = exchange;
        this.method = method;
        this.segs = segs;
        this.query = query;
        this.raw = raw;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String deviceId() {
        String d = header("x-vnd-app-device-id");
        return d == null ? "unknown-device" : d;
    }

    String var(String name) {
        return vars.get(name);
    }

    /** A query value; absent or blank gives null. */
    String q(String name) {
        String v = query.get(name);
        return v == null || v.isBlank() ? null : v;
    }

    int qi(String name, int dflt) {
        String v = q(name);
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    Double qd(String name) {
        String v = q(name);
        try {
            return v == null ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The JSON body (an empty object when there is none). */
    JsonObject body() {
        if (body == null) {
            body = new JsonObject();
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
        }
        return body;
    }

    String b(String key) {
        return State.str(body(), key);
    }

    /** A body value that must be present. */
    String need(String key) {
        String v = b(key);
        if (v == null || v.isBlank()) throw new WalletServer.Fail(400, key + " is required");
        return v;
    }

    String memberId() {
        return State.str(member, "id");
    }
}
