// Shared work of the stand-in's endpoint groups: the envelope the app reads, members' cards, wallets and
// points, transactions, notifications and the PIN check.
package stubs.server;

import static stubs.server.State.arrOf;
import static stubs.server.State.bool;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.objOf;
import static stubs.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

abstract class Api {
    static final String V1 = "v1/merchant_wallets/";
    static final String V2 = "v2/merchant_wallets/";
    static final WalletServer.Auth NONE = WalletServer.Auth.NONE;
    static final WalletServer.Auth BASIC = WalletServer.Auth.BASIC;
    static final WalletServer.Auth BEARER = WalletServer.Auth.BEARER;
    static final JsonElement NULL = com.google.gson.JsonNull.INSTANCE;
    static final int PIN_TRIES = 3;
    static final Duration PIN_LOCK = Duration.ofMinutes(30);

    final WalletServer server;
    final State st;

    Api(WalletServer server) {
        this.server = server;
        this.st = server.state;
    }

    abstract void register();

    void get(String path, WalletServer.Auth a, WalletServer.Handler h) {
        server.route("GET", path, a, h);
    }

    void post(String path, WalletServer.Auth a, WalletServer.Handler h) {
        server.route("POST", path, a, h);
    }

    void put(String path, WalletServer.Auth a, WalletServer.Handler h) {
        server.route("PUT", path, a, h);
    }

    void patch(String path, WalletServer.Auth a, WalletServer.Handler h) {
        server.route("PATCH", path, a, h);
    }

    void delete(String path, WalletServer.Auth a, WalletServer.Handler h) {
        server.route("DELETE", path, a, h);
    }

    /** A value for a key the app requires even when it is null. */
    static JsonElement nz(Object v) {
        return v == null ? NULL : State.json(v);
    }

    static WalletServer.Fail fail(int status, String message) {
        return new WalletServer.Fail(status, message);
    }

    // ---- the envelope ----

    static JsonObject v2(Object data) {
        return obj("success", true, "message", "Success", "data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
    }

    static JsonObject done(String message) {
        return obj("success", true, "message", message);
    }

    /** A page of items in the ResponseV2 envelope (page from 1, perPage default 25). */
    static JsonObject page(Call c, List<?> items) {
        int page = Math.max(1, c.qi("page", 1));
        int per = Math.max(1, c.qi("perPage", c.qi("limit", 25)));
        int from = Math.min(items.size(), (page - 1) * per);
        int to = Math.min(items.size(), from + per);
        return obj("success", true, "message", "Success", "count", items.size(), "page", page, "perPage", per,
                "data", State.arr(items.subList(from, to)));
    }

    // ---- merchant, programs, cards, wallets ----

    JsonObject merchant() {
        return st.root.getAsJsonObject("merchant");
    }

    JsonObject currency() {
        return objOf(merchant(), "currency");
    }

    /** Where the program's cards are taken: the distributors of the stores that carry the program. */
    JsonArray distributorsOf(JsonObject p) {
        JsonArray redeem = new JsonArray();
        for (JsonObject s : st.all("stores")) {
            JsonObject d = State.pick(distributorOf(s), "id", "brand", "address");
            if (arrOf(s, "programIds").toString().contains("\"" + str(p, "id") + "\"") && !redeem.contains(d)) redeem.add(d);
        }
        return redeem;
    }

    /** The distributor that takes a store's cards: the store's own, else the merchant's. */
    JsonObject distributorOf(JsonObject store) {
        return objOf(store, "distributor") != null ? objOf(store, "distributor") : st.root.getAsJsonObject("distributor");
    }

    JsonObject program(String id) {
        return st.byId("programs", id);
    }

    JsonObject programOf(JsonObject card) {
        return program(str(card, "programId"));
    }

    List<JsonObject> cardsOf(String memberId) {
        return st.filter("cards", k -> memberId.equals(str(k, "memberId")) && !"deleted".equals(str(k, "group")));
    }

    /** The signed-in member's card, by id, number or wallet id. */
    JsonObject card(Call c, String key) {
        JsonObject k = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && !"deleted".equals(str(x, "group"))
                && key != null && (key.equals(str(x, "id")) || key.equals(str(x, "no")) || key.equals(str(x, "walletId"))));
        if (k == null) throw fail(404, "Card not found");
        return k;
    }

