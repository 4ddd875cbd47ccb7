// Stands in for the wallet server's perks and surveys, missions and targets, ambassador (franchise) and
// lead-generation, open-membership, pre-registration and identity-card endpoints.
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
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class EngageApi extends Api {
    EngageApi(WalletServer s) {
        super(s);
    }

    @Override
    void register() {
        // perks and surveys
        get(V2 + "cards/{cardId}/perk-categories", BEARER, c -> {
            String programId = str(card(c, c.var("cardId")), "programId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : st.all("perkCategories")) {
                if (st.find("perks", p -> programId.equals(str(p, "programId")) && str(k, "id").equals(str(p, "categoryId"))) != null) out.add(k);
            }
            return v2(out);
        });
        get(V2 + "cards/{cardId}/perks", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            // the app's "All perks" tab sends the category "null": every perk of the card
            String cat = "null".equals(c.q("categoryId")) ? null : c.q("categoryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : perks(k)) {
                if (cat == null || cat.equals(str(p, "categoryId"))) out.add(perkEntry(c, p, k));
            }
            return page(c, out);
        });
        get(V2 + "cards/{cardId}/perk-referrals", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : perks(k)) if (referralPerk(p)) out.add(perkEntry(c, p, k));
            return v2(out);
        });
        get(V2 + "cards/{cardId}/perks/{perkId}", BEARER, c -> v2(perkDetail(c, perk(c.var("perkId")), card(c, c.var("cardId")))));
        get(V2 + "perks/{perkId}", BEARER, c -> {
            JsonObject p = perk(c.var("perkId"));
            return v2(perkDetail(c, p, cardFor(c, p)));
        });
        get(V1 + "perks/{perkId}", BEARER, c -> {
            JsonObject p = perk("PRK-" + c.var("perkId"));
            JsonObject k = c.q("card_id") == null ? cardFor(c, p) : card(c, "CRD-" + c.q("card_id"));
            return obj("masked_perk_id", str(p, "id"), "masked_card_id", str(k, "id"));
        });
        post(V2 + "cards/{cardId}/perks/{perkId}", BEARER, c -> v2(submitPerk(c, perk(c.var("perkId")), card(c, c.var("cardId")))));
        post(V2 + "perks/{perkId}", BEARER, c -> {
            JsonObject p = perk(c.var("perkId"));
            return v2(submitPerk(c, p, cardFor(c, p)));
        });
        get(V2 + "cards/{cardId}/perks/{perkId}/survey-answers", BEARER, c -> answers(c, card(c, c.var("cardId"))));
        get(V2 + "perks/{perkId}/survey-answers", BEARER, c -> answers(c, null));
        get(V2 + "cards/{cardId}/perks/{perkId}/survey-answers/{answerId}", BEARER, this::answerDetail);
        get(V2 + "perks/{perkId}/survey-answers/{answerId}", BEARER, this::answerDetail);
        get(V2 + "questions/{id}/options", BEARER, this::options);

        // mission activities
        String ma = V2 + "cards/{cardId}/channel-incentives/mission-activities";
        post(ma + "/init", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            int n = 0;
            for (JsonObject m : st.filter("missions", m -> str(k, "programId").equals(str(m, "programId")))) {
                if (activityOf(k, str(m, "id")) != null || Instant.parse(str(m, "endAt")).isBefore(Instant.now())) continue;
                st.add("missionActivities", obj("id", st.nextId("MAC-"), "missionId", str(m, "id"), "cardId", str(k, "id"),
                        "memberId", c.memberId(), "status", "on_going", "startedAt", State.now(), "tasks", new JsonObject()));
                n++;
            }
            return obj("success", true, "message", n + " mission(s) started");
        });
        get(ma, BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            String kw = c.q("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.filter("missionActivities", a -> str(k, "id").equals(str(a, "cardId")))) {
                JsonObject m = st.byId("missions", str(a, "missionId"));
                boolean expired = Instant.parse(str(m, "endAt")).isBefore(Instant.now());
                if (c.q("isExpired") != null && Boolean.parseBoolean(c.q("isExpired")) != (expired || "completed".equals(str(a, "status")))) continue;
                if (kw != null && !str(m, "name").toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT))) continue;
                JsonArray taskRewards = new JsonArray();
                for (JsonObject t : tasks(m)) {
                    taskRewards.add(obj("id", str(t, "id"), "name", str(t, "name"), "rewards",
                            State.arr(obj("rewardName", str(wallet(k, null), "name"), "amount", num(t, "rewardPoints")))));
                }
                out.add(obj("id", str(a, "id"), "status", str(a, "status"), "activityMission", obj("id", str(m, "id"), "name", str(m, "name"),
                        "description", str(m, "description"), "startAt", str(m, "startAt"), "endAt", str(m, "endAt"),
                        "imageUrl", str(m, "imageUrl"), "isRewardable", true, "rewards", missionRewards(k, m),
                        "totalChallenge", tasks(m).size(), "totalChallengeDone", done(a), "taskRewards", taskRewards)));
            }
            return page(c, out);
        });
        get(ma + "/{missionId}", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            return v2(activityDetail(k, activity(k, c.var("missionId"))));
        });
        get(V1 + "cards/{cardNo}/channel-incentives/mission-activities/{missionId}", BEARER, c -> {
            JsonObject k = card(c, c.var("cardNo"));
            return obj("maskedId", str(activity(k, "MAC-" + c.var("missionId")), "id"));
        });
        get(ma + "/{missionId}/challenges/{taskId}", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            JsonObject a = activity(k, c.var("missionId"));
            return v2(taskDetail(k, a, task(st.byId("missions", str(a, "missionId")), c.var("taskId"))));
        });
        get(V1 + "cards/{cardNo}/channel-incentives/mission-activities/{missionId}/challenges/{taskId}", BEARER, c -> {
            JsonObject a = activity(card(c, c.var("cardNo")), "MAC-" + c.var("missionId"));
            return obj("maskedId", str(task(st.byId("missions", str(a, "missionId")), "TSK-" + c.var("taskId")), "id"),
                    "maskedMemberActivityMissionId", str(a, "id"));
        });
        post(ma + "/{missionId}/challenges/{taskId}/submit", BEARER, this::submitTask);

        // targets
        String tg = V2 + "cards/{cardId}/channel-incentives/missions";
        get(tg + "/years", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            // newest first: the app takes the first year as the chosen one
            List<String> years = new ArrayList<>();
            for (int y = LocalDate.now(ZoneOffset.UTC).getYear(); y >= Integer.parseInt(str(k, "createdAt").substring(0, 4)); y--) {
                years.add(String.valueOf(y));
            }
            return v2(years);
        });
        get(tg + "/cycles", BEARER, c -> {
            TreeSet<String> cycles = new TreeSet<>();
            for (JsonObject t : targets(card(c, c.var("cardId")))) cycles.add(str(t, "cycle"));
            return v2(new ArrayList<>(cycles));
        });
        get(tg + "/periods", BEARER, c -> {
            card(c, c.var("cardId"));
            return v2(periods(c.qi("year", LocalDate.now(ZoneOffset.UTC).getYear()), c.q("cycle")).stream().map(EngageApi::label).toList());
        });
        get(tg + "/periods/active-today", BEARER, c -> {
            card(c, c.var("cardId"));
            return obj("success", true, "message", "Success", "data", label(period(LocalDate.now(ZoneOffset.UTC), c.q("cycle"))));
        });
        get(tg, BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            String cycle = c.q("cycle"), status = c.q("status");
            String period = c.q("period") == null ? null : key(c.qi("year", LocalDate.now(ZoneOffset.UTC).getYear()), c.q("period"));
            boolean expired = Boolean.parseBoolean(c.q("isExpired"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : targets(k)) {
                if (cycle != null && !cycle.equalsIgnoreCase(str(t, "cycle"))) continue;
                // without a period: the current one, or for the expired (the history) every past period of the year, newest first
                List<String> ps = new ArrayList<>(period != null ? List.of(period) : !expired ? List.of(period(LocalDate.now(ZoneOffset.UTC), str(t, "cycle")))
                        : periods(c.qi("year", LocalDate.now(ZoneOffset.UTC).getYear()), str(t, "cycle")));
                Collections.reverse(ps);
                for (String p : ps) {
                    JsonObject v = targetView(k, t, p);
                    if (status != null && !status.equalsIgnoreCase("all") && !status.equalsIgnoreCase(str(v, "status"))) continue;
                    if (c.q("isExpired") != null && expired != Instant.parse(str(v, "expiredAt")).isBefore(Instant.now())) continue;
                    out.add(v);
                }
            }
            JsonObject pg = page(c, out);
            return obj("count", pg.get("count"), "page", pg.get("page"), "perPage", pg.get("perPage"), "data", pg.get("data"));
        });
        get(tg + "/{mission_id}", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            String[] id = c.var("mission_id").split("@");
            JsonObject t = st.byId("targets", id[0]);
            if (t == null) throw fail(404, "Target not found");
            String p = id.length > 1 ? id[1] : period(LocalDate.now(ZoneOffset.UTC), str(t, "cycle"));
            JsonObject v = targetView(k, t, p);
            v.addProperty("description", str(t, "description"));
            int year = Integer.parseInt(p.substring(0, 4));
            JsonObject details = new JsonObject();
            for (String cycle : new String[] {"monthly", "quarterly"}) {
                JsonArray rows = new JsonArray();
                for (String q : periods(year, cycle)) {
                    rows.add(obj("period", label(q), "target", num(t, "target") / ("monthly".equals(cycle) && "quarterly".equals(str(t, "cycle")) ? 3 : 1),
                            "OutletAchievement", obj("achievement", earned(k, q))));
                }
                details.add(cycle, rows);
            }
            v.add("achievementDetails", details);
            return v2(v);
        });

        // ambassador (franchise)
        get(V2 + "cards/{id}/ambassador", BEARER, c -> v2(ambassador(c, card(c, c.var("id")))));
        get(V2 + "ambassadors/{id}", BEARER, this::ambassadorItems);
        post(V2 + "ambassadors/{id}/share", BEARER, c -> v2(share(c, null)));
        post(V2 + "ambassadors/{id}/item/{itemId}/share", BEARER, c -> v2(share(c, c.var("itemId"))));
        post(V2 + "ambassadors/share-tracker", BEARER, c -> {
            JsonObject code = st.find("ambassadorCodes", x -> c.need("ambassadorCode").equals(str(x, "code")));
            if (code == null) throw fail(404, "Ambassador code not found");
            code.addProperty("shared", num(code, "shared") + Math.max(1, num(c.body(), "count")));
            return done("Share counted on " + c.b("platform"));
        });
        get(V2 + "ambassadors/{id}/sale-histories", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject code : st.filter("ambassadorCodes", x -> c.memberId().equals(str(x, "memberId")))) {
                for (JsonObject s : st.filter("ambassadorSales", x -> str(code, "code").equals(str(x, "code")))) {
                    if (c.q("status") != null && !c.q("status").equalsIgnoreCase("all") && !c.q("status").equalsIgnoreCase(str(s, "status"))) continue;
                    out.add(State.pick(s, "amount", "customerName", "item", "orderDate", "quantity", "status"));
                }
            }
            return page(c, out);
        });

        // lead generation (MGL)
        String lg = V2 + "lead-generations/{maskedCardId}";
        get(lg + "/summaries", BEARER, c -> {
            JsonObject k = card(c, c.var("maskedCardId"));
            int[] n = new int[3];
            double total = 0;
            for (JsonObject l : leads(k)) {
                String s = str(l, "status");
                n["approved".equals(s) ? 1 : "rejected".equals(s) ? 2 : 0]++;
                if ("approved".equals(s)) total += num(l, "reward");
            }
            return obj("success", true, "message", "Success", "data", obj("pending", n[0], "approved", n[1], "rejected", n[2],
                    "rewards", State.arr(obj("type", "point", "name", str(wallet(k, null), "name"), "total", total))));
        });
        get(lg + "/histories", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : leads(card(c, c.var("maskedCardId")))) {
                if (c.q("status") != null && !c.q("status").equalsIgnoreCase("all") && !c.q("status").equalsIgnoreCase(str(l, "status"))) continue;
                JsonObject v = State.pick(l, "id", "name", "phone", "itemName", "status", "reward", "createdAt");
                v.addProperty("date", str(l, "createdAt"));
                v.addProperty("iconUrl", str(merchant(), "iconUrl"));
                v.add("rewards", State.arr(obj("type", "point", "typeValue", str(wallet(card(c, c.var("maskedCardId")), null), "name"),
                        "value", num(l, "reward"))));
                out.add(v);
            }
            return page(c, out);
        });
        get(lg + "/{maskedProgramId}", BEARER, c -> {
            JsonObject lp = leadProgram(card(c, c.var("maskedCardId")), c.var("maskedProgramId"));
            return obj("success", true, "message", "Success", "data", obj("id", str(lp, "id"), "name", str(lp, "name"),
                    "merchantName", str(merchant(), "brand"), "iconUrl", str(merchant(), "iconUrl"),
                    "description", str(lp, "description"), "imageUrl", str(lp, "imageUrl"), "categories", arrOf(lp, "categories")));
        });
        post(lg + "/{maskedProgramId}", BEARER, c -> {
            JsonObject k = card(c, c.var("maskedCardId"));
            JsonObject lp = leadProgram(k, c.var("maskedProgramId"));
            JsonObject item = c.b("itemId") == null ? null : leadItem(lp, c.b("itemId"));
            String code = "LG" + State.randomHex(4).toUpperCase();
            st.add("leadCodes", obj("code", code, "cardId", str(k, "id"), "programId", str(lp, "id"), "itemId", str(item, "id"),
                    "createdAt", State.now()));
            String link = server.baseUrl() + "l/" + code;
            return obj("success", true, "message", "Success", "data", obj("code", code, "ambassadorCode", code, "link", link,
                    "image", item == null ? str(lp, "imageUrl") : str(item, "imageUrl"),
                    "message", (item == null ? str(lp, "name") : str(item, "name")) + ": " + link));
        });
        get(lg + "/{maskedProgramId}/items", BEARER, c -> {
            JsonObject k = card(c, c.var("maskedCardId"));
            JsonObject lp = leadProgram(k, c.var("maskedProgramId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : State.objects(arrOf(lp, "items"))) {
                if (c.q("categoryId") != null && !c.q("categoryId").equals(str(i, "categoryId"))) continue;
                if (c.q("keyword") != null && !str(i, "name").toLowerCase(Locale.ROOT).contains(c.q("keyword").toLowerCase(Locale.ROOT))) continue;
                out.add(leadItemView(k, i));
            }
            return page(c, out);
        });
        get(lg + "/{maskedProgramId}/items/{itemId}", BEARER, c -> {
            JsonObject k = card(c, c.var("maskedCardId"));
            JsonObject i = leadItem(leadProgram(k, c.var("maskedProgramId")), c.var("itemId"));
            JsonObject v = leadItemView(k, i);
            v.addProperty("description", str(i, "description"));
            return obj("success", true, "message", "Success", "data", v);
        });

        // open memberships
        get(V2 + "open-memberships/categories", BEARER, c -> v2(st.all("openCategories")));
        get(V2 + "open-memberships", BEARER, c -> {
            String cat = c.q("categoryId"), kw = c.q("keywords");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.filter("programs", p -> bool(p, "open"))) {
                if (cat != null && !cat.equals("0") && !cat.equalsIgnoreCase("all") && !cat.equals(str(p, "categoryId"))) continue;
                if (kw != null && !(str(p, "name") + " " + str(merchant(), "brand")).toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT))) continue;
                out.add(membershipEntry(c, p, null));
            }
            return page(c, out);
        });
        get(V2 + "open-memberships/near-me", BEARER, c -> {
            Double lat = c.qd("lat"), lng = c.qd("long");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.filter("programs", p -> bool(p, "open"))) {
                Double best = null;
                for (JsonObject s : st.all("stores")) {
                    if (lat == null || lng == null || !arrOf(s, "programIds").toString().contains("\"" + str(p, "id") + "\"")) continue;
                    double d = km(lat, lng, num(s, "latitude"), num(s, "longitude"));
                    best = best == null ? d : Math.min(best, d);
                }
                out.add(membershipEntry(c, p, best == null ? null : (double) Math.round(best * 1000))); // in metres, as the app reads it
            }
            out.sort(Comparator.comparingDouble(o -> o.has("distance") ? num(o, "distance") : Double.MAX_VALUE));
            return page(c, out);
        });
        get(V2 + "open-memberships/{id}", BEARER, c -> obj("data", membershipDetail(c, openProgram(c.var("id")))));
        get(V2 + "open-memberships/{id}/form", BEARER, c -> {
            JsonObject p = openProgram(c.var("id"));
            return obj("data", obj("id", str(p, "id"), "programId", str(p, "id"), "programName", str(p, "name"),
                    "programType", str(p, "programType"), "imageUrl", str(p, "imageUrl"), "isLocked", false,
                    "countryCode", str(merchant(), "countryCode"), "customerDataRules", new JsonArray(), "isCustomerDataTemplate", false,
                    "registrationForm", arrOf(p, "registrationForm")));
        });
        post(V2 + "open-memberships/{id}", BEARER, c -> {
            JsonObject p = openProgram(c.var("id"));
            if (st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(p, "id").equals(str(x, "programId"))
                    && !"deleted".equals(str(x, "group"))) != null) {
                throw fail(409, "You are already a member of " + str(p, "name"));
            }
            JsonObject k = newCard(c.memberId(), p);
            JsonObject cust = c.body().deepCopy();
            cust.addProperty("confirmedAt", State.now());
            k.add("customer", cust);
            notify(c.memberId(), "card", "Welcome to " + str(p, "name"), "Your card " + str(k, "no") + " is ready.", null);
            return obj("success", true, "message", "Joined " + str(p, "name"), "data", obj("cardId", str(k, "id"), "cardNo", str(k, "no"),
                    "walletId", str(k, "walletId")));
        });

        // pre-registration, craftsman partners, identity card
        post(V2 + "pre-registration", BEARER, this::preRegister);
        get(V2 + "cards/{cardId}/customer-partner-card", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            String q = c.q("search");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pc : st.filter("cards", x -> str(k, "id").equals(str(x, "registeredByCardId")))) {
                JsonObject m = st.byId("members", str(pc, "memberId")), w = wallet(pc, null);
                if (q != null && !(str(m, "name") + " " + str(m, "phone")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
                out.add(obj("cardProgram", obj("programName", str(programOf(pc), "name")), "customer", obj("name", str(m, "name"),
                        "phone", phoneOf(m)), "no", str(pc, "no"), "status", str(pc, "status"),
                        "balance", obj("convertedAmount", num(w, "amount") * rate(pc), "name", str(w, "name")),
                        "wallets", otherWallets(pc, w)));
            }
            return page(c, out);
        });
        post(V2 + "ocr/read-ktp", BASIC, c -> {
            Path f = OtherServers.objectFor(st, c.need("imageUrl"));
            if (f == null) throw fail(404, "The identity card image was not uploaded");
            JsonElement e;
            try {
                e = JsonParser.parseString(Files.readString(f));
            } catch (Exception ex) {
                e = null;
            }
            // A photo (the camera's JPEG) reads as the seed's sample identity card: no OCR stands behind it.
            if ((e == null || !e.isJsonObject()) && javax.imageio.ImageIO.read(f.toFile()) != null && !st.all("identityCards").isEmpty()) {
                e = st.all("identityCards").get(0);
            }
            if (e == null || !e.isJsonObject()) throw fail(422, "The identity card could not be read, take the photo again");
            return obj("status", "success", "message", "Read", "data", e);
        });
    }

    // ---- perks ----

    private JsonObject perk(String id) {
        JsonObject p = st.byId("perks", id);
        if (p == null) throw fail(404, "Perk not found");
        return p;
    }

    private List<JsonObject> perks(JsonObject k) {
        return st.filter("perks", p -> str(k, "programId").equals(str(p, "programId")));
    }

    /** The signed-in member's card in the perk's program. */
    private JsonObject cardFor(Call c, JsonObject p) {
        JsonObject k = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(p, "programId").equals(str(x, "programId"))
                && !"deleted".equals(str(x, "group")));
        if (k == null) throw fail(403, "Join " + str(program(str(p, "programId")), "name") + " to use this perk");
        return k;
    }

    private List<JsonObject> submissions(JsonObject p, JsonObject k) {
        return st.filter("surveyAnswers", a -> str(p, "id").equals(str(a, "perkId")) && str(k, "id").equals(str(a, "cardId")));
    }

    private JsonObject perkEntry(Call c, JsonObject p, JsonObject k) {
        return obj("id", str(p, "id"), "name", str(p, "name"), "imageUrl", str(p, "imageUrl"), "expiredDate", str(p, "expiredDate"),
                "levels", new JsonArray(), "type", str(p, "type"), "surveyType", str(p, "surveyType"), "code", str(p, "code"),
                "isUserEligible", submissions(p, k).size() < num(p, "submissionLimit"));
    }

    private JsonObject perkDetail(Call c, JsonObject p, JsonObject k) {
        List<JsonObject> subs = submissions(p, k);
        subs.sort(Comparator.comparing(a -> str(a, "createdAt")));
        String link = server.baseUrl() + "r/" + str(k, "referralCode");
        JsonArray qs = new JsonArray();
        for (JsonObject q : State.objects(arrOf(p, "questions"))) {
            JsonArray opts = new JsonArray();
            for (JsonObject o : State.objects(arrOf(q, "options"))) opts.add(obj("isDefault", false, "value", str(o, "value")));
            // a link share shares the member's own referral link
            JsonObject add = objOf(q, "additional") == null ? null : objOf(q, "additional").deepCopy();
            if (add != null && "link".equals(str(add, "type"))) {
                add.addProperty("url", link);
                add.addProperty("value", link);
            }
            qs.add(obj("id", str(q, "id"), "question", str(q, "question"), "type", str(q, "type"), "isRequired", bool(q, "isRequired"),
                    "isDisabled", false, "isReadonly", false, "language", "en", "placeholder", str(q, "question"), "options", opts,
                    "additional", add));
        }
        JsonObject prog = programOf(k);
        boolean referral = referralPerk(p);
        return obj("id", str(p, "id"), "cardId", str(k, "id"), "name", str(p, "name"), "description", str(p, "description"),
                "imageUrl", str(p, "imageUrl"), "expiredDate", str(p, "expiredDate"), "type", str(p, "type"), "surveyType", str(p, "surveyType"),
                "displayType", "default", "hasSurvey", !qs.isEmpty(), "hasSurveyTemplate", false, "hasUserAnsweredSurvey", !subs.isEmpty(),
                "isNeedVerification", bool(p, "isNeedVerification"), "isUserEligible", subs.size() < num(p, "submissionLimit"),
                "isUserReachSubmissionLimit", subs.size() >= num(p, "submissionLimit"),
                "lastSurveyStatus", subs.isEmpty() ? null : str(subs.get(subs.size() - 1), "status"), "levels", new JsonArray(),
                "merchantName", str(merchant(), "brand"), "rewardCounter", subs.size(), "rewardType", str(p, "rewardType"),
                "surveyQuestions", qs, "userPerkId", "UPK-" + str(k, "id") + "-" + str(p, "id"),
                "referral", referral ? obj("code", str(k, "referralCode"), "link", link, "caption", "Join " + str(prog, "name") + " with my code "
                        + str(k, "referralCode") + ": " + link, "rewardedCardProgramId", str(prog, "id"),
                        "rewardedCardProgramName", str(prog, "name")) : null);
    }

    private JsonObject submitPerk(Call c, JsonObject p, JsonObject k) {
        if (submissions(p, k).size() >= num(p, "submissionLimit")) throw fail(400, "You have reached the limit for this perk");
        List<JsonObject> given = State.objects(arrOf(c.body(), "surveyAnswers"));
        JsonArray answers = new JsonArray();
        for (JsonObject q : State.objects(arrOf(p, "questions"))) {
            JsonObject a = given.stream().filter(x -> str(q, "id").equals(str(x, "questionId"))).findFirst().orElse(null);
            JsonArray text = arrOf(a, "answerText");
            if (bool(q, "isRequired") && (text.isEmpty() || text.get(0).getAsString().isBlank())) {
                throw fail(400, "Please answer: " + str(q, "question"));
            }
            answers.add(obj("id", str(q, "id"), "question", str(q, "question"), "type", str(q, "type"), "answers", text,
                    "questionValue", text.isEmpty() ? null : text.get(0).getAsString()));
        }
        boolean referral = referralPerk(p);
        if (referral) {
            for (JsonObject a : State.objects(answers)) {
                // the app answers the phone number, then the country's code
                for (JsonElement phone : arrOf(a, "answers").isEmpty() ? new JsonArray() : State.arr(arrOf(a, "answers").get(0))) {
                    JsonObject m = memberByPhone(phone.getAsString(), str(c.member, "countryCode"));
                    st.add("referrals", obj("id", st.nextId("REF-"), "referrerCardId", str(k, "id"), "phone", phone.getAsString(),
                            "memberId", m == null ? null : str(m, "id"), "status", m == null ? "pending" : "failed", "createdAt", State.now()));
                }
            }
        }
        boolean review = bool(p, "isNeedVerification");
        String id = st.nextId("ANS-");
        st.add("surveyAnswers", obj("id", id, "perkId", str(p, "id"), "cardId", str(k, "id"), "memberId", c.memberId(),
                "answers", answers, "status", review ? "pending" : "approved", "description", review ? "Waiting for review" : "Approved",
                "createdAt", State.now()));
        JsonObject w = wallet(k, null);
        double reward = review || referral ? 0 : num(p, "rewardAmount");
        if (reward > 0) addTrx(k, "privilegesRewards", "Reward: " + str(p, "name"), 0, w, reward, null);
        JsonObject prog = programOf(k);
        return obj("program_name", str(prog, "name"), "cardProgramName", str(prog, "name"), "image", str(p, "imageUrl"),
                "walletName", str(w, "name"), "walletUnitType", str(w, "unitType"), "rewardType", str(p, "rewardType"),
                "rewardAmount", reward, "surveyAnswer", obj("id", id, "createdAt", State.now()));
    }

    private Object answers(Call c, JsonObject k) {
        JsonObject p = perk(c.var("perkId"));
        JsonObject card = k != null ? k : cardFor(c, p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : submissions(p, card)) {
            out.add(obj("id", str(a, "id"), "cardInventoryId", str(a, "cardId"), "createdAt", str(a, "createdAt"),
                    "description", str(a, "description"), "status", str(a, "status")));
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "createdAt")).reversed());
        return page(c, out);
    }

    private Object answerDetail(Call c) {
        JsonObject a = st.find("surveyAnswers", x -> c.memberId().equals(str(x, "memberId")) && c.var("answerId").equals(str(x, "id")));
        if (a == null) throw fail(404, "Answer not found");
        return v2(obj("createdAt", str(a, "createdAt"), "description", str(a, "description"), "status", str(a, "status"),
                "surveyAnswers", arrOf(a, "answers")));
    }

    private Object options(Call c) {
        String id = c.var("id"), search = c.q("search");
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject p : st.all("perks")) qs.addAll(State.objects(arrOf(p, "questions")));
        for (JsonObject m : st.all("missions")) for (JsonObject t : tasks(m)) qs.addAll(State.objects(arrOf(t, "questions")));
        for (JsonObject p : st.all("programs")) qs.addAll(State.objects(arrOf(p, "registrationForm")));
        qs.addAll(State.objects(arrOf(objOf(merchant(), "preRegistrationForm"), "questions")));
        JsonObject q = qs.stream().filter(x -> id.equals(str(x, "id"))).findFirst().orElse(null);
        if (q == null) throw fail(404, "Question not found");
        List<JsonObject> out = new ArrayList<>();
        int pos = 0;
        for (JsonObject o : State.objects(arrOf(q, "options"))) {
            pos++;
            if (search != null && !str(o, "value").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            String label = str(objOf(objOf(o, "labels"), c.q("language") == null ? "en" : c.q("language")), "label");
            out.add(obj("id", str(o, "id"), "questionId", id, "value", str(o, "value"), "isDefault", bool(o, "isDefault"),
                    "position", o.has("position") ? (int) num(o, "position") : pos,
                    "optionLabels", State.arr(obj("id", str(o, "id") + "-L", "optionId", str(o, "id"),
                            "label", label == null ? str(o, "value") : label, "language", c.q("language") == null ? "en" : c.q("language")))));
        }
        return page(c, out);
    }

    // ---- missions ----

    private static List<JsonObject> tasks(JsonObject m) {
        return State.objects(arrOf(m, "tasks"));
    }

    private static JsonObject task(JsonObject m, String id) {
        for (JsonObject t : tasks(m)) if (id.equals(str(t, "id"))) return t;
        throw fail(404, "Task not found");
    }

    private JsonObject activityOf(JsonObject k, String missionId) {
        return st.find("missionActivities", a -> str(k, "id").equals(str(a, "cardId")) && missionId.equals(str(a, "missionId")));
    }

    private JsonObject activity(JsonObject k, String id) {
        JsonObject a = st.find("missionActivities", x -> str(k, "id").equals(str(x, "cardId"))
                && (id.equals(str(x, "id")) || id.equals(str(x, "missionId"))));
        if (a == null) throw fail(404, "Mission not started on this card");
        return a;
    }

    private static int done(JsonObject a) {
        int n = 0;
        for (var e : objOf(a, "tasks").entrySet()) if ("approved".equals(str(e.getValue().getAsJsonObject(), "status"))) n++;
        return n;
    }

    private JsonArray missionRewards(JsonObject k, JsonObject m) {
        return State.arr(obj("id", str(m, "id") + "-R", "amount", num(m, "rewardPoints"), "cardProgramId", str(k, "programId"),
                "relationType", "mission", "rewardName", str(wallet(k, null), "name"), "rewardType", "point",
                "rewardValue", fmt(num(m, "rewardPoints"))));
    }

    private JsonObject activityDetail(JsonObject k, JsonObject a) {
        JsonObject m = st.byId("missions", str(a, "missionId"));
        JsonArray challenges = new JsonArray();
        for (JsonObject t : tasks(m)) {
            JsonObject ts = objOf(objOf(a, "tasks"), str(t, "id"));
            challenges.add(obj("id", str(t, "id"), "name", str(t, "name"), "description", str(t, "description"), "challengeType", str(t, "taskType"),
                    "imageUrl", str(m, "imageUrl"), "isNeedApproval", bool(t, "isNeedApproval"), "startAt", str(m, "startAt"),
                    "endAt", str(m, "endAt"), "status", ts == null ? null : str(ts, "status"), "templateId", str(t, "id"),
                    "rewards", State.arr(obj("amount", num(t, "rewardPoints"), "rewardName", str(wallet(k, null), "name"), "rewardType", "point"))));
        }
        return obj("id", str(a, "id"), "activityMissionId", str(m, "id"), "name", str(m, "name"), "description", str(m, "description"),
                "imageUrl", str(m, "imageUrl"), "startAt", str(m, "startAt"), "endAt", str(m, "endAt"), "status", str(a, "status"),
                "active", Instant.parse(str(m, "endAt")).isAfter(Instant.now()), "isRewardable", true, "rewards", missionRewards(k, m),
                "challenges", challenges, "totalChallenge", challenges.size(), "totalChallengeDone", done(a));
    }

    private JsonObject taskDetail(JsonObject k, JsonObject a, JsonObject t) {
        JsonObject m = st.byId("missions", str(a, "missionId"));
        JsonObject ts = objOf(objOf(a, "tasks"), str(t, "id"));
        JsonArray qs = new JsonArray();
        int pos = 0;
        for (JsonObject q : State.objects(arrOf(t, "questions"))) {
            qs.add(obj("id", str(q, "id"), "name", str(q, "name"), "type", str(q, "type"), "isRequired", bool(q, "isRequired"),
                    "isDisabled", false, "isReadonly", false, "position", ++pos, "labels", objOf(q, "labels"), "options", arrOf(q, "options")));
        }
        return obj("id", str(t, "id"), "name", str(t, "name"), "description", str(t, "description"), "imageUrl", str(m, "imageUrl"),
                "isNeedApproval", bool(t, "isNeedApproval"), "startAt", str(m, "startAt"), "endAt", str(m, "endAt"),
                "taskType", str(t, "taskType"), "templateId", str(t, "id"), "questions", qs,
                "rewards", State.arr(obj("amount", num(t, "rewardPoints"), "rewardName", str(wallet(k, null), "name"), "rewardType", "point")),
                "memberActivityMissionTask", ts == null ? null : obj("status", str(ts, "status"), "reason", str(ts, "reason"),
                        "submissions", arrOf(ts, "submissions")));
    }

    private Object submitTask(Call c) {
        JsonObject k = card(c, c.var("cardId"));
        JsonObject a = activity(k, c.b("memberActivityMissionId") != null ? c.b("memberActivityMissionId") : c.var("missionId"));
        JsonObject m = st.byId("missions", str(a, "missionId"));
        if (Instant.parse(str(m, "endAt")).isBefore(Instant.now())) throw fail(400, "This mission has ended");
        JsonObject t = task(m, c.var("taskId"));
        JsonObject tasks = objOf(a, "tasks");
        JsonObject ts = objOf(tasks, str(t, "id"));
        if (ts != null && List.of("approved", "pending").contains(str(ts, "status"))) throw fail(409, "This task is already submitted");
        List<JsonObject> subs = State.objects(arrOf(c.body(), "submissions"));
        for (JsonObject q : State.objects(arrOf(t, "questions"))) {
            boolean answered = subs.stream().anyMatch(s -> str(q, "id").equals(str(s, "questionId")) && str(s, "answer") != null && !str(s, "answer").isBlank());
            if (bool(q, "isRequired") && !answered) throw fail(400, "Please answer: " + str(objOf(objOf(q, "labels"), "en"), "label"));
        }
        JsonArray saved = new JsonArray();
        for (JsonObject s : subs) {
            JsonObject x = State.pick(s, "answer", "questionId", "questionText", "questionType");
            x.addProperty("id", st.nextId("SUBM-"));
            saved.add(x);
        }
        boolean review = bool(t, "isNeedApproval");
        tasks.add(str(t, "id"), obj("status", review ? "pending" : "approved", "submissions", saved, "submittedAt", State.now()));
        if (!review) {
            addTrx(k, "missionActivityRewards", "Task done: " + str(t, "name"), 0, wallet(k, null), num(t, "rewardPoints"),
                    obj("mission", obj("type", "Task", "name", str(t, "name"))));
            if (done(a) == tasks(m).size()) {
                a.addProperty("status", "completed");
                addTrx(k, "missionActivityRewards", "Mission completed: " + str(m, "name"), 0, wallet(k, null), num(m, "rewardPoints"),
                        obj("mission", obj("type", "Mission", "name", str(m, "name"))));
                notify(c.memberId(), "mission", "Mission completed", str(m, "name") + ": " + fmt(num(m, "rewardPoints")) + " points added.", null);
            }
        }
        return obj("success", true, "message", review ? "Submitted, waiting for approval" : "Task done");
    }

    // ---- targets ----

    private List<JsonObject> targets(JsonObject k) {
        return st.filter("targets", t -> str(k, "programId").equals(str(t, "programId")));
    }

    static String period(LocalDate d, String cycle) {
        return "quarterly".equalsIgnoreCase(cycle) ? d.getYear() + "-Q" + ((d.getMonthValue() - 1) / 3 + 1)
                : String.format("%d-%02d", d.getYear(), d.getMonthValue());
    }

    static List<String> periods(int year, String cycle) {
        List<String> out = new ArrayList<>();
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        for (int mth = 1; mth <= 12; mth++) {
            LocalDate d = LocalDate.of(year, mth, 1);
            if (d.isAfter(now)) break;
            String p = period(d, cycle);
            if (!out.contains(p)) out.add(p);
        }
        return out;
    }

    /** A period as the member reads it beside its year: "December" for "2025-12", "Q1" for "2025-Q1". */
    static String label(String p) {
        return p.contains("Q") ? p.substring(5) : java.time.Month.of(Integer.parseInt(p.substring(5, 7))).getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
    }

    /** The period of a year that a label names. */
    static String key(int year, String label) {
        return label.startsWith("Q") ? year + "-" + label : String.format("%d-%02d", year, java.time.Month.valueOf(label.toUpperCase(Locale.ROOT)).getValue());
    }

    /** First and last day (exclusive) of a period "2025-03" or "2025-Q1". */
    static LocalDate[] bounds(String p) {
        int y = Integer.parseInt(p.substring(0, 4));
        if (p.contains("Q")) {
            LocalDate from = LocalDate.of(y, (Integer.parseInt(p.substring(6)) - 1) * 3 + 1, 1);
            return new LocalDate[] {from, from.plusMonths(3)};
        }
        LocalDate from = LocalDate.of(y, Integer.parseInt(p.substring(5, 7)), 1);
        return new LocalDate[] {from, from.plusMonths(1)};
    }

    /** Points a card earned in a period. */
    private double earned(JsonObject k, String p) {
        LocalDate[] b = bounds(p);
        double sum = 0;
        for (JsonObject t : st.filter("transactions", t -> str(k, "id").equals(str(t, "cardId")) && "+".equals(str(t, "sign"))
                && !"receivePoint".equals(str(t, "type")))) {
            LocalDate d = LocalDate.parse(str(t, "date").substring(0, 10));
            if (!d.isBefore(b[0]) && d.isBefore(b[1])) sum += num(t, "points");
        }
        return sum;
    }

    private JsonObject targetView(JsonObject k, JsonObject t, String p) {
        double got = earned(k, p);
        LocalDate end = bounds(p)[1];
        boolean over = !end.isAfter(LocalDate.now(ZoneOffset.UTC));
        String status = got >= num(t, "target") ? "achieved" : over ? "failed" : "on_going";
        return obj("id", str(t, "id") + "@" + p, "name", str(t, "name"), "imageUrl", str(t, "imageUrl"), "cycle", str(t, "cycle"),
                "year", p.substring(0, 4), "period", label(p), "target", num(t, "target"), "targetType", str(t, "targetType"), "achievement", got,
                "unit", str(t, "unit"), "expiredAt", State.iso(end.atStartOfDay().toInstant(ZoneOffset.UTC)), "status", status,
                "rewards", arrOf(t, "rewards"));
    }

    // ---- ambassador ----

    private JsonObject ambassadorCode(Call c, JsonObject k) {
        JsonObject code = st.find("ambassadorCodes", x -> str(k, "id").equals(str(x, "cardId")));
        if (code == null) {
            code = st.add("ambassadorCodes", obj("code", "AMB" + str(k, "no").substring(Math.max(0, str(k, "no").length() - 6)),
                    "cardId", str(k, "id"), "memberId", c.memberId(), "clicks", 0, "shared", 0));
        }
        return code;
    }

    private JsonObject ambassadorProgram(JsonObject k) {
        JsonObject a = objOf(programOf(k), "ambassador");
        if (a == null) throw fail(404, "This program has no ambassador scheme");
        return a;
    }

    private JsonObject ambassador(Call c, JsonObject k) {
        JsonObject a = ambassadorProgram(k), code = ambassadorCode(c, k);
        List<JsonObject> sales = st.filter("ambassadorSales", x -> str(code, "code").equals(str(x, "code")));
        double reward = 0, total = 0;
        int sold = 0, pending = 0;
        for (JsonObject s : sales) {
            total += num(s, "amount");
            if ("completed".equals(str(s, "status"))) {
                sold += (int) num(s, "quantity");
                reward += num(s, "reward");
            } else {
                pending++;
            }
        }
        JsonArray cats = new JsonArray();
        for (JsonObject cat : st.filter("categories", x -> str(k, "programId").equals(str(x, "programId")))) {
            cats.add(State.pick(cat, "id", "label", "name", "position"));
        }
        return obj("id", str(a, "id"), "name", str(a, "name"), "caption", str(a, "caption"), "themeColor", str(a, "themeColor"),
                "imageUrl", str(programOf(k), "imageUrl"), "merchantName", str(merchant(), "brand"), "categories", cats,
                "summary", obj("clicks", (int) num(code, "clicks"), "totalShared", (int) num(code, "shared"), "sold", sold,
                        "pending", pending, "onProcess", pending, "totalItems", st.filter("items", i -> str(k, "programId").equals(str(i, "programId"))).size(),
                        "totalReward", reward, "totalTransaction", total));
    }

    private Object ambassadorItems(Call c) {
        JsonObject prog = st.find("programs", p -> c.var("id").equals(str(objOf(p, "ambassador"), "id")));
        if (prog == null) throw fail(404, "Ambassador scheme not found");
        double pct = num(objOf(prog, "ambassador"), "rewardPct");
        String cat = c.q("categoryId"), name = c.q("name");
        Integer min = c.q("minPrice") == null ? null : c.qi("minPrice", 0), max = c.q("maxPrice") == null ? null : c.qi("maxPrice", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : st.filter("items", i -> str(prog, "id").equals(str(i, "programId")))) {
            double price = State.objects(arrOf(i, "variants")).stream().mapToDouble(v -> num(v, "price")).min().orElse(0);
            if (cat != null && !cat.equals("0") && !cat.equalsIgnoreCase("all") && !cat.equals(str(i, "categoryId"))) continue;
            if (name != null && !str(i, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            if ((min != null && price < min) || (max != null && price > max)) continue;
            // a counted stock is shown and sells while it lasts; the item sells at its program's stores
            JsonArray variants = new JsonArray(), storeIds = new JsonArray();
            for (JsonObject v : State.objects(arrOf(i, "variants"))) {
                variants.add(obj("active", true, "description", str(v, "name"), "egiftProperty", obj("term", str(objOf(i, "egift"), "termCondition")),
                        "stock", obj("isLimited", v.has("stock"), "quantity", v.has("stock") ? (int) num(v, "stock") : null, "active", true,
                                "isShown", v.has("stock"), "isAvailable", !v.has("stock") || num(v, "stock") > 0)));
            }
            for (JsonObject s : st.filter("stores", s -> arrOf(s, "programIds").contains(new com.google.gson.JsonPrimitive(str(prog, "id"))))) {
                storeIds.add(str(s, "id"));
            }
            out.add(obj("id", str(i, "id"), "active", true, "name", str(i, "name"), "description", str(i, "description"),
                    "category", str(st.byId("categories", str(i, "categoryId")), "name"), "image", str(i, "imageUrl"),
                    "images", State.arr(obj("isPrimary", true, "position", 1, "url", str(i, "imageUrl"))),
                    "originalPrice", fmt(price), "salePrice", fmt(price), "ambassadorReward", fmt(round2(price * pct)),
                    "customerBenefit", str(prog, "customerBenefit"), "itemStoreAvailability", obj("assignedStoreIds", storeIds),
                    "variants", variants));
        }
        if ("desc".equalsIgnoreCase(c.q("sortByPrice"))) out.sort(Comparator.comparingDouble(o -> -Double.parseDouble(str(o, "salePrice"))));
        else if ("asc".equalsIgnoreCase(c.q("sortByPrice"))) out.sort(Comparator.comparingDouble(o -> Double.parseDouble(str(o, "salePrice"))));
        return page(c, out);
    }

    private JsonObject share(Call c, String itemId) {
        JsonObject k = card(c, c.need("cardId"));
        JsonObject a = ambassadorProgram(k);
        if (!c.var("id").equals(str(a, "id"))) throw fail(404, "Ambassador scheme not found");
        JsonObject code = ambassadorCode(c, k);
        String link = server.baseUrl() + "a/" + str(code, "code") + (itemId == null ? "" : "/" + itemId);
        JsonObject item = itemId == null ? null : st.byId("items", itemId);
        return obj("ambassadorCode", str(code, "code"), "ambassadorLink", link,
                "message", (item == null ? str(a, "caption") : str(item, "name") + " from " + str(merchant(), "brand")) + ": " + link);
    }

    // ---- lead generation ----

    private JsonObject leadProgram(JsonObject k, String id) {
        JsonObject lp = objOf(programOf(k), "leadProgram");
        if (lp == null || !id.equals(str(lp, "id"))) throw fail(404, "Lead programme not found");
        return lp;
    }

    private static JsonObject leadItem(JsonObject lp, String id) {
        for (JsonObject i : State.objects(arrOf(lp, "items"))) if (id.equals(str(i, "id"))) return i;
        throw fail(404, "Item not found");
    }

    private JsonObject leadItemView(JsonObject k, JsonObject i) {
        return obj("id", str(i, "id"), "name", str(i, "name"), "imageUrl", str(i, "imageUrl"), "categoryId", str(i, "categoryId"),
                "Rewards", State.arr(obj("type", "point", "typeValue", str(wallet(k, null), "name"), "value", num(i, "reward"))));
    }

    private List<JsonObject> leads(JsonObject k) {
        List<JsonObject> l = st.filter("leads", x -> str(k, "id").equals(str(x, "cardId")));
        l.sort(Comparator.comparing((JsonObject x) -> str(x, "createdAt")).reversed());
        return l;
    }

    // ---- open memberships ----

    private JsonObject openProgram(String id) {
        JsonObject p = program(id);
        if (p == null || !bool(p, "open")) throw fail(404, "Membership not found");
        return p;
    }

    private JsonObject myCard(Call c, JsonObject p) {
        return st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(p, "id").equals(str(x, "programId"))
                && !"deleted".equals(str(x, "group")));
    }

    private JsonObject membershipEntry(Call c, JsonObject p, Double distance) {
        JsonObject cat = st.byId("openCategories", str(p, "categoryId"));
        return obj("id", str(p, "id"), "programId", str(p, "id"), "programName", str(p, "name"), "programType", str(p, "programType"),
                "categoryId", str(p, "categoryId"), "categoryName", str(cat, "name"), "customerBenefit", str(p, "customerBenefit"),
                "iconUrl", str(p, "iconUrl"), "merchantName", str(merchant(), "brand"), "isLocked", false,
                "isSubscription", objOf(p, "subscription") != null, "registered", myCard(c, p) != null,
                "subscriptionPriceTag", priceTag(p), "distance", distance);
    }

    private JsonObject membershipDetail(Call c, JsonObject p) {
        JsonObject cat = st.byId("openCategories", str(p, "categoryId")), sp = objOf(p, "subscription"), k = myCard(c, p);
        return obj("id", str(p, "id"), "programId", str(p, "id"), "programName", str(p, "name"), "programType", str(p, "programType"),
                "customerBenefit", str(p, "customerBenefit"), "categoryId", str(p, "categoryId"), "categoryName", str(cat, "name"),
                "iconUrl", str(p, "iconUrl"), "imageUrl", str(p, "imageUrl"), "status", k != null ? "active" : bool(p, "active") ? "open" : "inactive",
                "landingPage", objOf(p, "landingPage"), "merchantName", str(merchant(), "brand"), "isLocked", false,
                "giftcardRule", giftcardRule(p),
                "subscription", sp == null ? null : obj("id", str(sp, "id"), "price", num(sp, "price"), "periodType", str(sp, "periodType"),
                        "periodValue", sp.get("periodValue"), "description", str(sp, "description"), "color", str(sp, "color"),
                        "isActive", true, "isDirectReward", bool(sp, "isDirectReward"), "imageUrl", str(p, "imageUrl"),
                        "priceTag2", priceTag(p)),
                "cardInfo", k == null ? null : obj("cardId", str(k, "id"), "cardNo", str(k, "no"), "walletId", str(k, "walletId")));
    }

    private JsonObject giftcardRule(JsonObject p) {
        JsonArray redeem = distributorsOf(p);
        return redeem.isEmpty() ? null : obj("redeem", redeem);
    }

    // ---- pre-registration ----

    private Object preRegister(Call c) {
        String phone = c.need("phone"), name = c.need("name");
        JsonObject prog = st.all("programs").get(0);
        JsonObject registrar = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(prog, "id").equals(str(x, "programId")));
        JsonObject m = memberByPhone(phone, str(c.member, "countryCode"));
        if (m == null) {
            m = st.add("members", obj("id", st.nextId("MBR-"), "name", name, "phone", phone.replaceAll("\\D", "").replaceFirst("^0+", ""),
                    "countryCode", str(c.member, "countryCode"), "birthday", c.b("birthday"), "sex", c.b("sex"), "city", c.b("city"),
                    "address", c.b("address"), "language", "en", "createdAt", State.now(), "pinFails", 0, "devices", new JsonArray()));
        }
        String mid = str(m, "id");
        if (st.find("cards", x -> mid.equals(str(x, "memberId")) && str(prog, "id").equals(str(x, "programId"))) != null) {
            throw fail(409, phone + " is already registered");
        }
        JsonObject k = newCard(mid, prog);
        JsonObject cust = c.body().deepCopy();
        cust.addProperty("confirmedAt", State.now());
        k.add("customer", cust);
        if (registrar != null) k.addProperty("registeredByCardId", str(registrar, "id"));
        return obj("status", "success", "message", name + " is registered", "data", memberCards(phone, str(c.member, "countryCode")));
    }
}
