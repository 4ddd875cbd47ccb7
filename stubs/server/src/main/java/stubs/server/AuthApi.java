// Stands in for the wallet server's sign-in, PIN, profile, app settings and notification endpoints.
package stubs.server;

import static stubs.server.State.arrOf;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.objOf;
import static stubs.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the sign-in, PIN, profile, settings and notification routes through the shared Api
 * helpers. OTP state lives in the "otps" collection, one record per contact key, and members are
 * found by that same key from an e-mail or a phone.
 */
final class AuthApi extends Api {
    /**
     * A contact may request 3 codes per 10-minute window. Each code lasts 5 minutes, and 3 wrong
     * codes lock OTP sign-in for 30 minutes.
     */
    static final int OTP_LIMIT = 3;
    static final Duration OTP_WINDOW = Duration.ofMinutes(10);
    static final Duration OTP_VALID = Duration.ofMinutes(5);
    static final int OTP_TRIES = 3;
    static final Duration OTP_LOCK = Duration.ofMinutes(30);
    /**
     * 30 days in seconds (30 × 24 × 3600 = 2,592,000), used both for the JWT lifetime and for the
     * expiry sent back with it.
     */
    static final long TOKEN_SECONDS = 30L * 24 * 3600;

    AuthApi(WalletServer s) {
        super(s);
    }