    /** Any member's card by id, number or wallet id (null if none). */
    JsonObject anyCard(String key) {
        return key == null ? null : st.find("cards", x -> !"deleted".equals(str(x, "group"))
                && (key.equals(str(x, "id")) || key.equals(str(x, "no")) || key.equals(str(x, "walletId"))));
    }

    static JsonArray wallets(JsonObject card) {
        return arrOf(card, "wallets");
    }

    /** The card's wallet by id or name; null or unknown gives the main (first) wallet. */
    static JsonObject wallet(JsonObject card, String idOrName) {
        JsonObject first = null;
        for (JsonElement e : wallets(card)) {
            JsonObject w = e.getAsJsonObject();
            if (first == null) first = w;
            if (idOrName != null && (idOrName.equals(str(w, "id")) || idOrName.equalsIgnoreCase(str(w, "name")))) return w;
        }
        if (first == null) throw fail(400, "The card has no wallet");
        return first;
    }

    /** The fee the merchant charges for a payment type (seed: merchant.paymentFees). */
    double fee(String paymentType) {
        JsonObject fees = objOf(merchant(), "paymentFees");
        return paymentType == null || fees == null ? 0 : num(fees, paymentType.toLowerCase(java.util.Locale.ROOT));
    }

    /** Currency units one point is worth in the card's program. */
    double rate(JsonObject card) {
        double r = num(programOf(card), "pointProgramRate");
        return r <= 0 ? 1 : r;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Takes points from a wallet, refusing when the balance is short. */
    static void spend(JsonObject wallet, double points) {
        double have = num(wallet, "amount");
        if (points <= 0) throw fail(400, "Amount must be more than 0");
        if (have + 1e-9 < points) {
            throw fail(400, "Insufficient balance: " + fmt(have) + " " + str(wallet, "name") + " available, "
                    + fmt(points) + " needed");
        }
        wallet.addProperty("amount", round2(have - points));
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round2(v));
    }

    /**
     * Records a transaction on a card and moves its points: positive points are earned (they also count as
     * experience toward the tier), negative ones spent (spend() has already checked and taken them).
     */
    JsonObject addTrx(JsonObject card, String type, String name, double amount, JsonObject wallet, double points,
                      JsonObject extra) {
        String id = st.nextId("TRX-");
        JsonObject t = obj("id", id, "no", "TRX" + id.substring(4) + State.randomDigits(4), "cardId", str(card, "id"),
                "cardNo", str(card, "no"), "memberId", str(card, "memberId"), "programId", str(card, "programId"),
                "type", type, "name", name, "amount", round2(amount), "points", round2(Math.abs(points)),
                "sign", points < 0 ? "-" : "+", "walletName", str(wallet, "name"), "unitType", str(wallet, "unitType"),
                "date", State.now(), "status", "success");
        if (extra != null) extra.entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        if (points > 0) {
            wallet.addProperty("amount", round2(num(wallet, "amount") + points));
            card.addProperty("experience", round2(num(card, "experience") + points));
        }
        return st.add("transactions", t);
    }

    JsonObject notify(String memberId, String type, String title, String body, String contentUrl) {
        return st.add("notifications", obj("id", st.nextId("NTF-"), "memberId", memberId, "type", type,
                "isRead", false, "title", title, "body", body, "contentUrl", contentUrl, "createdAt", State.now(),
                "updatedAt", State.now(), "mId", str(merchant(), "mId"), "brand", str(merchant(), "brand"),
                "iconUrl", str(merchant(), "iconUrl")));
    }

