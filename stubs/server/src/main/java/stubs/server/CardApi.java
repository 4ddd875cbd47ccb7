// Stands in for the wallet server's cards, wallets, tiers, history, vouchers, subscriptions, point transfers,
// claims and referral endpoints.
package stubs.server;

import static stubs.server.State.arrOf;
import static stubs.server.State.bool;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.objOf;
import static stubs.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CardApi extends Api {
    CardApi(WalletServer s) {
        super(s);
    }

    @Override
    void register() {
        // cards and wallets
        get(V2 + "cards", BEARER, c -> {
            boolean archived = "true".equals(c.q("archived"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : cardsOf(c.memberId())) {
                if (archived == "archived".equals(str(k, "group"))) out.add(cardListEntry(k));
            }
            return obj("data", page(c, out).get("data"));
        });
        get(V2 + "cards/find-by-number/{no}", BEARER, c -> {
            // a stock card looked up by its number joins the member's wallet: the app goes on to treat it as the member's,
            // so the state is saved here, though the server saves only after the calls that are not GETs
            JsonObject u = unassigned(c.var("no"));
            if (u == null) return v2(cardDetail(card(c, c.var("no"))));
            JsonObject k = stockCard(c, u);
            st.save();
            return v2(cardDetail(k));
        });
        post(V2 + "cards", BEARER, this::addCard);
        post(V2 + "cards/activation", BEARER, c -> {
            JsonObject u = unassigned(c.b("cardNumber"));
            JsonObject k = u != null ? u : card(c, c.b("cardNumber"));
            k.addProperty("status", "active");
            k.addProperty("activatedAt", State.now());
            return done("Card activated");
        });
        post(V2 + "cards/scan", BEARER, this::scanReferral);
        post(V2 + "cards/{card_id}/customer", BEARER, c -> {
            saveCustomer(c, card(c, c.var("card_id")));
            return done("Customer data saved");
        });
        put(V2 + "cards/{card_id}/customer", BEARER, c -> {
            saveCustomer(c, card(c, c.var("card_id")));
            return done("Customer data updated");
        });
        get(V2 + "cards/{card_id}/loyalties", BEARER, c -> v2(loyalty(card(c, c.var("card_id")))));
        get(V2 + "cards/{card_id}/transactions", BEARER, c -> {
            JsonObject k = card(c, c.var("card_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : history(str(k, "id"))) out.add(trxEntry(t));
            return page(c, out);
        });
        get(V2 + "cards/{maskedCardId}/address", BEARER, c -> {
            card(c, c.var("maskedCardId"));
            JsonObject a = st.find("addresses", x -> c.memberId().equals(str(x, "memberId")) && bool(x, "isDefault"));
            if (a == null) a = st.find("addresses", x -> c.memberId().equals(str(x, "memberId")));
            if (a == null) throw fail(404, "No shipping address yet");
            return v2(obj("id", str(a, "id"), "addressType", str(a, "addressType"), "recipientName", str(a, "recipientName"),
                    "phone", str(a, "phone"), "address", str(a, "address"), "zipcode", str(a, "zipcode"), "city", str(a, "city"),
                    "ProvinceId", str(a, "ProvinceId"), "maskedCityId", str(a, "CityId"), "SuburbId", str(a, "SuburbId"),
                    "maskedAreaId", str(a, "AreaId"), "default", bool(a, "isDefault"), "latitude", str(a, "latitude"),
                    "longitude", str(a, "longitude")));
        });
        get(V2 + "cards/{maskedCardId}/banners", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : State.objects(arrOf(programOf(card(c, c.var("maskedCardId"))), "banners"))) {
                out.add(obj("type", str(b, "type"), "value", str(b, "value"), "imageUrl", str(b, "imageUrl"),
                        "isRedirect", bool(b, "isRedirect"), "position", b.get("position"), "data", obj("perkId", str(b, "perkId"))));
            }
            return v2(out);
        });
        get(V2 + "cards/{cardId}/paid-membership", BEARER, c -> {
            JsonObject k = card(c, c.var("cardId"));
            JsonObject sp = objOf(programOf(k), "subscription");
            if (sp == null) throw fail(404, "This program has no paid membership");
            JsonObject s = subscriptionOf(k);
            boolean paid = s != null && "active".equals(str(s, "status"));
            return v2(obj("isPaid", paid, "paidMembership", s == null ? null : obj("memberSince", str(s, "startDate"),
                    "expiredDate", str(s, "endDate"), "timeFrame", sp.get("periodValue").getAsString() + " " + str(sp, "periodType"))));
        });
        post(V2 + "wallets/deassociate", BEARER, c -> {
            for (String w : ids(c.body())) setGroup(c, w, "deleted");
            return done("Removed from the wallet");
        });
        post(V2 + "wallets/move-group", BEARER, c -> {
            String group = c.need("group");
            for (String w : ids(c.body())) setGroup(c, w, group);
            return done("Moved to " + group);
        });
        get(V2 + "wallets/search", BEARER, this::search);
        // the card's wallet file: the card and its balances as JSON
        get(V2 + "wallets/{walletId}/download", BEARER, c -> {
            JsonObject k = card(c, c.var("walletId"));
            JsonArray ws = new JsonArray();
            for (JsonObject w : State.objects(wallets(k))) ws.add(State.pick(w, "name", "amount"));
            return new WalletServer.Raw(200, "application/json", State.GSON.toJson(obj("cardNumber", str(k, "no"),
                    "walletId", str(k, "walletId"), "program", str(programOf(k), "name"), "wallets", ws))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // referrals
        get(V2 + "cards/{cardId}/count-referral", BEARER, c -> {
            Map<String, Integer> n = new LinkedHashMap<>(Map.of("failed", 0, "pending", 0, "purchase", 0, "register", 0));
            for (JsonObject r : referrals(card(c, c.var("cardId")))) n.merge(str(r, "status"), 1, Integer::sum);
            return v2(State.json(n));
        });
        get(V2 + "cards/{cardId}/referrals", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : referrals(card(c, c.var("cardId")))) {
                JsonObject m = st.byId("members", str(r, "memberId"));
                // a friend who has not joined (pending, failed) has no referredAt
                boolean joined = !"pending".equals(str(r, "status")) && !"failed".equals(str(r, "status"));
                out.add(obj("status", str(r, "status"), "referredAt", joined ? str(r, "createdAt") : null, "createdAt", str(r, "createdAt"),
                        "commissionAt", str(r, "commissionAt"), "name", str(m, "name"), "email", str(m, "email"),
                        "phone", m == null ? str(r, "phone") : phoneOf(m)));
            }
            return v2(out);
        });

        // claims
        get(V2 + "cards/{cardId}/location-external-transaction", BEARER,
                c -> v2(arrOf(programOf(card(c, c.var("cardId"))), "claimLocations")));
        post(V2 + "cards/{cardId}/claim-external-transaction", BEARER, this::claim);

        // history
        get(V1 + "transactions/{id}", BEARER, c -> {
            JsonObject t = trx(c, "TRX-" + c.var("id"));
            return obj("maskedTransactionId", str(t, "id"));
        });
        get(V2 + "transactions/{id}", BEARER, c -> v2(trxDetail(trx(c, c.var("id")))));

        // vouchers
        get(V2 + "egifts", BEARER, c -> voucherList(c, vouchers(c, null)));
        get(V2 + "cards/{card_id}/egifts", BEARER, c -> voucherList(c, vouchers(c, card(c, c.var("card_id")))));
        get(V2 + "egifts/count", BEARER, c -> v2(voucherCount(vouchers(c, null))));
        get(V2 + "cards/{card_id}/egifts/count", BEARER, c -> v2(voucherCount(vouchers(c, card(c, c.var("card_id"))))));
        get(V2 + "egifts/{master_id}", BEARER, c -> voucherStack(c, vouchers(c, null)));
        get(V2 + "cards/{card_id}/egifts/{master_id}", BEARER, c -> voucherStack(c, vouchers(c, card(c, c.var("card_id")))));
        get(V2 + "cards/{cardId}/egifts/histories", BEARER, c -> {
            String cardId = str(card(c, c.var("cardId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.filter("egiftHistory", h -> cardId.equals(str(h, "cardId")))) {
                out.add(State.pick(h, "date", "id", "imageUrl", "location", "name", "quantity", "transactionNumber", "type"));
            }
            out.sort(Comparator.comparing((JsonObject h) -> str(h, "date")).reversed());
            return page(c, out);
        });
        get(V2 + "egifts/{m_id}/{number}", BEARER, c -> obj("data", voucherDetail(voucher(c, c.var("number")))));
        post(V2 + "egifts/redemption", BEARER, this::redeemVoucher);
        post(V2 + "egifts/external-pair", BEARER, c -> {
            JsonObject v = voucher(c, c.need("number"));
            if (!"activated".equals(status(v))) throw fail(400, "This voucher is " + status(v));
            JsonArray codes = arrOf(v, "externalCodes");
            if (codes.isEmpty()) {
                for (int i = 0; i < 2; i++) codes.add(obj("number", "EXT-" + State.randomHex(4).toUpperCase()));
                v.add("externalCodes", codes);
            }
            return obj("data", codes);
        });
        delete(V2 + "egifts/deassociate/{id}", BEARER, c -> {
            voucher(c, c.var("id")).addProperty("group", "deleted");
            return done("Voucher removed");
        });

        // subscriptions
        get(V2 + "subscriptions/{card_id}", BEARER, c -> {
            JsonObject k = card(c, c.var("card_id"));
            JsonObject s = subscriptionOf(k);
            if (s == null) throw fail(404, "No subscription on this card");
            return v2(subscriptionView(k, s));
        });
        post(V1 + "fees/get_fees", BEARER, c -> {
            JsonObject p = st.find("programs", x -> objOf(x, "subscription") != null
                    && (str(objOf(x, "subscription"), "id").equals(c.b("subscriptionProgramId")) || str(x, "id").equals(c.b("subscriptionProgramId"))));
            if (p == null) throw fail(404, "Subscription program not found");
            // the fees on top of the plan's price (the app shows the price itself and adds these to it)
            double fee = fee(c.b("paymentType"));
            return fee > 0 ? State.arr(obj("name", "admin_fee", "label", "Admin fee", "amount", fee, "convertedAmount", fee)) : new JsonArray();
        });
        post(V2 + "subscriptions/pending", BEARER, this::subscribe);
        post(V2 + "subscriptions/payment-update", BEARER, c -> {
            JsonObject s = st.find("subscriptions", x -> c.need("subscriptionNo").equals(str(x, "subscriptionNo"))
                    && c.memberId().equals(str(x, "memberId")));
            if (s == null) throw fail(404, "Subscription not found");
            s.addProperty("channel", c.b("channel"));
            s.addProperty("pgToken", c.b("pgToken"));
            s.addProperty("updatedAt", State.now());
            return v2(obj("subscriptionNo", str(s, "subscriptionNo"), "status", str(s, "status"), "paymentUrl", str(s, "invoiceUrl")));
        });
        post(V2 + "subscriptions/cancel", BEARER, c -> {
            JsonObject s = subscriptionOf(card(c, c.need("maskedCardId")));
            if (s == null) throw fail(404, "No subscription on this card");
            s.addProperty("status", "cancelled");
            s.addProperty("terminating", true);
            return done("Subscription cancelled");
        });
        post(V2 + "subscriptions/claim", BEARER, this::claimDailyReward);

        // point transfers
        get(V2 + "transfers/list-sender-transfer", BEARER, c -> {
            JsonObject k = card(c, c.q("cardId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : State.objects(wallets(k))) {
                out.add(obj("balance", num(w, "amount"), "balanceType", str(w, "walletType"), "id", str(w, "id"), "isStamp", false,
                        "unitType", str(w, "unitType"), "walletId", str(k, "walletId"), "walletName", str(w, "name")));
            }
            return v2(out);
        });
        post(V2 + "transfers/list-recipient-transfer", BEARER, this::recipients);
        post(V2 + "transfers/conversion-amount", BEARER, c -> {
            JsonObject[] sw = senderWallet(c, objOf(c.body(), "sender"));
            JsonObject to = anyCard(str(objOf(c.body(), "recipient"), "cardNumber"));
            if (to == null) throw fail(404, "Recipient card not found");
            JsonObject rw = wallet(to, str(objOf(c.body(), "recipient"), "recipientSettingId"));
            return v2(obj("convertedAmount", round2(num(c.body(), "amount") * rate(sw[0]) / rate(to)),
                    "unitType", str(rw, "unitType"), "isStamp", false));
        });
        post(V2 + "transfers/process", BEARER, this::transfer);
    }

    // ---- cards ----

    JsonObject cardListEntry(JsonObject k) {
        JsonObject p = programOf(k), w = wallet(k, null), m = merchant();
        return obj("id", str(k, "id"), "isBalance", true, "balanceType", str(w, "walletType"), "walletId", str(k, "walletId"),
                "no", str(k, "no"), "status", str(k, "status"), "hasExpiry", str(k, "expiredAt") != null,
                "expiredAt", str(k, "expiredAt"), "balanceAmount", num(w, "amount"), "balanceName", str(w, "name"),
                "cardProgramName", str(p, "name"), "cardProgramType", str(p, "programType"), "cardProgramIsActive", bool(p, "active"),
                "isPointProgram", bool(p, "isPointProgram"), "isBalanceHide", false, "merchantBrand", str(m, "brand"),
                "merchantIsActive", bool(m, "active"), "countryName", str(m, "countryName"),
                "currencyCode", str(currency(), "code"), "imageUrl", str(p, "imageUrl"), "iconUrl", str(p, "iconUrl"),
                "primaryColor", str(p, "primaryColor"), "secondaryColor", str(p, "secondaryColor"));
    }

    JsonObject cardDetail(JsonObject k) {
        JsonObject p = programOf(k), w = wallet(k, null), m = merchant(), cur = currency();
        JsonObject owner = st.byId("members", str(k, "memberId")), cust = objOf(k, "customer");
        JsonObject currency = obj("code", str(cur, "code"), "symbol", str(cur, "symbol"), "unit", 1,
                "subUnit", (int) num(cur, "decimalDigits"), "decimalDigits", (int) num(cur, "decimalDigits"),
                "decimalSeparator", str(cur, "decimalSeparator"), "thousandsSeparator", str(cur, "thousandSeparator"),
                "isPrefix", true);
        JsonObject balance = obj("availableBalance", num(w, "amount"), "actualBalance", num(w, "amount"), "name", str(w, "name"));
        JsonObject lead = objOf(p, "leadProgram");
        return obj("id", str(k, "id"), "no", str(k, "no"), "walletId", str(k, "walletId"), "gciUserId", str(k, "memberId"), "alias", str(k, "alias"),
                "group", str(k, "group"), "status", str(k, "status"), "hasExpiry", str(k, "expiredAt") != null,
                "activatedAt", str(k, "activatedAt"), "expiredAt", str(k, "expiredAt"), "isFixedAddress", false,
                "isUpdateCustomerRequired", cust == null, "isNeedGlobalId", false, "hasQrisExchange", bool(k, "qrisLinked"),
                "isEditable", true, "images", obj("defaultCardImageUrl", str(p, "imageUrl")),
                "cardProgram", obj("programId", str(p, "id"), "programName", str(p, "name"), "productType", str(p, "productType"),
                        "programType", str(p, "programType"), "active", bool(p, "active"), "imageUrl", str(p, "imageUrl"),
                        "iconUrl", str(p, "iconUrl"), "isPointProgram", bool(p, "isPointProgram"),
                        "pointProgramRate", num(p, "pointProgramRate"), "isBalanceHide", false, "isLevelHide", false,
                        "buyCatalogId", str(p, "catalogId"), "allowMixPayment", true, "menus", arrOf(p, "menus"),
                        "registrationForm", arrOf(p, "registrationForm"), "isRequiredCustomerData", false,
                        "registrationForms", arrOf(p, "registrationForm"), "isCustomerDataTemplate", !arrOf(p, "registrationForm").isEmpty(), "menu", arrOf(p, "menus"),
                        "logoUrl", str(p, "iconUrl"), "programIconURL", str(p, "iconUrl"), "iconIllustrationUrl", str(p, "imageUrl"),
                        "currencyCode", str(cur, "code"), "currencyName", str(cur, "code"), "displayRate", rate(k), "chatbotCode", NULL),
                "customer", obj("customerId", str(owner, "id"), "id", cust != null ? str(owner, "id") : null, "customerName", cust != null ? str(cust, "name") : str(owner, "name"),
                        "phoneNumber", phoneOf(owner), "email", str(owner, "email"), "dateOfBirth", str(owner, "birthday"),
                        "gender", str(owner, "sex"), "city", str(owner, "city"), "address", str(owner, "address"),
                        "countryCode", str(owner, "countryCode"), "confirmedAt", cust == null ? null : str(cust, "confirmedAt")),
                "merchant", obj("id", str(m, "id"), "mId", str(m, "mId"), "brand", str(m, "brand"), "active", bool(m, "active"),
                        "countryCode", str(m, "countryCode"), "countryName", str(m, "countryName")),
                "currency", currency, "balance", balance, "balanceList", State.arr(obj("currency", currency, "balance", balance)),
                "features", features(k),
                "visualAttributes", obj("primaryColor", str(p, "primaryColor"), "secondaryColor", str(p, "secondaryColor"),
                        "showBtnShop", true, "showBtnUseCashier", true, "showScanQris", true, "showTransferPoint", true,
                        "showActivityMission", true, "showProminentScanToEarn", true, "showRewardExtTrans", true,
                        "deliveryUrlOrderHistory", str(p, "catalogId") == null ? null : server.baseUrl() + "o/" + str(k, "no")),
                "giftCardRules", obj("redeem", distributorsOf(p), "walletRedemption", new JsonArray()),
                "buyback", objOf(p, "buyback"),
                "leadGenerations", lead == null ? null : State.arr(obj("id", str(lead, "id"), "name", str(lead, "name"),
                        "imageUrl", str(lead, "imageUrl"))),
                "taxConfig", obj("isActive", false));
    }

    /** What the card's program offers, from what the program holds (the app loads each section only when flagged). */
    private JsonObject features(JsonObject k) {
        JsonObject p = programOf(k);
        String pid = str(p, "id");
        boolean targets = st.find("targets", t -> pid.equals(str(t, "programId"))) != null;
        return obj("isAllowCancel", false, "isAllowRefund", false, "isAllowTransfer", true, "isAllowTopUp", false,
                "isScratchable", false, "isAllowQrPayment", true, "isAllowOnlinePayment", true,
                "loyalty", bool(p, "isPointProgram") || !arrOf(p, "levels").isEmpty(),
                "perk", st.find("perks", x -> pid.equals(str(x, "programId"))) != null,
                "item", st.find("items", x -> pid.equals(str(x, "programId"))) != null,
                "banner", !arrOf(p, "banners").isEmpty(),
                "ambassador", objOf(p, "ambassador") != null, "lorbeNor", objOf(p, "leadProgram") != null,
                "subscription", objOf(p, "subscription") != null, "dynamicReward", false,
                "mission", targets, "channelIncentive", targets,
                "qrisPayment", arrOf(merchant(), "features").contains(new com.google.gson.JsonPrimitive("QRIS")));
    }

    JsonObject loyalty(JsonObject k) {
        JsonObject p = programOf(k);
        double exp = num(k, "experience");
        List<JsonObject> levels = State.objects(arrOf(p, "levels"));
        levels.sort(Comparator.comparingDouble(l -> num(l, "experience")));
        String level = null;
        JsonArray out = new JsonArray();
        for (JsonObject l : levels) {
            if (num(l, "experience") <= exp) level = str(l, "name");
            JsonObject o = State.pick(l, "id", "name", "experience", "color", "orderPosition", "icon", "description");
            if (str(l, "cardImageUrl") != null) o.addProperty("cardImageUrl", server.baseUrl() + str(l, "cardImageUrl"));
            o.addProperty("isLockedLevel", num(l, "experience") > exp);
            out.add(o);
        }
        // the card's other wallets: the main one is the card's own balance (cardDetail), which the app lists first
        JsonArray ws = new JsonArray();
        for (JsonObject w : State.objects(wallets(k))) {
            if (w.equals(wallet(k, null))) continue;
            ws.add(obj("id", str(w, "id"), "name", str(w, "name"), "amount", num(w, "amount"), "walletType", str(w, "walletType"),
                    "unitType", str(w, "unitType"), "conversion", obj("divider", 1 / rate(k)), "minimumPointToRedeem", 0,
                    "isMinimumPointToRedeemMet", true, "isValidateMinimumPointToRedeem", false,
                    "balanceList", State.arr(obj("amount", num(w, "amount")))));
        }
        return obj("experience", exp, "level", level, "isUpgradedBeforeCycle", false, "levels", out, "wallets", ws);
    }

    /** A card of the seed's stock that no member holds yet, by its number (null if none). */
    private JsonObject unassigned(String no) {
        return no == null ? null : st.find("unassignedCards", x -> no.equals(str(x, "no")));
    }

    /** A stock card as its program issues it to the member who adds it by its number: no customer data yet. */
    private JsonObject stockCard(Call c, JsonObject u) {
        JsonObject k = newCard(c.memberId(), program(str(u, "programId")));
        k.addProperty("no", str(u, "no"));
        st.remove("unassignedCards", u);
        return k;
    }

    private Object addCard(Call c) {
        String no = c.b("cardNumber"), gid = c.b("globalId");
        JsonObject u = st.find("unassignedCards", x -> (no != null && no.equals(str(x, "no"))) || (gid != null && gid.equals(str(x, "globalId"))));
        if (u == null) throw fail(404, "No card with that number can be added");
        JsonObject k = newCard(c.memberId(), program(str(u, "programId")));
        k.addProperty("no", str(u, "no"));
        if (objOf(c.body(), "customer") != null) {
            JsonObject cust = objOf(c.body(), "customer").deepCopy();
            cust.addProperty("confirmedAt", State.now());
            k.add("customer", cust);
        }
        st.remove("unassignedCards", u);
        return v2(cardDetail(k));
    }

    private void saveCustomer(Call c, JsonObject k) {
        JsonObject cust = c.body().deepCopy();
        cust.addProperty("confirmedAt", State.now());
        k.add("customer", cust);
        if (k.remove("awaitsCustomer") != null) k.addProperty("status", "active");
        for (String f : new String[] {"name", "email", "birthday", "sex", "city", "address"}) {
            if (str(c.member, f) == null && str(cust, f) != null) c.member.addProperty(f, str(cust, f));
        }
    }

    private Object scanReferral(Call c) {
        String code = c.need("referralCode");
        JsonObject u = st.find("unassignedCards", x -> code.equals(str(x, "globalId")) || code.equals(str(x, "no")));
        if (u != null) {
            // a stock card joined by its code: the member's, suspended with no customer until the customer form is confirmed
            JsonObject k = newCard(c.memberId(), program(str(u, "programId")));
            k.addProperty("no", str(u, "no"));
            k.addProperty("status", "suspended");
            k.addProperty("awaitsCustomer", true);
            st.remove("unassignedCards", u);
            return v2(obj("ok", true, "no", str(k, "no")));
        }
        JsonObject ref = st.find("cards", x -> code.equalsIgnoreCase(str(x, "referralCode")) || code.equals(str(x, "no")));
        if (ref == null) throw fail(404, "Referral code not found");
        if (c.memberId().equals(str(ref, "memberId"))) throw fail(400, "You cannot use your own referral code");
        JsonObject p = programOf(ref);
        JsonObject mine = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(p, "id").equals(str(x, "programId"))
                && !"deleted".equals(str(x, "group")));
        if (mine == null) {
            mine = newCard(c.memberId(), p);
            st.add("referrals", obj("id", st.nextId("REF-"), "referrerCardId", str(ref, "id"), "memberId", c.memberId(),
                    "cardId", str(mine, "id"), "status", "register", "createdAt", State.now()));
            JsonObject perk = st.find("perks", x -> referralPerk(x) && str(p, "id").equals(str(x, "programId")));
            if (perk != null) {
                double pts = num(perk, "rewardAmount");
                addTrx(ref, "referralRewards", "Referral: a friend joined", 0, wallet(ref, null), pts, obj("referralFriend", str(c.member, "name")));
                addTrx(mine, "referralRewards", "Welcome bonus by referral", 0, wallet(mine, null), pts,
                        obj("referralFriend", str(st.byId("members", str(ref, "memberId")), "name")));
                notify(str(ref, "memberId"), "referral", "A friend joined", "You got " + fmt(pts) + " points for your referral.", null);
            }
        }
        return v2(obj("ok", true, "no", str(mine, "no")));
    }

    /** Wallet ids from a deassociate/move body, whatever its key. */
    private static List<String> ids(JsonObject body) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) out.add(x.getAsString());
        }
        if (out.isEmpty()) throw fail(400, "walletIds is required");
        return out;
    }

    private void setGroup(Call c, String walletId, String group) {
        int n = 0;
        for (String coll : new String[] {"cards", "vouchers"}) {
            for (JsonObject o : st.filter(coll, o -> c.memberId().equals(str(o, "memberId")) && !"deleted".equals(str(o, "group"))
                    && (walletId.equals(str(o, "walletId")) || walletId.equals(str(o, "id"))))) {
                o.addProperty("group", group);
                n++;
            }
        }
        if (n == 0) throw fail(404, "Wallet " + walletId + " not found");
    }

    private Object search(Call c) {
        String kw = c.q("keyword") == null ? "" : c.q("keyword").toLowerCase(Locale.ROOT);
        JsonArray cards = new JsonArray(), egifts = new JsonArray(), open = new JsonArray();
        JsonObject m = merchant();
        for (JsonObject k : cardsOf(c.memberId())) {
            JsonObject p = programOf(k), w = wallet(k, null);
            if (!(str(p, "name") + " " + str(m, "brand") + " " + str(k, "no")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            cards.add(obj("id", str(k, "id"), "walletId", str(k, "walletId"), "merchantBrand", str(m, "brand"),
                    "merchantmId", str(m, "mId"), "isMerchantActive", bool(m, "active"), "programName", str(p, "name"),
                    "programId", str(p, "id"), "programIconUrl", str(p, "iconUrl"), "programImageUrl", str(p, "imageUrl"),
                    "isProgramActive", bool(p, "active"), "productType", str(p, "productType"), "number", str(k, "no"),
                    "status", str(k, "status"), "walletGroupName", str(k, "group"), "balance", num(w, "amount"),
                    "balanceName", str(w, "name"), "balanceType", str(w, "walletType"), "isBalanceHide", false,
                    "hasExpiry", false, "expiredAt", str(k, "expiredAt")));
        }
        for (JsonObject v : vouchers(c, null)) {
            if (!str(v, "name").toLowerCase(Locale.ROOT).contains(kw)) continue;
            JsonObject p = program(str(v, "programId"));
            egifts.add(obj("id", str(v, "id"), "walletId", str(v, "walletId"), "merchantBrand", str(m, "brand"),
                    "merchantmId", str(m, "mId"), "isMerchantActive", bool(m, "active"), "programName", str(p, "name"),
                    "programId", str(p, "id"), "isProgramActive", bool(p, "active"), "productType", "egift",
                    "number", str(v, "number"), "status", status(v), "walletGroupName", str(v, "group"),
                    "imageUrl", str(v, "imageUrl"), "expiredAt", str(v, "expiredDate")));
        }
        for (JsonObject p : st.filter("programs", p -> bool(p, "open"))) {
            if (!(str(p, "name") + " " + str(m, "brand")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            JsonObject cat = st.byId("openCategories", str(p, "categoryId"));
            open.add(obj("id", str(p, "id"), "customerBenefit", str(p, "customerBenefit"), "merchantName", str(m, "brand"),
                    "programName", str(p, "name"), "programType", str(p, "programType"), "categoryName", str(cat, "name"),
                    "iconUrl", str(p, "iconUrl"), "subscriptionPriceTag", priceTag(p)));
        }
        return obj("data", obj("openMemberships", open, "cards", cards, "egifts", egifts));
    }

    private List<JsonObject> referrals(JsonObject k) {
        return st.filter("referrals", r -> str(k, "id").equals(str(r, "referrerCardId")));
    }

    // ---- claims ----

    private Object claim(Call c) {
        JsonObject k = card(c, c.var("cardId"));
        String loc = c.need("location"), no = c.need("transactionNo");
        JsonObject x = st.find("externalTransactions", e -> loc.equals(str(e, "location")) && no.equalsIgnoreCase(str(e, "transactionNo")));
        String place = State.objects(arrOf(programOf(k), "claimLocations")).stream().filter(l -> loc.equals(str(l, "location")))
                .map(l -> str(l, "label")).findFirst().orElse(loc);
        if (x == null) throw fail(404, "Transaction " + no + " was not found at " + place);
        if (str(x, "code") != null && !str(x, "code").equalsIgnoreCase(c.b("code"))) throw fail(400, "The unique code does not match transaction " + no);
        if (str(x, "claimedBy") != null) throw fail(409, "Transaction " + no + " has already been claimed");
        double pts = Math.floor(num(x, "amount") * num(programOf(k), "earnRate") / rate(k));
        JsonObject w = wallet(k, null);
        JsonObject t = addTrx(k, "topup", "Claim " + no + " at " + place, num(x, "amount"), w, pts, obj("location", place));
        x.addProperty("claimedBy", str(k, "id"));
        x.addProperty("claimedAt", State.now());
        return v2(obj("amount", num(x, "amount"), "approvalCode", Integer.parseInt(State.randomDigits(6)), "balance", num(w, "amount"),
                "balanceType", str(w, "walletType"), "cardNo", str(k, "no"), "id", str(t, "id"), "items", arrOf(x, "items"),
                "name", str(t, "name"), "point", pts, "trxAmount", num(x, "amount"), "trxAmountType", "currency",
                "trxNo", str(t, "no"), "trxStatus", "success", "trxTime", str(t, "date"), "trxType", "claim"));
    }

    // ---- history ----

    List<JsonObject> history(String cardId) {
        List<JsonObject> l = st.filter("transactions", t -> cardId.equals(str(t, "cardId")));
        l.sort(Comparator.comparing((JsonObject t) -> str(t, "date")).reversed());
        return l;
    }

    private JsonObject trx(Call c, String id) {
        JsonObject t = st.find("transactions", x -> c.memberId().equals(str(x, "memberId")) && (id.equals(str(x, "id")) || id.equals(str(x, "no"))));
        if (t == null) t = egiftTrx(c, id);
        if (t == null) throw fail(404, "Transaction not found");
        return t;
    }

    /** An e-voucher transaction: a voucher history entry of the member's card, with the transaction's number and status. */
    private JsonObject egiftTrx(Call c, String id) {
        JsonObject h = egiftHistoryEntry(st, c, id);
        if (h == null) return null;
        JsonObject t = h.deepCopy();
        t.addProperty("no", str(h, "transactionNumber"));
        t.addProperty("status", "success");
        JsonObject v = st.byId("vouchers", str(h, "voucherId"));
        if (v != null) t.add("egift", obj("name", str(v, "name"), "number", str(v, "number"), "mId", str(v, "masterId"),
                "imageUrl", str(v, "imageUrl"), "sourceType", "internal", "status", status(v)));
        return t;
    }

    static JsonObject egiftHistoryEntry(State st, Call c, String id) {
        return st.find("egiftHistory", x -> id.equals(str(x, "id")) && c.memberId().equals(str(st.byId("cards", str(x, "cardId")), "memberId")));
    }

    private JsonObject merchantView() {
        JsonObject m = merchant(), cur = currency();
        return obj("brand", str(m, "brand"), "iconUrl", str(m, "iconUrl"), "countryCode", str(m, "countryCode"),
                "currency", obj("symbol", str(cur, "symbol"), "code", str(cur, "code"), "decimalDigits", (int) num(cur, "decimalDigits"),
                        "rounding", str(cur, "rounding"), "thousandSeparator", str(cur, "thousandSeparator"),
                        "decimalSeparator", str(cur, "decimalSeparator")));
    }

    private JsonObject orderView(JsonObject t) {
        // a buyback is an order of its own kind, which the app reads from the transaction's order
        JsonObject bb = objOf(t, "buyback");
        if (bb != null) return obj("type", "BuyBack", "status", str(bb, "status"), "total", num(bb, "receivedAmount"));
        JsonObject o = str(t, "orderNumber") == null ? null : st.find("orders", x -> str(t, "orderNumber").equals(str(x, "orderNumber")));
        if (o == null) return null;
        List<JsonObject> items = State.objects(arrOf(o, "items"));
        JsonObject first = items.isEmpty() ? null : items.get(0);
        return obj("id", str(o, "id"), "image", str(first, "imageUrl"), "quantity", (int) num(first, "quantity"),
                "category", str(first, "category"), "isDigital", bool(first, "isDigital"), "otherItemCount", Math.max(0, items.size() - 1),
                "orderNumber", str(o, "orderNumber"), "type", str(o, "orderType"), "status", str(o, "status"), "total", num(o, "total"));
    }

    /** A history entry: its amount is what the card's wallet gained or gave (the purchase's money is the detail's originalAmount). */
    JsonObject trxEntry(JsonObject t) {
        JsonObject store = st.byId("stores", str(t, "storeId")), q = qrisPayment(t);
        return obj("id", str(t, "id"), "type", str(t, "type"), "amountType", str(t, "unitType"), "date", str(t, "date"), "name", str(t, "name"),
                "amount", num(t, "points"), "isStamp", false, "sign", str(t, "sign"),
                "rewards", State.arr(obj("type", "-".equals(str(t, "sign")) ? "redeem" : "earn", "amount", num(t, "points"),
                        "unitType", str(t, "unitType"), "walletName", str(t, "walletName"))),
                "order", orderView(t), "location", store != null ? str(store, "name") : str(t, "location"), "merchant", merchantView(),
                "metadata", obj("transferPoint", str(t, "counterpartName") == null ? null : obj("customerName", str(t, "counterpartName")),
                        "qrisExchange", q == null ? null : obj("status", str(q, "status"), "amount", num(q, "amount"),
                                "merchantInfo", obj("merchantName", str(q, "merchantName")))));
    }

    /** The QRIS bill a QRIS payment's transaction paid. */
    private JsonObject qrisPayment(JsonObject t) {
        return st.find("qrisPayments", x -> str(t, "id").equals(str(x, "transactionId")));
    }

    JsonObject trxDetail(JsonObject t) {
        JsonObject store = st.byId("stores", str(t, "storeId"));
        JsonObject rating = objOf(t, "rating");
        JsonObject o = trxEntry(t);
        JsonObject m = merchant();
        o.addProperty("transactionId", str(t, "id"));
        o.addProperty("transactionNumber", str(t, "no"));
        o.addProperty("code", str(t, "no"));
        o.addProperty("reference", str(t, "no"));
        o.addProperty("currency", str(currency(), "code"));
        o.addProperty("status", str(t, "status"));
        o.addProperty("is_success", !"failed".equals(str(t, "status")));
        o.addProperty("created_at", str(t, "date"));
        o.addProperty("paymentMethod", str(t, "paymentType") == null ? "wallet" : str(t, "paymentType"));
        JsonObject mv = o.getAsJsonObject("merchant");
        mv.addProperty("id", str(m, "id"));
        mv.addProperty("name", str(m, "brand"));
        mv.addProperty("logo", str(m, "iconUrl"));
        mv.addProperty("address", store == null ? str(st.root.getAsJsonObject("distributor"), "address") : str(store, "address"));
        mv.addProperty("lat", store == null ? 0 : num(store, "latitude"));
        mv.addProperty("lng", store == null ? 0 : num(store, "longitude"));
        mv.addProperty("isOpen", true);
        for (String k : new String[] {"description", "category", "openingHours", "photos", "contacts"}) mv.add(k, NULL);
        o.addProperty("description", str(t, "name"));
        o.addProperty("originalAmount", num(t, "amount"));
        o.addProperty("paymentType", str(t, "paymentType"));
        o.add("store", store != null ? obj("address", str(store, "address"), "location", str(store, "name"), "phone", str(store, "phone"))
                : str(t, "location") != null ? obj("location", str(t, "location")) : JsonNull.INSTANCE);
        o.add("rewardsSummary", State.arr(obj("wallet", str(t, "walletName"), "unitType", str(t, "unitType"),
                "value", ("-".equals(str(t, "sign")) ? -1 : 1) * num(t, "points"))));
        JsonObject storeRating = obj("eligible", store != null, "rate", rating == null ? null : rating.get("rate"),
                "description", str(rating, "description"));
        JsonObject transfer = str(t, "counterpartName") == null ? null : obj("customerName", str(t, "counterpartName"),
                "cardNumber", str(t, "counterpartCard"), "amount", num(t, "points"), "note", str(t, "note"));
        JsonObject bb = objOf(t, "buyback"), q = qrisPayment(t), mission = objOf(t, "mission");
        JsonObject qris = q == null ? null : obj("invoice", str(q, "billNumber"), "referenceNumber", str(t, "no"), "amount", num(q, "amount"),
                "distributorName", str(q, "merchantName"), "status", str(q, "status"), "fees", State.arr(obj("name", "Admin fee", "type", "admin",
                        "amount", round2(num(t, "amount") - num(q, "amount")), "absorber", "customer")));
        o.add("metadata", obj("name", str(t, "name"), "refundable", false, "points", num(t, "points"), "amount", num(t, "amount"),
                "store_rating", storeRating, "storeRating", storeRating, "rating", storeRating,
                "transfer_point", transfer, "transferPoint", transfer, "qris_exchange", qris, "egift_detail", objOf(t, "egift"),
                "scan_by", str(t, "scannedBy") == null ? null : obj("name", str(t, "scannedBy")),
                "mission_activity", mission, "referral_friend", str(t, "referralFriend") == null ? null : obj("name", str(t, "referralFriend")),
                "buyback", bb == null ? null : obj("accountName", str(bb, "accountName"), "accountNumber", str(bb, "accountNumber"),
                        "phoneNumber", str(bb, "phone") == null ? "" : str(bb, "phone"), "bankName", str(bb, "bankName"), "amount", num(bb, "amount"),
                        "fee", round2(num(t, "amount") - num(bb, "receivedAmount")), "absorber", str(bb, "buybackAbsorbBy"),
                        "receivedAmount", num(bb, "receivedAmount"), "status", str(bb, "status"), "createdAt", str(bb, "createdAt"))));
        return o;
    }

    // ---- vouchers ----

    static String status(JsonObject v) {
        if (str(v, "usedDate") != null) return "used";
        String exp = str(v, "expiredDate");
        return exp != null && Instant.parse(exp).isBefore(Instant.now()) ? "expired" : "activated";
    }

    private List<JsonObject> vouchers(Call c, JsonObject card) {
        return st.filter("vouchers", v -> c.memberId().equals(str(v, "memberId")) && !"deleted".equals(str(v, "group"))
                && (card == null || str(card, "id").equals(str(v, "cardId"))));
    }

    private JsonObject voucher(Call c, String key) {
        JsonObject v = st.find("vouchers", x -> c.memberId().equals(str(x, "memberId")) && !"deleted".equals(str(x, "group"))
                && (key.equals(str(x, "number")) || key.equals(str(x, "id")) || key.equals(str(x, "walletId"))));
        if (v == null) throw fail(404, "Voucher not found");
        return v;
    }

    private static boolean archived(Call c, JsonObject v) {
        return "true".equals(c.q("archived")) == "archived".equals(str(v, "group"));
    }

    private JsonObject voucherList(Call c, List<JsonObject> all) {
        Map<String, List<JsonObject>> stacks = new LinkedHashMap<>();
        for (JsonObject v : all) {
            if (archived(c, v)) stacks.computeIfAbsent(str(v, "masterId") + "|" + status(v), x -> new ArrayList<>()).add(v);
        }
        JsonObject m = merchant();
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> s : stacks.values()) {
            s.sort(Comparator.comparing(v -> str(v, "expiredDate")));
            JsonObject v = s.get(0);
            JsonObject p = program(str(v, "programId"));
            out.add(obj("id", str(v, "id"), "walletId", str(v, "walletId"), "merchantBrand", str(m, "brand"), "merchantmId", str(m, "mId"),
                    "merchantIsActive", bool(m, "active"), "programIsActive", bool(p, "active"), "egiftNumber", str(v, "number"),
                    "egiftMasterId", str(v, "masterId"), "egiftStatus", status(v), "egiftMasterImage", str(v, "imageUrl"),
                    "egiftMasterIsActive", true, "egiftMasterName", str(v, "name"), "usedDate", str(v, "usedDate"),
                    "expiredDate", str(v, "expiredDate"), "minTransaction", num(v, "minTransaction"), "stackQuantity", s.size(),
                    "isReachLimitDailyUsage", false, "isStack", s.size() > 1, "globalStatus", status(v)));
        }
        JsonObject pg = page(c, out);
        return obj("page", pg.get("page"), "perPage", pg.get("perPage"), "count", pg.get("count"), "data", pg.get("data"));
    }

    private JsonObject voucherStack(Call c, List<JsonObject> all) {
        String master = c.var("master_id"), status = c.q("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : all) {
            if (!master.equals(str(v, "masterId")) || (status != null && !status.equals(status(v)))) continue;
            if (c.q("archived") != null && !archived(c, v)) continue;
            out.add(obj("id", str(v, "id"), "egiftNumber", str(v, "number"), "egiftStatus", status(v), "expiredDate", str(v, "expiredDate"),
                    "usedDate", str(v, "usedDate"), "walletId", str(v, "walletId"), "egiftMasterName", str(v, "name"),
                    "egiftMasterImage", str(v, "imageUrl"), "merchantmId", str(merchant(), "mId")));
        }
        JsonObject pg = page(c, out);
        return obj("page", pg.get("page"), "perPage", pg.get("perPage"), "count", pg.get("count"), "data", pg.get("data"));
    }

    private static JsonObject voucherCount(List<JsonObject> all) {
        Map<String, Integer> n = new LinkedHashMap<>(Map.of("activated", 0, "used", 0, "suspended", 0, "expired", 0));
        for (JsonObject v : all) if (!"archived".equals(str(v, "group"))) n.merge(status(v), 1, Integer::sum);
        return (JsonObject) State.json(n);
    }

    private JsonObject voucherDetail(JsonObject v) {
        JsonObject m = merchant(), p = program(str(v, "programId"));
        List<String> ext = new ArrayList<>();
        for (JsonObject e : State.objects(arrOf(v, "externalCodes"))) ext.add(str(e, "number"));
        return obj("id", str(v, "id"), "externalNumbers", ext, "isReachLimitDailyUsage", false, "globalStatus", status(v),
                "egiftNumber", str(v, "number"), "egiftStatus", status(v), "usedDate", str(v, "usedDate"),
                "expiredDate", str(v, "expiredDate"), "egiftMasterType", "egift", "egiftMasterSourceType", "internal",
                "egiftMasterIsActive", true, "minTransaction", num(v, "minTransaction"), "termCondition", str(v, "termCondition"),
                "egiftName", str(v, "name"), "imageUrl", str(v, "imageUrl"), "availableInStore", true, "availableDelivery", false,
                "merchantBrand", str(m, "brand"), "merchantmId", str(m, "mId"), "merchantIsActive", bool(m, "active"),
                "merchantCurrency", str(currency(), "code"), "merchantDecimalDigit", (int) num(currency(), "decimalDigits"),
                "programIsActive", bool(p, "active"), "programOverview", str(p, "customerBenefit"), "programId", str(p, "id"),
                "programName", str(p, "name"), "usedAt", str(v, "usedAt"), "usedApprovalCode", str(v, "usedApprovalCode"),
                "hasExtraSales", false, "egiftAmount", num(v, "amount"));
    }

    private Object redeemVoucher(Call c) {
        JsonObject v = voucher(c, c.need("egiftNumber"));
        if (!"activated".equals(status(v))) throw fail(400, "This voucher is " + status(v));
        String code = c.need("cashierCode");
        JsonObject store = st.find("stores", s -> code.equals(str(s, "cashierCode")));
        if (store == null) throw fail(400, "Wrong cashier code");
        v.addProperty("usedDate", State.now());
        v.addProperty("usedAt", str(store, "name"));
        v.addProperty("usedApprovalCode", State.randomDigits(6));
        v.addProperty("billNumber", c.b("billNumber"));
        st.add("egiftHistory", obj("id", st.nextId("EGH-"), "cardId", str(v, "cardId"), "voucherId", str(v, "id"), "type", "used",
                "name", str(v, "name"), "imageUrl", str(v, "imageUrl"), "quantity", 1, "location", str(store, "name"), "storeId", str(store, "id"),
                "transactionNumber", str(v, "usedApprovalCode"), "date", State.now()));
        return done("Voucher used at " + str(store, "name"));
    }

    // ---- subscriptions ----

    JsonObject subscriptionOf(JsonObject k) {
        List<JsonObject> l = st.filter("subscriptions", s -> str(k, "id").equals(str(s, "cardId")));
        l.sort(Comparator.comparing((JsonObject s) -> str(s, "createdAt")).reversed());
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject subscriptionView(JsonObject k, JsonObject s) {
        JsonObject sp = objOf(programOf(k), "subscription");
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        JsonArray rewards = new JsonArray();
        for (JsonObject r : State.objects(arrOf(sp, "dailyRewards"))) {
            rewards.add(obj("subscriptionId", str(s, "id"), "subscriptionDirectRewardId", str(r, "id"), "rewardName", str(r, "rewardName"),
                    "imageUrl", str(r, "imageUrl"), "claimed", today.equals(str(objOf(s, "claims"), str(r, "id")))));
        }
        return obj("id", str(s, "id"), "subscriptionNo", str(s, "subscriptionNo"), "status", str(s, "status"),
                "startDate", str(s, "startDate"), "endDate", str(s, "endDate"), "source", str(s, "source"),
                "paymentType", str(s, "paymentType"), "isRecurring", !bool(s, "oneTimeOnly"), "isDailyReward", !rewards.isEmpty(),
                "dailyRewards", rewards, "paymentResponse", obj("masked_card_number", str(s, "maskedCard")),
                "subscriptionProgram", obj("description", str(sp, "description"), "active", true, "terminating", bool(s, "terminating"),
                        "price", num(sp, "price"), "originalPrice", priceTag(programOf(k)), "periodType", str(sp, "periodType"), "periodValue", sp.get("periodValue"),
                        "themeColor", str(sp, "color"), "imageUrl", str(programOf(k), "imageUrl")));
    }

    private Object subscribe(Call c) {
        JsonObject p = program(c.need("programId"));
        if (p == null || objOf(p, "subscription") == null) throw fail(404, "Subscription program not found");
        JsonObject k = c.b("cardNo") == null ? null : anyCard(c.b("cardNo"));
        if (k == null) k = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && str(p, "id").equals(str(x, "programId")));
        if (k == null) {
            k = newCard(c.memberId(), p);
            k.addProperty("status", "pending");
        }
        JsonObject sp = objOf(p, "subscription");
        String no = st.nextId("SUB-");
        double amount = num(sp, "price") + fee(c.b("paymentType"));
        String url = server.baseUrl() + "pay/" + no;
        st.add("subscriptions", obj("id", no, "subscriptionNo", no, "cardId", str(k, "id"), "memberId", c.memberId(),
                "programId", str(p, "id"), "status", "pending", "paymentType", c.b("paymentType"), "channel", c.b("channel"),
                "source", c.b("source"), "oneTimeOnly", bool(c.body(), "oneTimeOnly"), "amount", amount, "invoiceUrl", url,
                "createdAt", State.now()));
        st.add("payments", obj("reference", no, "kind", "subscription", "amount", amount, "status", "unpaid",
                "gateway", c.b("paymentType"), "createdAt", State.now()));
        return obj("message", "Waiting for payment", "data", obj("subscription", obj("subscriptionNo", no, "paymentType", c.b("paymentType")),
                "payment", obj("amount", amount, "updated", State.now(), "last_created_invoice_url", url)));
    }

    private Object claimDailyReward(Call c) {
        JsonObject k = card(c, c.need("maskedCardId"));
        JsonObject s = st.find("subscriptions", x -> c.need("maskedSubscriptionId").equals(str(x, "id")) && str(k, "id").equals(str(x, "cardId")));
        if (s == null) throw fail(404, "Subscription not found");
        if (!"active".equals(str(s, "status"))) throw fail(403, "The subscription is " + str(s, "status"));
        JsonObject r = null;
        for (JsonObject x : State.objects(arrOf(objOf(programOf(k), "subscription"), "dailyRewards"))) {
            if (c.need("maskedDirectRewardId").equals(str(x, "id"))) r = x;
        }
        if (r == null) throw fail(404, "Reward not found");
        JsonObject claims = objOf(s, "claims");
        if (claims == null) s.add("claims", claims = new JsonObject());
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        if (today.equals(str(claims, str(r, "id")))) throw fail(409, "Already claimed today");
        claims.addProperty(str(r, "id"), today);
        JsonObject v = issueVoucher(k, st.byId("items", str(r, "itemId")), "subscription " + str(s, "subscriptionNo"));
        return v2(State.arr(obj("number", str(v, "number"), "mId", str(merchant(), "mId"), "expiredAt", str(v, "expiredDate"),
                "code", str(v, "number"))));
    }

    // ---- point transfers ----

    /** {card, wallet} of the signed-in member's sending side. */
    private JsonObject[] senderWallet(Call c, JsonObject sender) {
        JsonObject k = card(c, str(sender, "cardNumber"));
        return new JsonObject[] {k, wallet(k, str(sender, str(sender, "walletId") != null ? "walletId" : "senderSettingId"))};
    }

    private Object recipients(Call c) {
        String type = c.need("identifierType").toLowerCase(Locale.ROOT), id = c.need("identifier");
        JsonObject senderWallet = st.find("cards", x -> c.memberId().equals(str(x, "memberId"))
                && State.objects(wallets(x)).stream().anyMatch(w -> str(w, "id").equals(c.b("senderSettingId"))));
        String programId = senderWallet == null ? null : str(senderWallet, "programId");
        List<JsonObject> cards;
        if (type.contains("phone")) {
            JsonObject m = memberByPhone(id, str(c.member, "countryCode"));
            cards = m == null ? List.of() : cardsOf(str(m, "id"));
        } else {
            JsonObject k = anyCard(id);
            cards = k == null ? List.of() : List.of(k);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : cards) {
            if (c.memberId().equals(str(k, "memberId")) || (programId != null && !programId.equals(str(k, "programId")))) continue;
            JsonObject p = programOf(k), w = wallet(k, null), m = st.byId("members", str(k, "memberId"));
            out.add(obj("balanceType", str(w, "walletType"), "cardNumber", str(k, "no"), "customerName", str(m, "name"),
                    "iconUrl", str(p, "iconUrl"), "id", str(w, "id"), "isStamp", false, "programId", str(p, "id"),
                    "programName", str(p, "name"), "unitType", str(w, "unitType"), "walletId", str(k, "walletId"),
                    "walletName", str(w, "name"), "phoneNumber", phoneOf(m)));
        }
        if (out.isEmpty()) throw fail(404, "No member of this program was found for " + id);
        return v2(out);
    }

    private Object transfer(Call c) {
        requirePin(c.member, pinIn(c.body()));
        JsonObject[] sw = senderWallet(c, objOf(c.body(), "sender"));
        JsonObject rec = objOf(c.body(), "recipient");
        JsonObject to = anyCard(str(rec, "cardNumber"));
        if (to == null) throw fail(404, "Recipient card not found");
        if (str(to, "id").equals(str(sw[0], "id"))) throw fail(400, "Choose another card to receive the points");
        double amount = num(c.body(), "amount");
        JsonObject rw = wallet(to, str(rec, str(rec, "walletId") != null ? "walletId" : "recipientSettingId"));
        double received = round2(amount * rate(sw[0]) / rate(to));
        spend(sw[1], amount);
        JsonObject fromMember = c.member, toMember = st.byId("members", str(to, "memberId"));
        JsonObject out = addTrx(sw[0], "transferPoint", "Transfer to " + str(toMember, "name"), amount * rate(sw[0]), sw[1], -amount,
                obj("counterpartName", str(toMember, "name"), "counterpartCard", str(to, "no"), "note", str(c.body(), "memo")));
        JsonObject in = addTrx(to, "receivePoint", "Transfer from " + str(fromMember, "name"), received * rate(to), rw, 0,
                obj("counterpartName", str(fromMember, "name"), "counterpartCard", str(sw[0], "no")));
        rw.addProperty("amount", round2(num(rw, "amount") + received));
        in.addProperty("points", received);
        notify(str(to, "memberId"), "transfer", "Points received", str(fromMember, "name") + " sent you " + fmt(received) + " "
                + str(rw, "name") + ".", null);
        return v2(obj("transactionId", str(out, "id"), "transactionNumber", str(out, "no"), "transactionDate", str(out, "date"),
                "sender", obj("cardNumber", str(sw[0], "no"), "customerName", str(fromMember, "name"), "amount", amount,
                        "walletName", str(sw[1], "name"), "unitType", str(sw[1], "unitType")),
                "recipient", obj("cardNumber", str(to, "no"), "customerName", str(toMember, "name"), "amount", received,
                        "convertedAmount", received, "image", str(programOf(to), "iconUrl"),
                        "walletName", str(rw, "name"), "unitType", str(rw, "unitType"), "phoneNumber", phoneOf(toMember))));
    }
}