    @Override
    void register() {
        post(V2 + "otp/request", BASIC, this::otpRequest);
        // Both sign-in and registration go through otpLogin, which creates the member when the
        // contact has none, so the two routes behave the same.
        post(V2 + "otp/login", BASIC, this::otpLogin);
        post(V2 + "otp/register", BASIC, this::otpLogin);
        post(V2 + "pin/info", BASIC, this::pinInfo);
        post(V2 + "pin/login", BASIC, this::pinLogin);
        get(V2 + "is-locked", BASIC, this::isLocked);
        post(V2 + "pin", BEARER, this::pinCreate);
        // Stores an explicit JSON null in place of the hash, without asking for the current PIN.
        delete(V2 + "pin", BEARER, c -> {
            c.member.add("pinHash", JsonNull.INSTANCE);
            return obj("message", "PIN deleted");
        });
        patch(V2 + "pin", BEARER, c -> {
            // The old PIN is checked first, so a wrong one counts toward the lock. Only then is
            // the new PIN validated, so a malformed new PIN leaves the hash unchanged.
            requirePin(c.member, c.b("pin"));
            c.member.addProperty("pinHash", pinHash(c.memberId(), validPin(c.b("newPin"))));
            return obj("message", "PIN changed");
        });
        // A wrong PIN here counts toward the lock just as a sign-in does, and a locked member gets
        // 401 from pinMatches.
        post(V2 + "pin/check", BEARER, c -> obj("isValid", pinMatches(c.member, c.b("pin"))));
        get(V2 + "info", BASIC, this::merchantInfo);
        get(V2 + "profile", BEARER, c -> obj("data", profile(c.member)));
        patch(V2 + "profile", BEARER, this::updateProfile);
        patch(V1 + "delete-account", BEARER, c -> {
            // A soft delete: the flag makes memberByKey and memberByPhone skip the member. The
            // "deleted" group hides the cards from cardsOf, card and session.
            c.member.addProperty("deleted", true);
            c.member.addProperty("deletedAt", State.now());
            cardsOf(c.memberId()).forEach(k -> k.addProperty("group", "deleted"));
            return done("Account deleted");
        });
        post(V1 + "set_push_notification_id", BEARER, c -> {
            c.member.addProperty("pushDeviceId", c.deviceId());
            return done("Push notification id saved");
        });
        get(V1 + "errors", BEARER, c -> {
            // A test route: ?status=404 fails with 404. ?status=200 succeeds and echoes 200. With
            // no status it fails with 500.
            int status = c.qi("status", 500);
            if (status >= 400) throw fail(status, "Error test: status " + status);
            return obj("success", true, "status", status);
        });
        get(V2 + "app/feature-eligibilities", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement f : arrOf(merchant(), "features")) {
                // Every feature reports the same member-wide PIN lock, so all features lock and
                // unlock together.
                out.add(obj("feature", f.getAsString(), "isLocked", locked(c.member), "lockedUntil", str(c.member, "lockedUntil"),
                        "currentTime", State.now()));
            }
            return v2(out);
        });
        post(V2 + "app/rating", BEARER, this::rateApp);
        post(V2 + "settings", BEARER, c -> {
            // Both texts come from one source. A program that has privacyPolicy but no
            // termsCondition gives null terms rather than the merchant's.
            JsonObject p = c.b("programId") == null ? null : program(c.b("programId"));
            JsonObject src = p != null && p.has("privacyPolicy") ? p : merchant();
            return v2(obj("privacyPolicy", str(src, "privacyPolicy"), "termsCondition", str(src, "termsCondition")));
        });
        get(V2 + "notifications", BEARER, c -> {
            JsonObject page = page(c, notifications(c));
            // Only the page's items are sent. The count and the paging fields that page() adds are
            // dropped.
            return obj("data", page.get("data"));
        });
        get(V2 + "notifications/unread-count", BEARER,
                c -> obj("data", obj("count", notifications(c).stream().filter(n -> !State.bool(n, "isRead")).count())));
        patch(V2 + "notifications/all", BEARER, c -> {
            for (JsonObject n : st.filter("notifications", n -> c.memberId().equals(str(n, "memberId")))) read(n);
            return done("All notifications read");
        });
        patch(V2 + "notifications/{id}", BEARER, c -> {
            // The lookup is limited to the signed-in member's notifications, so another member's
            // id gives 404.
            JsonObject n = st.find("notifications", x -> c.memberId().equals(str(x, "memberId")) && c.var("id").equals(str(x, "id")));
            if (n == null) throw fail(404, "Notification not found");
            read(n);
            return notification(n, c.member);
        });
        // the pop-ups' images: the seed's art, put in the stand-in's S3 store as uploads are (a path in the seed is
        // one of this server's)
        Path art = st.dataDir().resolve("s3/assets/kopi/promo.png");
        // Runs once, when the routes are registered. An existing copy of the art is kept, while
        // its content-type file is rewritten each time.
        try (InputStream in = AuthApi.class.getResourceAsStream("/assets/promo.png")) {
            Files.createDirectories(art.getParent());
            if (!Files.exists(art)) Files.copy(in, art);
            Files.writeString(art.resolveSibling("promo.png.content-type"), "image/png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        get(V2 + "in-app-notifications", BEARER, c -> {
            // With a cardId, only the pop-ups of that card's program are listed. card() gives 404
            // if the card is not the member's. Without a cardId, all are listed.
            String programId = c.q("cardId") == null ? null : str(card(c, c.q("cardId")), "programId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.all("inAppNotifications")) {
                if (programId != null && !programId.equals(str(n, "programId"))) continue;
                out.add(obj("id", str(n, "id"), "displayTime", n.get("displayTime"), "displayType", str(n, "displayType"),
                        "displayUnit", str(n, "displayUnit"),
                        "imageUrl", str(n, "imageUrl").startsWith("http") ? str(n, "imageUrl") : server.baseUrl() + str(n, "imageUrl"), "merchantId", str(merchant(), "id"),
                        "redirect", str(n, "redirect"), "metadata", obj("externalLink", str(n, "externalLink"),
                                "privilegeId", str(n, "privilegeId"))));
            }
            return v2(out);
        });
    }

    // ---- OTP ----

    /** A phone's key is its country code and number as digits (no leading 0); an e-mail's, its lower case. */
    static String contactKey(String contact, String countryCode) {
        // Example: "0812-3456-7890" with "+62" gives n = "81234567890" and cc = "62", so the key
        // is "6281234567890". "6281234567890" already starts with 62 and has 11 digits after it,
        // so it stays as is. "621234567" has only 7 digits after 62, so it becomes "62621234567".
        if (contact == null) return null;
        if (contact.contains("@")) return contact.trim().toLowerCase();
        String n = contact.replaceAll("\\D", "").replaceFirst("^0+", "");
        String cc = countryCode == null ? "" : countryCode.replaceAll("\\D", "");
        if (cc.isEmpty() || (n.startsWith(cc) && n.length() - cc.length() >= 8)) return n;
        return cc + n;
    }

    private String keyOf(Call c) {
        String email = c.b("email");
        // An e-mail wins when both are sent. The phone's country comes from countryCode, else from
        // country.
        if (email != null && !email.isBlank()) return contactKey(email, null);
        String phone = c.b("phoneNumber");
        if (phone == null || phone.isBlank()) throw fail(400, "phoneNumber or email is required");
        String cc = c.b("countryCode") != null ? c.b("countryCode") : c.b("country");
        return phoneKey(phone, cc);
    }

    JsonObject memberByKey(String key) {
        // The first undeleted member whose e-mail key or phone key equals the key. Phones are
        // compared after normalising both sides.
        return st.find("members", m -> !State.bool(m, "deleted") && (key.equals(contactKey(str(m, "email"), null))
                || (str(m, "phone") != null && key.equals(phoneKey(str(m, "phone"), str(m, "countryCode"))))));
    }

    private Object otpRequest(Call c) {
        String key = keyOf(c);
        JsonObject m = memberByKey(key);
        // A PIN-locked member cannot get a code either. The member lock is checked before the OTP
        // record's own lock.
        if (m != null) refuseIfLocked(m);
        Instant now = Instant.now();
        JsonObject otp = st.find("otps", o -> key.equals(str(o, "key")));
        refuseIfOtpLocked(otp);
        // A new window starts when none exists or when the old one began more than 10 minutes ago.
        // The old record is dropped with its counters and any lock.
        if (otp == null || Instant.parse(str(otp, "windowStart")).plus(OTP_WINDOW).isBefore(now)) {
            if (otp != null) st.remove("otps", otp);
            otp = st.add("otps", obj("key", key, "windowStart", State.iso(now), "attempts", 0));
        }
        int attempts = (int) num(otp, "attempts") + 1;
        // Example: the 4th request in a window gets 429 with requestAttempt 3 and the window's end
        // as lockedUntil. Attempts is not raised, so every later request in the window is refused
        // the same way.
        if (attempts > OTP_LIMIT) {
            String until = State.iso(Instant.parse(str(otp, "windowStart")).plus(OTP_WINDOW));
            throw new WalletServer.Fail(429, "Too many OTP requests, try again after " + until,
                    obj("requestLimit", OTP_LIMIT, "requestAttempt", attempts - 1, "requestRemaining", 0,
                            "lockedUntil", until, "currentTime", State.iso(now)));
        }
        // Each request replaces the code and secret, so an earlier code stops working. The failure
        // count and any ended lock are cleared too.
        String code = State.randomDigits(6);
        String secret = State.randomHex(16);
        otp.addProperty("attempts", attempts);
        otp.addProperty("code", code);
        otp.addProperty("secret", secret);
        otp.addProperty("fails", 0);
        otp.remove("lockedUntil");
        otp.addProperty("expiresAt", State.iso(now.plus(OTP_VALID)));
        // The channel only appears in the log line.
        String via = c.b("senderType") == null ? (key.contains("@") ? "email" : "sms") : c.b("senderType");
        server.otpIssued(key, code);
        WalletServer.log("OTP for " + key + " (via " + via + "): " + code + "  valid " + OTP_VALID.toMinutes() + " minutes");
        // elapsedTime and remainingTime are fixed values, and requestRemaining counts down from 2
        // to 0 over the window.
        return obj("elapsedTime", 0, "isNewUser", m == null, "remainingTime", 60, "secret", secret, "success", true,
                "requestAttempt", attempts, "requestRemaining", OTP_LIMIT - attempts,
                "userEmail", m == null ? null : str(m, "email"));
    }

    private Object otpLogin(Call c) {
        String key = keyOf(c);
        JsonObject otp = st.find("otps", o -> key.equals(str(o, "key")));
        refuseIfOtpLocked(otp);
        // Checks run in this order: lock, a pending code, the secret from the latest request,
        // expiry, then the code. After a lock ends there is no code left, so the contact must
        // request a new one.
        if (otp == null || !otp.has("code")) throw fail(400, "Request an OTP first");
        if (!str(otp, "secret").equals(c.b("secret"))) throw fail(400, "This OTP session is not valid, request a new OTP");
        if (Instant.parse(str(otp, "expiresAt")).isBefore(Instant.now())) throw fail(400, "The OTP has expired, request a new one");
        if (!str(otp, "code").equals(c.b("otpToken"))) {
            // Example: the first wrong code gives requestAttempt 1 and requestRemaining 2. The
            // third one removes the code and sets the lock.
            int fails = (int) num(otp, "fails") + 1;
            otp.addProperty("fails", fails);
            if (fails >= OTP_TRIES) {
                // The third wrong code locks the contact out of OTP sign-in for a while.
                otp.remove("code");
                otp.addProperty("lockedUntil", State.iso(Instant.now().plus(OTP_LOCK)));
                WalletServer.log("OTP for " + key + " locked after " + OTP_TRIES + " wrong codes");
                throw new WalletServer.Fail(400, "Wrong OTP entered " + OTP_TRIES + " times, try again after "
                        + str(otp, "lockedUntil"), otpLockData(otp));
            }
            throw new WalletServer.Fail(400, "Wrong OTP", obj("requestLimit", OTP_TRIES, "requestAttempt", fails,
                    "requestRemaining", OTP_TRIES - fails));
        }
        // The record is removed on success, so the code cannot be reused and the request window
        // starts over.
        st.remove("otps", otp);
        JsonObject m = memberByKey(key);
        if (m == null) {
            String email = c.b("email");
            // The e-mail is stored as sent, while lookups compare its lower case. The phone is
            // stored as digits without leading zeros. The country is taken only from countryCode,
            // not from country.
            m = st.add("members", obj("id", st.nextId("MBR-"), "name", null, "email", key.contains("@") ? email : null,
                    "phone", key.contains("@") ? null : c.b("phoneNumber").replaceAll("\\D", "").replaceFirst("^0+", ""),
                    "countryCode", key.contains("@") ? null : c.b("countryCode"), "language", "en", "createdAt", State.now(),
                    "pinFails", 0, "devices", new JsonArray()));
            WalletServer.log("new member " + str(m, "id") + " for " + key);
        }
        return session(c, m);
    }

    /** The wrong-code lock of a contact's OTP: refused with no tries left until it ends. */
    private static void refuseIfOtpLocked(JsonObject otp) {
        String until = str(otp, "lockedUntil");
        // A lock whose time has passed is ignored.
        if (until != null && Instant.parse(until).isAfter(Instant.now())) {
            throw new WalletServer.Fail(401, "User is locked until " + until, otpLockData(otp));
        }
    }

    private static JsonObject otpLockData(JsonObject otp) {
        return obj("requestLimit", OTP_TRIES, "requestAttempt", (int) num(otp, "fails"), "requestRemaining", 0,
                "lockedUntil", str(otp, "lockedUntil"), "currentTime", State.now());
    }

    /** Signs a member in on this device: a fresh JWT and whether they hold cards. */
    private JsonObject session(Call c, JsonObject m) {
        JsonArray devices = arrOf(m, "devices");
        // The device is added once. lastDevice and lastLoginAt are what isLocked uses to find the
        // member behind a device.
        if (!devices.contains(new JsonPrimitive(c.deviceId()))) devices.add(c.deviceId());
        m.add("devices", devices);
        m.addProperty("lastDevice", c.deviceId());
        m.addProperty("lastLoginAt", State.now());
        // Only cards in the "default" group count. A card number is sent only when there is
        // exactly one.
        List<JsonObject> cards = st.filter("cards", k -> str(m, "id").equals(str(k, "memberId"))
                && "default".equals(str(k, "group")));
        return obj("access_token", server.issueJwt(str(m, "id"), TOKEN_SECONDS),
                "expired_at", State.iso(Instant.now().plusSeconds(TOKEN_SECONDS)), "expires_in", TOKEN_SECONDS,
                "token_type", "Bearer", "cardNumber", cards.size() == 1 ? str(cards.get(0), "no") : null,
                "isAlreadyHasCards", !cards.isEmpty());
    }

    // ---- PIN ----

    private Object pinInfo(Call c) {
        JsonObject m = memberByKey(keyOf(c));
        // An unknown contact gives isHavePin false and both isNewDevice and isNewUser true.
        return obj("isHavePin", m != null && str(m, "pinHash") != null,
                "isNewDevice", m == null || !arrOf(m, "devices").contains(new JsonPrimitive(c.deviceId())),
                "isNewUser", m == null);
    }

    private Object pinLogin(Call c) {
        JsonObject m = memberByKey(keyOf(c));
        // An unknown contact gets the same message as a wrong PIN.
        if (m == null) throw fail(400, "Invalid phone or PIN");
        if (!pinMatches(m, c.b("pin"))) {
            // pinMatches has just set lockedUntil on the third wrong PIN, so that attempt ends as
            // 401 with the lock data rather than 400.
            refuseIfLocked(m);
            throw new WalletServer.Fail(400, "Invalid phone or PIN", lockData(m));
        }
        return session(c, m);
    }

    private Object isLocked(Call c) {
        // Finds the member who signed in on this device most recently, comparing lastLoginAt as
        // strings. No bearer token is needed.
        JsonObject m = st.filter("members", x -> c.deviceId().equals(str(x, "lastDevice"))).stream()
                .max(Comparator.comparing((JsonObject x) -> str(x, "lastLoginAt"))).orElse(null);
        return obj("data", obj("isLocked", m != null && locked(m), "lockedUntil", m == null ? null : str(m, "lockedUntil"),
                "currentTime", State.now(), "phoneNumber", m == null ? null : phoneOf(m),
                "email", m == null ? null : str(m, "email")));
    }

    private static String validPin(String pin) {
        // Exactly six digits: "123456" passes, while "12345" and "12a456" get 400.
        if (pin == null || !pin.matches("\\d{6}")) throw fail(400, "The PIN must be 6 digits");
        return pin;
    }

    private Object pinCreate(Call c) {
        // An existing PIN is never overwritten here. Changing one goes through PATCH with the old
        // PIN.
        if (str(c.member, "pinHash") != null) throw fail(400, "PIN is already set");
        c.member.addProperty("pinHash", pinHash(c.memberId(), validPin(c.b("pin"))));
        c.member.addProperty("pinFails", 0);
        return obj("message", "PIN created");
    }

    // ---- profile and app ----

    JsonObject profile(JsonObject m) {
        // The phone is sent in international form through phoneOf, while countryCode is sent as
        // stored.
        return obj("id", str(m, "id"), "name", str(m, "name"), "email", str(m, "email"), "phone", phoneOf(m),
                "countryCode", str(m, "countryCode"), "birthday", str(m, "birthday"), "sex", str(m, "sex"),
                "city", str(m, "city"), "address", str(m, "address"), "occupation", str(m, "occupation"),
                "imageUrl", str(m, "imageUrl"), "confirmedAt", str(m, "confirmedAt"), "language", str(m, "language"),
                "createdAt", str(m, "createdAt"));
    }

    private Object updateProfile(Call c) {
        // Only the listed keys that the body carries are stored, as sent. The phone is not
        // normalised, so later lookups normalise it each time.
        for (String k : new String[] {"name", "email", "birthday", "phone", "sex", "city", "imageUrl", "countryCode", "language"}) {
            String v = c.b(k);
            if (v != null) c.member.addProperty(k, v);
        }
        // confirmedAt is stamped the first time the member has a name, and never changed after.
        if (str(c.member, "confirmedAt") == null && str(c.member, "name") != null) c.member.addProperty("confirmedAt", State.now());
        return obj("data", profile(c.member));
    }

    /** The merchant's settings; the setting server.login (or SERVER_LOGIN), "email" or "phone", makes it a merchant of that login. */
    private Object merchantInfo(Call c) {
        JsonObject m = merchant();
        // The system property wins over the environment variable. With neither set, the seed's
        // defaultLogin is used.
        String login = System.getProperty("server.login", System.getenv("SERVER_LOGIN"));
        return obj("CountryCode", str(m, "countryCode"), "config", obj("defaultLogin", login != null ? login : str(m, "defaultLogin")),
                "isAllowedAllPhonePrefix", false, "isPreRegistration", State.bool(m, "isPreRegistration"),
                "allowedPhonePrefix", arrOf(m, "allowedPhonePrefix"), "preRegistrationTemplateForm", objOf(m, "preRegistrationForm"));
    }

    private Object rateApp(Call c) {
        // A missing star reads as 0, so it is refused along with values outside 1 to 5.
        int star = c.body().has("star") ? c.body().get("star").getAsInt() : 0;
        if (star < 1 || star > 5) throw fail(400, "star must be 1 to 5");
        JsonObject r = st.add("ratings", obj("id", st.nextId("RAT-"), "userId", c.memberId(), "star", star, "note", c.b("note"),
                "feedbacks", c.body().has("feedbacks") ? c.body().get("feedbacks") : new JsonArray(), "deviceId", c.deviceId(),
                "deviceName", c.header("x-vnd-app-device-name"), "deviceType", c.header("X-Vnd-App-Platform"),
                "name", str(c.member, "name"), "email", str(c.member, "email"), "phone", phoneOf(c.member),
                "createdAt", State.now()));
        JsonObject out = new JsonObject();
        for (String k : new String[] {"deviceId", "deviceName", "deviceType", "email", "feedbacks", "name", "note", "phone", "star", "userId"}) {
            // The reply always carries these ten keys, and a key the stored rating lacks, such as
            // an unsent note, is sent as JSON null.
            out.add(k, r.has(k) ? r.get(k) : NULL);
        }
        return v2(out);
    }

    // ---- notifications ----

    private List<JsonObject> notifications(Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = st.filter("notifications", n -> c.memberId().equals(str(n, "memberId")));
        // Newest first, by comparing the createdAt strings.
        mine.sort(Comparator.comparing((JsonObject n) -> str(n, "createdAt")).reversed());
        for (JsonObject n : mine) out.add(notification(n, c.member));
        return out;
    }

    static JsonObject notification(JsonObject n, JsonObject m) {
        JsonObject o = State.pick(n, "id", "type", "isRead", "title", "body", "contentUrl", "createdAt", "iconUrl", "mId", "brand",
                "updatedAt", "fallbackUrl");
        // The numeric userId is the member id's digits, so "MBR-12" gives 12.
        o.addProperty("userId", Long.parseLong(str(m, "id").replaceAll("\\D", "")));
        return o;
    }

    private static void read(JsonObject n) {
        n.addProperty("isRead", true);
        // updatedAt is stamped even when the notification was already read.
        n.addProperty("updatedAt", State.now());
    }
}