    /** A new card of a program for a member, with one empty wallet. */
    JsonObject newCard(String memberId, JsonObject program) {
        String id = st.nextId("CRD-");
        String n = id.substring(4);
        String no = (str(program, "cardPrefix") == null ? "8889" : str(program, "cardPrefix"))
                + "0".repeat(Math.max(0, 12 - n.length())) + n;
        return st.add("cards", obj("id", id, "no", no, "walletId", st.nextId("WLT-"), "memberId", memberId,
                "programId", str(program, "id"), "status", "active", "group", "default", "createdAt", State.now(),
                "activatedAt", State.now(), "experience", 0, "referralCode", State.randomHex(4).toUpperCase(),
                "wallets", State.arr(obj("id", st.nextId("WAL-"), "name", str(program, "walletName"),
                        "unitType", str(program, "unitType"), "walletType", "point", "amount", 0))));
    }

    /** An e-voucher of a catalog item, held by the card's member. */
    JsonObject issueVoucher(JsonObject card, JsonObject item, String source) {
        JsonObject eg = objOf(item, "egift");
        int days = eg == null || !eg.has("validDays") ? 30 : eg.get("validDays").getAsInt();
        String id = st.nextId("EGF-");
        JsonObject v = st.add("vouchers", obj("id", id, "number", "EG" + id.substring(4) + State.randomDigits(6),
                "walletId", st.nextId("WLT-"), "masterId", str(item, "id"), "memberId", str(card, "memberId"),
                "cardId", str(card, "id"), "programId", str(card, "programId"), "name", str(item, "name"),
                "imageUrl", str(item, "imageUrl"), "amount", num(item, "amount"), "group", "default", "source", source,
                "minTransaction", eg == null ? 0 : num(eg, "minTransaction"), "termCondition", eg == null ? null : str(eg, "termCondition"),
                "createdAt", State.now(), "expiredDate", State.iso(Instant.now().plus(Duration.ofDays(days)))));
        st.add("egiftHistory", obj("id", st.nextId("EGH-"), "cardId", str(card, "id"), "voucherId", id,
                "type", source.startsWith("subscription") ? "subscriptionRewards" : "generated",
                "name", str(item, "name"), "imageUrl", str(item, "imageUrl"), "quantity", 1, "location", source,
                "transactionNumber", str(v, "number"), "date", State.now()));
        return v;
    }

    /** The PIN a money-moving request carries (pin, cardPin, userPin or payment.cardPin). */
    static String pinIn(JsonObject body) {
        for (String k : new String[] {"pin", "cardPin", "userPin"}) if (str(body, k) != null) return str(body, k);
        return str(objOf(body, "payment"), "cardPin");
    }

    String priceTag(JsonObject p) {
        JsonObject s = objOf(p, "subscription");
        return s == null ? null : str(currency(), "symbol") + " " + fmt(num(s, "price")) + " / " + str(s, "periodType");
    }

    // ---- members by phone ----

    /**
     * The dial code of a country code as the app sends it: a dial code ("+62", "62") stays, a region ("ID") is
     * looked up in the merchant's allowed phone prefixes, and none is the merchant's own country.
     */
    String dialCode(String cc) {
        String region = cc == null || cc.isBlank() ? str(merchant(), "countryCode") : cc.trim();
        if (region == null || region.matches("\\+?\\d+")) return region;
        for (JsonObject p : State.objects(arrOf(merchant(), "allowedPhonePrefix"))) {
            if (region.equalsIgnoreCase(str(p, "code"))) return str(p, "dial_code");
        }
        return null;
    }

    /** A phone's key (dial code and number as digits), whatever form the number and its country code come in. */
    String phoneKey(String phone, String cc) {
        return AuthApi.contactKey(phone, dialCode(cc));
    }

    /** A member's phone in international form (+6281234567890), as the app parses it; null without one. */
    String phoneOf(JsonObject m) {
        String p = str(m, "phone");
        return p == null || p.isBlank() ? null : "+" + phoneKey(p, str(m, "countryCode"));
    }

    JsonObject memberByPhone(String phone, String cc) {
        String key = phoneKey(phone, cc);
        return st.find("members", x -> !bool(x, "deleted") && key.equals(phoneKey(str(x, "phone"), str(x, "countryCode"))));
    }

    JsonObject memberCards(String phone, String cc) {
        JsonObject m = memberByPhone(phone, cc);
        if (m == null) throw fail(404, "No member with phone " + phone);
        JsonArray cards = new JsonArray();
        for (JsonObject k : cardsOf(str(m, "id"))) {
            JsonObject p = programOf(k), w = wallet(k, null);
            cards.add(obj("no", str(k, "no"), "programName", str(p, "name"), "status", str(k, "status"), "imageUrl", str(p, "imageUrl"),
                    "balance", obj("convertedAmount", num(w, "amount") * rate(k), "name", str(w, "name")), "wallets", otherWallets(k, w),
                    "cardProgram", obj("programName", str(p, "name"))));
        }
        return obj("customer", obj("name", str(m, "name"), "phone", phoneOf(m)), "cards", cards);
    }

    /** A card's wallets as a member-card list sends them: all but the main one, which is the card's balance. */
    static JsonArray otherWallets(JsonObject k, JsonObject main) {
        JsonArray ws = new JsonArray();
        for (JsonObject x : State.objects(wallets(k))) {
            if (x.equals(main)) continue;
            ws.add(obj("walletName", str(x, "name"), "amount", num(x, "amount"), "balance", num(x, "amount"), "unitType", str(x, "unitType"),
                    "isStamp", false));
        }
        return ws;
    }

    // ---- PIN ----

    static String pinHash(String memberId, String pin) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((memberId + ":" + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean locked(JsonObject m) {
        String until = str(m, "lockedUntil");
        return until != null && Instant.parse(until).isAfter(Instant.now());
    }

    static JsonObject lockData(JsonObject m) {
        return obj("lockedUntil", str(m, "lockedUntil"), "currentTime", State.now(),
                "requestAttempt", (int) num(m, "pinFails"), "requestRemaining", Math.max(0, PIN_TRIES - (int) num(m, "pinFails")));
    }

    static void refuseIfLocked(JsonObject m) {
        if (locked(m)) throw new WalletServer.Fail(401, "User is locked until " + str(m, "lockedUntil"), lockData(m));
    }

    /** Checks a member's PIN: wrong tries count, and the third locks the member for 30 minutes. */
    static boolean pinMatches(JsonObject m, String pin) {
        refuseIfLocked(m);
        if (str(m, "pinHash") == null) throw fail(403, "PIN is not set");
        if (pin != null && pinHash(str(m, "id"), pin).equals(str(m, "pinHash"))) {
            m.addProperty("pinFails", 0);
            return true;
        }
        int fails = (int) num(m, "pinFails") + 1;
        m.addProperty("pinFails", fails);
        if (fails >= PIN_TRIES) {
            m.addProperty("lockedUntil", State.iso(Instant.now().plus(PIN_LOCK)));
            m.addProperty("pinFails", 0);
            WalletServer.log("member " + str(m, "id") + " locked after " + PIN_TRIES + " wrong PINs");
        }
        return false;
    }

    /** For money-moving calls: the PIN must be right. */
    static void requirePin(JsonObject m, String pin) {
        if (!pinMatches(m, pin)) {
            refuseIfLocked(m);
            throw new WalletServer.Fail(400, "InvalidPIN: wrong PIN", lockData(m));
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A referral perk, as the app tells one: a "Referral Link", or a "Normal" perk with the code "referral_sms". */
    static boolean referralPerk(JsonObject p) {
        return "Referral Link".equalsIgnoreCase(str(p, "type")) || "referral_sms".equalsIgnoreCase(str(p, "code"));
    }

    /** "lat,lng" to {lat, lng}, or null. */
    static double[] coord(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
