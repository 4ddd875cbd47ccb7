// Stands in for the wallet server's catalog, orders and checkout, shipping, stores, regions and addresses,
// bill and e-wallet vendors, QRIS, cashier and buyback endpoints.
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
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ShopApi extends Api {
    private static final Set<String> INTERNAL = Set.of("tada", "balance", "wallet", "point", "points");

    ShopApi(WalletServer s) {
        super(s);
    }

    @Override
    void register() {
        // catalog
        get(V2 + "catalogs/categories", BEARER, c -> {
            String programId = c.q("programId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : st.all("categories")) {
                if (programId == null || programId.equals(str(k, "programId"))) out.add(State.pick(k, "id", "label", "name", "position", "type"));
            }
            return v2(out);
        });
        get(V2 + "catalogs/items", BEARER, this::items);
        get(V2 + "catalogs/items/{maskedItemId}", BEARER, c -> v2(itemDetail(item(c.var("maskedItemId")))));

        // orders
        post(V2 + "orders/fees", BEARER, this::orderFees);
        post(V2 + "orders", BEARER, this::createOrder);
        get(V2 + "orders/current-orders", BEARER, c -> {
            String no = c.q("cardNumber");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(c)) {
                if (no != null && !no.equals(str(o, "cardNumber"))) continue;
                if (List.of("completed", "cancelled").contains(str(o, "status"))) continue;
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject i : State.objects(arrOf(o, "items"))) {
                    items.add(obj("image", str(i, "imageUrl"), "name", str(i, "name"), "quantity", (int) num(i, "quantity"), "type", str(i, "itemType")));
                }
                out.add(obj("amount", num(o, "total"), "cardNumber", str(o, "cardNumber"), "createdAt", str(o, "createdAt"),
                        "id", str(o, "id"), "items", items, "orderNumber", str(o, "orderNumber"), "status", str(o, "status"),
                        "transactionId", str(o, "transactionId"), "type", str(o, "orderType"), "updatedAt", str(o, "updatedAt")));
            }
            return page(c, out);
        });
        get(V2 + "orders/find-by-number/{order_number}", BEARER, c -> v2(orderDetail(order(c, c.var("order_number")))));
        post(V2 + "orders/shippings", BEARER, this::shippingOptions);
        post(V2 + "orders/shippings/{city_id}", BEARER, this::shippingFee);
        post(V2 + "orders/shippings/track", BEARER, this::track);
        get(V2 + "orders/valid-recipients", BEARER, c -> {
            String type = c.q("recipientType");
            Map<String, JsonArray> out = new LinkedHashMap<>();
            for (JsonObject o : orders(c)) {
                if (c.q("cardNumber") != null && !c.q("cardNumber").equals(str(o, "cardNumber"))) continue;
                for (JsonObject i : State.objects(arrOf(o, "items"))) {
                    if (str(i, "phone") == null || (type != null && !type.equalsIgnoreCase(str(i, "itemType")))) continue;
                    JsonArray values = out.computeIfAbsent(str(i, "itemType"), x -> new JsonArray());
                    if (!values.contains(State.json(str(i, "phone")))) values.add(str(i, "phone"));
                }
            }
            List<JsonObject> list = new ArrayList<>();
            out.forEach((t, values) -> list.add(obj("recipientType", t, "recipientValues", values)));
            return v2(list);
        });
        post(V2 + "orders/vouchers/check", BEARER, c -> {
            List<JsonObject> l = promoVouchers(c, null);
            if (l.isEmpty()) return obj("success", true, "message", "No voucher", "data", obj("isAvailable", false, "highestVoucher", NULL));
            l.sort(Comparator.comparingDouble(v -> -num(terms(v), "discount")));
            JsonObject best = promoView(l.get(0), List.of(l.get(0)));
            best.addProperty("voucherId", str(l.get(0), "id"));
            return obj("success", true, "message", "Success", "data", obj("isAvailable", true, "visibility", "public", "highestVoucher", best));
        });
        post(V2 + "orders/vouchers/list", BEARER, c -> {
            Map<String, List<JsonObject>> stacks = new LinkedHashMap<>();
            for (JsonObject v : promoVouchers(c, c.b("code"))) stacks.computeIfAbsent(str(v, "masterId"), x -> new ArrayList<>()).add(v);
            List<JsonObject> out = new ArrayList<>();
            for (List<JsonObject> s : stacks.values()) {
                if (c.b("name") != null && !str(s.get(0), "name").toLowerCase(Locale.ROOT).contains(c.b("name").toLowerCase(Locale.ROOT))) continue;
                out.add(promoView(s.get(0), s));
            }
            return v2(out);
        });
        post(V2 + "payments/check-key", BEARER, c -> v2(obj("active", true, "isSubaccount", false,
                "listPayment", arrOf(merchant(), "paymentChannels"), "name", str(merchant(), "brand"), "ProgramId", c.b("programId"),
                "publicKey", str(merchant(), "publicKey"))));
        post(V2 + "transactions/create_buyback", BEARER, this::buyback);
        // a phone that no member has answers no cards: the app then pre-registers it
        post(V2 + "merchants/{merchantId}/check-member", BEARER, c -> v2(memberByPhone(c.need("phone"), str(c.member, "countryCode")) == null
                ? obj("cards", new JsonArray()) : memberCards(c.need("phone"), str(c.member, "countryCode"))));

        // vendors
        post(V2 + "vendors/check-ewallet-account", BEARER, c -> {
            String product = c.need("eWalletProduct"), phone = c.need("phoneNumber");
            JsonObject w = st.find("ewallets", x -> product.equalsIgnoreCase(str(x, "product")));
            if (w == null) throw fail(404, "E-wallet " + product + " is not supported");
            String digits = phone.replaceAll("\\D", "");
            if (digits.length() < 9 || digits.length() > 14) throw fail(400, "Phone number is not valid");
            JsonObject a = ewalletAccount(product, phone);
            if (a == null) return v2(obj("canTopup", false, "eWalletProduct", str(w, "product"), "status", "USER_NOT_FOUND"));
            // A top-up is at least the product's minimum and at most what the account can still take.
            String cur = str(currency(), "code");
            double max = Math.min(num(w, "max"), room(a));
            boolean can = max >= num(w, "min");
            return v2(obj("canTopup", can, "customerName", str(a, "name"), "eWalletProduct", str(w, "product"),
                    "maxAmount", obj("currency", cur, "value", can ? max : 0), "minAmount", obj("currency", cur, "value", num(w, "min")),
                    "status", can ? "USER_EXIST" : "USER_CANNOT_CONTINUE_TOPUP"));
        });
        post(V2 + "vendors/garuda-miles", BEARER, c -> {
            String id = c.b("memberId") != null ? c.b("memberId") : c.need("number");
            JsonObject m = st.find("partnerMembers", x -> id.equalsIgnoreCase(str(x, "memberid")) || id.equalsIgnoreCase(str(x, "cardnumber")));
            // a member comes with its status; an unknown number with the partner's status object only
            if (m == null) return v2(obj("status", obj("responsecode", "01", "responsedesc", "Data Not Found", "responsemessage", "Member not found")));
            JsonObject o = m.deepCopy();
            o.addProperty("status", "ACTIVE");
            return v2(o);
        });
        post(V2 + "vendors/inquiry", BEARER, c -> {
            String no = c.need("clientNumber");
            // The bill of that customer number for the item's kind (a meter's token or its postpaid bill).
            JsonObject i = st.byId("items", str(objOf(c.body(), "item"), "itemId"));
            JsonObject b = st.find("bills", x -> no.equals(str(x, "clientNumber")) && (i == null || str(i, "itemType").equals(str(x, "itemType"))));
            if (b == null) throw fail(404, "Customer number " + no + " not found");
            return obj("success", true, "data", obj("billPeriodCount", str(b, "billPeriodCount"), "clientNumber", no, "price", num(b, "price"),
                    "additionalData", obj("name", str(b, "name"), "meterNumber", str(b, "meterNumber"), "tarif", str(b, "tarif"),
                            "daya", str(b, "daya"))));
        });

        // stores
        get(V2 + "stores", BEARER, c -> storeList(c, c.qd("lat"), c.qd("long")));
        get(V2 + "stores/nearby", BEARER, c -> storeList(c, c.qd("lat"), c.qd("long")));
        get(V2 + "stores/shop-catalog", BEARER, c -> {
            // the app's search sends its words as location: a store whose name or address holds them
            String q = c.q("location") == null ? "" : c.q("location").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : stores(c.q("programId"), c.qd("lat"), c.qd("long"))) {
                if ((str(s, "name") + " " + str(s, "address")).toLowerCase(Locale.ROOT).contains(q)) out.add(shopStore(s));
            }
            return page(c, out);
        });
        post(V2 + "stores/rating", BEARER, c -> {
            String id = c.need("transactionId");
            JsonObject t = st.find("transactions", x -> c.memberId().equals(str(x, "memberId")) && (id.equals(str(x, "id")) || id.equals(str(x, "no"))));
            if (t == null) t = CardApi.egiftHistoryEntry(st, c, id);
            if (t == null) throw fail(404, "Transaction not found");
            if (objOf(t, "rating") != null) throw fail(409, "This transaction is already rated");
            int rate = (int) num(c.body(), "rate");
            if (rate < 1 || rate > 5) throw fail(400, "rate must be 1 to 5");
            t.add("rating", obj("rate", rate, "description", c.b("description"), "ratedAt", State.now()));
            return obj("success", true, "message", "Thank you for your rating");
        });

        // regions and addresses
        get(V2 + "countries", BEARER, c -> {
            List<JsonObject> l = region("countries", null, null);
            return obj("count", l.size(), "data", l);
        });
        get(V2 + "countries/{country}/listCities", BEARER, c -> {
            JsonObject country = null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : regions("countries")) {
                if (!c.var("country").equals(str(k, "id")) && !c.var("country").equalsIgnoreCase(str(k, "code"))) continue;
                country = k;
            }
            if (country == null) throw fail(404, "Country not found");
            for (JsonObject p : region("provinces", "CountryId", str(country, "id"))) {
                for (JsonObject city : region("cities", "ProvinceId", str(p, "id"))) {
                    out.add(obj("id", str(city, "id"), "name", str(city, "name"), "Province", obj("id", str(p, "id"), "name", str(p, "name")),
                            "Country", State.pick(country, "id", "code", "name", "active")));
                }
            }
            return v2(out);
        });
        get(V2 + "countries/{countryId}/provinces", BEARER, c -> listOf(region("provinces", "CountryId", c.var("countryId"))));
        get(V2 + "countries/{countryId}/provinces/{provinceId}/cities", BEARER,
                c -> listOf(region("cities", "ProvinceId", c.var("provinceId"))));
        get(V2 + "countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs", BEARER,
                c -> listOf(region("suburbs", "CityId", c.var("cityId"))));
        get(V2 + "countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs/{suburbId}/areas", BEARER,
                c -> listOf(region("areas", "SuburbId", c.var("suburbId"))));
        post(V2 + "countries/search-ids", BEARER, this::searchRegions);
        get(V2 + "addresses", BEARER, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.filter("addresses", a -> c.memberId().equals(str(a, "memberId")))) out.add(addressView(a));
            return obj("data", out);
        });
        post(V2 + "addresses", BEARER, c -> {
            JsonObject a = saveAddress(c, obj("id", st.nextId("ADR-"), "memberId", c.memberId()));
            return obj("success", true, "message", "Address saved", "data", addressView(st.add("addresses", a)));
        });
        put(V2 + "addresses/{id}", BEARER, c -> obj("success", true, "message", "Address updated",
                "data", addressView(saveAddress(c, address(c)))));
        delete(V2 + "addresses/{id}", BEARER, c -> {
            st.remove("addresses", address(c));
            return done("Address deleted");
        });

        // QRIS
        post(V2 + "qris/link-account", BEARER, c -> {
            JsonObject k = card(c, c.need("maskedCardId"));
            k.addProperty("qrisLinked", true);
            k.addProperty("qrisAccountId", "DOKU-" + str(k, "no").substring(Math.max(0, str(k, "no").length() - 8)));
            return done("Account linked");
        });
        post(V2 + "qris/inquiry", BEARER, this::qrisInquiry);
        post(V2 + "qris/fees", BEARER, c -> {
            Map<String, String> q = qris(c.need("qrCodeValue"));
            double amount = q.containsKey("54") ? Double.parseDouble(q.get("54")) : num(c.body(), "amount");
            return v2(State.arr(obj("absorber", "customer", "amount", fee("qris"), "name", "Admin fee", "type", "admin"),
                    obj("absorber", "merchant", "amount", round2(amount * 0.007), "name", "Merchant discount rate", "type", "mdr")));
        });
        post(V2 + "qris/payment", BEARER, this::qrisPay);
        get(V2 + "orders/{order_number}/qris.png", NONE, this::qrisImage);
        post(V2 + "qris/check-transaction", BEARER, c -> {
            JsonObject p = st.find("qrisPayments", x -> c.need("billNumber").equals(str(x, "billNumber")) && c.memberId().equals(str(x, "memberId")));
            if (p == null) throw fail(404, "Bill not found");
            return v2(State.pick(p, "transactionNumber", "status", "transactionId", "billNumber", "date", "amount", "merchantName"));
        });

        // cashier
        get(V2 + "terminals/{terminalId}", BEARER, c -> v2(terminalView(terminal(c.var("terminalId")))));
        post(V2 + "terminals/redeem-info", BEARER, this::redeemInfo);
        post(V2 + "qr/parse", BEARER, c -> {
            JsonObject t = terminal(c.need("qrString"));
            JsonObject s = st.byId("stores", str(t, "storeId")), d = st.root.getAsJsonObject("distributor");
            return v2(obj("terminalId", str(t, "id"), "store", obj("id", digits(str(s, "id")), "location", str(s, "name"),
                    "address", str(s, "address"), "Distributor", obj("id", digits(str(d, "id")), "brand", str(d, "brand")))));
        });
        post(V2 + "qr/redeem", BEARER, this::payCashier);
        post(V2 + "qr/scan", BEARER, this::scanReceipt);
    }

    // ---- catalog ----

    JsonObject item(String id) {
        JsonObject i = st.byId("items", id);
        if (i == null) throw fail(404, "Item not found");
        return i;
    }

    static JsonObject variant(JsonObject item, String id) {
        for (JsonObject v : State.objects(arrOf(item, "variants"))) if (id == null || id.equals(str(v, "id"))) return v;
        throw fail(404, "Variant not found");
    }

    private static boolean inStock(JsonObject v) {
        return !v.has("stock") || num(v, "stock") > 0;
    }

    private JsonObject merchantOfItems() {
        JsonObject m = merchant(), cur = currency();
        return obj("brand", str(m, "brand"), "countryCode", str(m, "countryCode"), "countryName", str(m, "countryName"), "id", str(m, "id"),
                "mId", str(m, "mId"), "currency", obj("code", str(cur, "code"), "decimal_digits", (int) num(cur, "decimalDigits"),
                        "symbol", str(cur, "symbol")));
    }

    private JsonObject itemSummary(JsonObject i) {
        JsonObject cat = st.byId("categories", str(i, "categoryId"));
        List<JsonObject> vs = State.objects(arrOf(i, "variants"));
        double price = vs.stream().mapToDouble(v -> num(v, "price")).min().orElse(0);
        boolean limited = i.has("limitQty"); // an item-wide quota; a variant's stock is its own
        JsonArray variants = new JsonArray();
        for (JsonObject v : vs) {
            variants.add(obj("id", str(v, "id"), "name", str(v, "name"), "description", str(v, "description"), "image", str(i, "imageUrl"),
                    "price", num(v, "price"), "valueType", str(v, "valueType"), "minPrice", v.has("minPrice") ? num(v, "minPrice") : null,
                    "convertedPrice", num(v, "price")));
        }
        return obj("id", str(i, "id"), "active", true, "catalogId", str(i, "catalogId"), "categoryId", str(i, "categoryId"),
                "categoryName", str(cat, "name"), "name", str(i, "name"), "imageUrl", str(i, "imageUrl"),
                "inStock", vs.stream().anyMatch(ShopApi::inStock), "isDigital", bool(i, "isDigital"), "isLimited", limited,
                "itemType", str(i, "itemType"), "limitQty", limited ? (int) num(i, "limitQty") : null,
                "itemStoreAvailability", obj("availableOnAllStores", true, "assignedStoreIds", new JsonArray(),
                        "disabledStoreIds", new JsonArray(), "enabledStoreIds", new JsonArray()),
                "merchant", merchantOfItems(), "price", price, "variants", variants,
                "vendor", obj("name", vendorName(i), "vendorType", str(objOf(i, "vendor"), "type") == null ? "internal" : str(objOf(i, "vendor"), "type"),
                        "integrationProcess", integration(i)));
    }

    /** The seller an item names (an outside vendor's own name), else the merchant. */
    private String vendorName(JsonObject i) {
        String n = str(objOf(i, "vendor"), "name");
        return n == null ? str(merchant(), "brand") : n;
    }

    private static String integration(JsonObject i) {
        String t = str(objOf(i, "vendor"), "integrationType");
        return t == null ? "instant" : t;
    }

    /** A variant whose price the member sets at checkout (the app's "customValue"). */
    static boolean customValue(JsonObject v) {
        return "customValue".equalsIgnoreCase(str(v, "valueType"));
    }

    /** Items whose price comes with the order: postpaid bills (the inquiry's amount) and point exchanges. */
    private static final Set<String> PRICED_AT_ORDER = Set.of("pln-postpaid", "pulsa-postpaid", "pdam", "bpjs", "point exchange");
    /** Item types whose vendor takes an admin fee per order line (quoted by orders/fees, charged by the order). */
    private static final Set<String> ADMIN_FEE_TYPES = Set.of("pulsa", "paket-data", "pln", "e-wallet");

    /** The e-wallet account the item's product holds for a phone number, or null. */
    private JsonObject ewalletAccount(String product, String phone) {
        String key = phone == null ? null : phoneKey(phone, null);
        return key == null ? null : st.find("ewalletAccounts", a -> product.equalsIgnoreCase(str(a, "product"))
                && key.equals(phoneKey(str(a, "phone"), null)));
    }

    /** How much more an e-wallet account can take: its limit less its balance. */
    private static double room(JsonObject account) {
        return Math.max(0, num(account, "limit") - num(account, "balance"));
    }

    private Object items(Call c) {
        String programId = c.q("programId"), cat = c.q("categoryId"), name = c.q("name");
        Integer min = c.q("minPrice") == null ? null : c.qi("minPrice", 0), max = c.q("maxPrice") == null ? null : c.qi("maxPrice", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : st.all("items")) {
            JsonObject s = itemSummary(i);
            if (programId != null && !programId.equals(str(i, "programId"))) continue;
            if (cat != null && !cat.equals("0") && !cat.equalsIgnoreCase("all") && !cat.equals(str(i, "categoryId"))) continue;
            if (name != null && !str(i, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            if ((min != null && num(s, "price") < min) || (max != null && num(s, "price") > max)) continue;
            out.add(s);
        }
        String sortBy = c.q("sortBy");
        if (sortBy != null) {
            Comparator<JsonObject> cmp = sortBy.toLowerCase(Locale.ROOT).contains("price")
                    ? Comparator.comparingDouble(s -> num(s, "price")) : Comparator.comparing(s -> str(s, "name"));
            out.sort("DESC".equalsIgnoreCase(c.q("sortDirection")) ? cmp.reversed() : cmp);
        }
        return page(c, out);
    }

    private JsonObject itemDetail(JsonObject i) {
        JsonObject cat = st.byId("categories", str(i, "categoryId")), p = program(str(i, "programId"));
        double rate = p == null || num(p, "pointProgramRate") <= 0 ? 1 : num(p, "pointProgramRate");
        JsonObject s = itemSummary(i);
        JsonArray variants = new JsonArray();
        JsonObject egift = objOf(i, "egift");
        for (JsonObject v : State.objects(arrOf(i, "variants"))) {
            variants.add(obj("id", str(v, "id"), "name", str(v, "name"), "description", str(v, "description"), "price", num(v, "price"),
                    "pointPrice", num(v, "price") / rate, "imageUrl", str(i, "imageUrl"), "available", inStock(v), "isAvailable", inStock(v),
                    "isCustomAmount", customValue(v), "trackStock", v.has("stock"), "valueType", str(v, "valueType"),
                    "minPrice", v.has("minPrice") ? num(v, "minPrice") : null,
                    "eGiftProperty", egift == null ? null : obj("tnc", str(egift, "termCondition")),
                    "stock", obj("owner", "merchant", "isLimited", v.has("stock"), "count", v.has("stock") ? (int) num(v, "stock") : null,
                            "stockDisplay", v.has("stock") ? fmt(num(v, "stock")) : null, "weight", v.has("weight") ? num(v, "weight") : null)));
        }
        JsonObject avail = s.getAsJsonObject("itemStoreAvailability");
        avail.add("disableStoreId", new JsonArray());
        JsonObject item = obj("id", str(i, "id"), "name", str(i, "name"), "description", str(i, "description"), "imageUrl", str(i, "imageUrl"),
                "type", str(i, "itemType"), "vendor", obj("name", vendorName(i), "type", str(objOf(i, "vendor"), "type") == null ? "internal"
                        : str(objOf(i, "vendor"), "type"), "integrationType", integration(i)),
                "eWalletInfo", str(i, "ewalletProduct") == null ? null : obj("eWalletProduct", str(i, "ewalletProduct"), "canTopup", true),
                "images", State.arr(obj("url", str(i, "imageUrl"), "isPrimary", true, "position", 1)), "itemType", str(i, "itemType"),
                "isDigital", bool(i, "isDigital"), "isLimited", s.get("isLimited"), "limitQty", s.get("limitQty"),
                "itemStoreAvailability", s.get("itemStoreAvailability"));
        // an operator's product names the number prefixes it serves ("0811;0812"), other items their id
        return obj("code", str(i, "code") != null ? str(i, "code") : str(i, "id"), "item", item, "category", obj("id", str(cat, "id"), "name", str(cat, "name"),
                        "label", str(cat, "label"), "type", str(cat, "type")),
                "catalog", obj("id", str(i, "catalogId"), "name", vendorName(i), "category", str(cat, "name")), "variants", variants,
                "merchant", obj("id", str(merchant(), "id"), "name", str(merchant(), "company"), "brand", str(merchant(), "brand")),
                "config", obj("id", str(i, "id"), "rawItemType", str(i, "itemType"), "minBuy", 1, "isShippingEnabled", !bool(i, "isDigital")),
                "info", obj("name", str(i, "name"), "type", str(i, "itemType"), "imageUrl", str(i, "imageUrl"), "description", str(i, "description")));
    }

    // ---- orders ----

    private List<JsonObject> orders(Call c) {
        List<JsonObject> l = st.filter("orders", o -> c.memberId().equals(str(o, "memberId")));
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed());
        return l;
    }

    private JsonObject order(Call c, String no) {
        JsonObject o = st.find("orders", x -> c.memberId().equals(str(x, "memberId")) && (no.equals(str(x, "orderNumber")) || no.equals(str(x, "id"))));
        if (o == null) throw fail(404, "Order not found");
        return o;
    }

    static boolean internal(String type) {
        return type == null || INTERNAL.contains(type.toLowerCase(Locale.ROOT));
    }

    private Object orderFees(Call c) {
        JsonObject p = c.b("programId") == null ? null : program(c.b("programId"));
        double rate = p == null || num(p, "pointProgramRate") <= 0 ? 1 : num(p, "pointProgramRate");
        List<JsonObject> out = new ArrayList<>();
        String type = c.b("paymentType");
        double f = fee(type);
        out.add(obj("id", "FEE-PAYMENT", "name", "Convenience fee", "label", "Convenience fee", "description", "Fee of the " + type + " payment",
                "code", "convenience", "type", "convenience", "amount", f, "amountConverted", round2(f / rate)));
        for (JsonObject li : State.objects(arrOf(c.body(), "items"))) {
            JsonObject i = st.byId("items", str(li, "id"));
            if (i == null || !ADMIN_FEE_TYPES.contains(str(i, "itemType"))) continue;
            out.add(obj("id", "FEE-" + str(li, "id"), "itemId", str(li, "id"), "variantId", str(li, "variantId"), "name", "Admin fee",
                    "label", "Admin fee", "description", "Vendor admin fee", "code", "admin", "type", "admin", "amount", 1000,
                    "amountConverted", round2(1000 / rate)));
        }
        return v2(out);
    }

    private List<JsonObject> promoVouchers(Call c, String code) {
        String cardKey = c.b("cardId");
        JsonObject k = cardKey == null ? null : card(c, cardKey);
        List<JsonObject> l = st.filter("vouchers", v -> c.memberId().equals(str(v, "memberId")) && "activated".equals(CardApi.status(v))
                && !"deleted".equals(str(v, "group")) && (k == null || str(k, "id").equals(str(v, "cardId")))
                && num(terms(v), "discount") > 0
                && (code == null || code.equals(str(v, "number"))));
        // the merchant's promotions of the card's program, open to every member once until they end
        l.addAll(st.filter("promotions", p -> (k == null || str(k, "programId").equals(str(p, "programId")))
                && !arrOf(p, "usedBy").contains(State.json(c.memberId())) && Instant.parse(str(p, "expiredDate")).isAfter(Instant.now())
                && (code == null || code.equals(str(p, "number")))));
        return l;
    }

    /** A checkout voucher's terms: a promotion's own, else those of the e-voucher's item. */
    private JsonObject terms(JsonObject v) {
        return v.has("promotion") ? objOf(v, "promotion") : objOf(st.byId("items", str(v, "masterId")), "egift");
    }

    private JsonObject promoView(JsonObject v, List<JsonObject> stack) {
        JsonObject eg = terms(v);
        JsonArray list = new JsonArray();
        for (JsonObject x : stack) {
            list.add(obj("voucherId", str(x, "id"), "voucherMasterId", str(x, "masterId"), "voucherCode", str(x, "number"),
                    "expiryAt", str(x, "expiredDate")));
        }
        return obj("type", v.has("promotion") ? "promotion" : "egift", "voucherId", str(v, "id"), "voucherMasterId", str(v, "masterId"), "voucherName", nz(str(v, "name")),
                "voucherCode", str(v, "number"), "voucherAmount", num(eg, "discount"), "voucherType", "VALUE",
                "voucherImage", nz(str(v, "imageUrl")), "voucherVisibility", "public", "merchantName", nz(str(merchant(), "brand")),
                "minTransaction", num(eg, "minTransaction"), "minQuantity", eg.has("minQuantity") ? (Integer) (int) num(eg, "minQuantity") : null, "maxDiscount", num(eg, "discount"),
                "expiryAt", nz(str(v, "expiredDate")), "termCondition", nz(str(eg, "termCondition")), "quantity", stack.size(), "list", list);
    }

    private Object createOrder(Call c) {
        JsonObject b = c.body(), pay = objOf(b, "payment");
        if (pay == null) throw fail(400, "payment is required");
        JsonObject k = card(c, str(pay, "cardNumber"));
        requirePin(c.member, pinIn(b));
        List<JsonObject> reqItems = State.objects(arrOf(b, "items"));
        if (reqItems.isEmpty()) throw fail(400, "The cart is empty");
        JsonArray lines = new JsonArray();
        double subtotal = 0, adminFee = 0;
        boolean allDigital = true;
        for (JsonObject li : reqItems) {
            JsonObject i = item(str(li, "id"));
            if (!str(i, "programId").equals(str(k, "programId"))) throw fail(400, str(i, "name") + " is not in this card's catalog");
            JsonObject v = variant(i, str(li, "variantId"));
            int qty = Math.max(1, (int) num(li, "quantity"));
            double price = num(v, "price");
            boolean custom = li.has("customPrice") && !li.get("customPrice").isJsonNull();
            if (custom && (customValue(v) || PRICED_AT_ORDER.contains(str(i, "itemType")))) {
                price = num(li, "customPrice");
                if (price <= 0 || price < num(v, "minPrice")) throw fail(400, "The amount must be at least " + fmt(Math.max(1, num(v, "minPrice"))));
            } else if (PRICED_AT_ORDER.contains(str(i, "itemType"))) {
                throw fail(400, str(i, "name") + " needs its amount");
            }
            Integer miles = null;
            if ("point exchange".equals(str(i, "itemType"))) {
                // The partner units the points buy: the variant's price is what one unit costs.
                miles = (int) Math.floor(price / num(v, "price") + 1e-9);
                if (li.has("exchangeAmount") && !li.get("exchangeAmount").isJsonNull() && (int) num(li, "exchangeAmount") != miles) {
                    throw fail(400, "The exchange amount should be " + miles + " for " + fmt(price));
                }
                String no = str(li, "itemExecNumber");
                if (no == null || st.find("partnerMembers", x -> no.equalsIgnoreCase(str(x, "memberid")) || no.equalsIgnoreCase(str(x, "cardnumber"))) == null) {
                    throw fail(404, "Miles member " + no + " not found");
                }
            }
            if ("e-wallet".equals(str(i, "itemType"))) {
                JsonObject a = ewalletAccount(str(i, "ewalletProduct"), str(li, "phone"));
                if (a == null) throw fail(404, "No " + str(i, "ewalletProduct") + " account for " + str(li, "phone"));
                if (price * qty > room(a)) throw fail(400, "The " + str(i, "ewalletProduct") + " account can take only " + fmt(room(a)) + " more");
            }
            if (v.has("stock") && num(v, "stock") < qty) throw fail(400, str(i, "name") + " " + str(v, "name") + ": only " + fmt(num(v, "stock")) + " left");
            allDigital &= bool(i, "isDigital");
            subtotal += price * qty;
            if (ADMIN_FEE_TYPES.contains(str(i, "itemType"))) adminFee += 1000;
            JsonObject cat = st.byId("categories", str(i, "categoryId"));
            lines.add(obj("id", str(i, "id"), "variantId", str(v, "id"), "name", str(i, "name"), "variantName", str(v, "name"),
                    "quantity", qty, "price", price, "imageUrl", str(i, "imageUrl"), "category", str(cat, "name"),
                    "itemType", str(i, "itemType"), "isDigital", bool(i, "isDigital"), "phone", str(li, "phone"),
                    "countryCode", str(li, "countryCode"), "notes", str(li, "notes"), "itemExecNumber", str(li, "itemExecNumber"),
                    "exchangeAmount", miles));
        }
        // goods sent with neither a courier nor a store (the Redeem catalog) go at the flat rate to the recipient's city
        String toCity = str(objOf(b, "recipient"), "CityId");
        double shipping = objOf(b, "fee") != null ? num(objOf(b, "fee"), "shipping")
                : objOf(b, "shipping") == null && str(b, "storeId") == null && !allDigital && toCity != null
                ? flatRate(toCity, str(k, "programId")) : ratePrice(str(objOf(b, "shipping"), "rateId"));
        String payType = str(pay, "type");
        // a mixed payment names its outside part (type and gateway) among the other payments
        JsonObject outside = State.objects(arrOf(pay, "otherPayments")).stream().findFirst().orElse(pay);
        double payFee = fee(str(outside, "type"));
        double discount = 0;
        JsonObject usedVoucher = null;
        if (objOf(b, "voucher") != null) {
            String code = str(objOf(b, "voucher"), "code");
            usedVoucher = st.find("vouchers", v -> c.memberId().equals(str(v, "memberId")) && code != null && code.equals(str(v, "number"))
                    && "activated".equals(CardApi.status(v)));
            if (usedVoucher == null) usedVoucher = promoVouchers(c, code).stream().filter(v -> v.has("promotion")).findFirst().orElse(null);
            JsonObject eg = usedVoucher == null ? null : terms(usedVoucher);
            if (eg == null || num(eg, "discount") <= 0) throw fail(400, "Voucher " + code + " cannot be used");
            if (subtotal < num(eg, "minTransaction")) throw fail(400, "Voucher needs an order of at least " + fmt(num(eg, "minTransaction")));
            int count = 0;
            for (JsonObject li : reqItems) count += Math.max(1, (int) num(li, "quantity"));
            if (count < num(eg, "minQuantity")) throw fail(400, "Voucher needs at least " + fmt(num(eg, "minQuantity")) + " items");
            discount = Math.min(subtotal, num(eg, "discount"));
        }
        double total = round2(subtotal + shipping + payFee + adminFee - discount);
        boolean byPoints = internal(payType) || "wallet".equalsIgnoreCase(str(pay, "walletType"));
        double byWallet = 0;
        JsonObject w = wallet(k, str(pay, "walletName"));
        if (byPoints) {
            byWallet = arrOf(pay, "otherPayments").isEmpty() || !pay.has("amount") || pay.get("amount").isJsonNull()
                    ? total : Math.min(total, num(pay, "amount"));
            spend(w, round2(byWallet / rate(k)));
        }
        double due = round2(total - byWallet);
        for (JsonObject li : reqItems) {
            JsonObject v = variant(item(str(li, "id")), str(li, "variantId"));
            if (v.has("stock")) v.addProperty("stock", num(v, "stock") - Math.max(1, (int) num(li, "quantity")));
        }
        if (usedVoucher != null && usedVoucher.has("promotion")) arrOf(usedVoucher, "usedBy").add(c.memberId());
        else if (usedVoucher != null) usedVoucher.addProperty("usedDate", State.now());

        String id = st.nextId("ORD-");
        String no = "ORD" + LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE) + id.substring(4);
        String gateway = due > 0 ? (internal(str(outside, "type")) ? "manual" : str(outside, "type")) : null;
        JsonArray payments = new JsonArray();
        if (byWallet > 0) {
            payments.add(obj("type", "wallet", "paymentType", "wallet", "name", str(w, "name"), "paymentName", str(w, "name"),
                    "price", byWallet, "amount", byWallet, "cardNumber", str(k, "no"),
                    "walletName", str(w, "name"), "unitType", str(w, "unitType"), "conversionRate", rate(k), "rewardType", "point",
                    "isExternalPayment", false, "createdAt", State.now(), "updatedAt", State.now()));
        }
        if (due > 0) {
            payments.add(obj("type", gateway, "paymentType", gateway, "method", gateway, "name", gateway, "paymentName", gateway, "price", due,
                    "amount", due, "channel", str(outside, "channel"),
                    "isExternalPayment", true, "conversionRate", 1, "currencyCode", str(currency(), "code"), "currency", str(currency(), "symbol"), "status", "unpaid",
                    "createdAt", State.now(), "updatedAt", State.now()));
        }
        JsonArray fees = State.arr(obj("name", "Shipping", "label", "Shipping", "value", shipping, "amount", shipping, "absorber", "customer",
                        "type", "SHIPPING_FEE", "code", "SHIPPING_FEE", "paidBy", "customer"),
                obj("name", "Convenience fee", "label", "Convenience fee", "value", payFee, "amount", payFee, "absorber", "customer",
                        "type", "CONVENIENCE_FEE", "code", "CONVENIENCE_FEE", "paidBy", "customer"));
        if (adminFee > 0) fees.add(obj("name", "Admin fee", "label", "Admin fee", "value", adminFee, "amount", adminFee, "absorber", "customer",
                "type", "ADMIN_FEE", "code", "ADMIN_FEE", "paidBy", "customer"));
        JsonObject rec = objOf(b, "recipient"), ship = objOf(b, "shipping");
        JsonObject o = st.add("orders", obj("id", id, "orderNumber", no, "memberId", c.memberId(), "cardId", str(k, "id"),
                "cardNumber", str(k, "no"), "programId", str(k, "programId"), "orderType", c.q("catalogType") == null ? "redeem" : c.q("catalogType"),
                "status", due > 0 ? "waiting_payment" : allDigital ? "completed" : "processing",
                "paymentStatus", due > 0 ? "unpaid" : "paid", "items", lines, "fees", fees, "subtotal", subtotal, "discount", discount,
                "voucherCode", usedVoucher == null ? null : str(usedVoucher, "number"), "voucherName", usedVoucher == null ? null : str(usedVoucher, "name"),
                "total", total, "paidPoints", round2(byWallet / rate(k)), "due", due, "payments", payments,
                "recipient", rec, "shipping", ship == null ? null : ship.deepCopy(), "storeId", str(b, "storeId"),
                "paymentUrl", due > 0 && !gateway.startsWith("manual") ? server.baseUrl() + "pay/" + no : null, "customField", objOf(b, "customField"),
                "instruction", gateway != null && gateway.startsWith("manual") ? transferInstruction(due, no) : null,
                "createdAt", State.now(), "updatedAt", State.now()));
        if (ship != null && !allDigital) {
            objOf(o, "shipping").addProperty("awb", "AWB" + State.randomDigits(10));
        }
        if (due > 0 && "qris".equals(gateway)) {
            // the gateway's dynamic QRIS code for the amount due, payable for 15 minutes (the app reads the time in WIB)
            o.addProperty("qris", qrisCode(due, no));
            o.addProperty("qrisExpiredAt", java.time.LocalDateTime.now(ZoneOffset.ofHours(7)).plusMinutes(15)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        if (due > 0) {
            st.add("payments", obj("reference", no, "kind", "order", "amount", due, "status", "unpaid", "gateway", gateway, "createdAt", State.now()));
        }
        if (byWallet > 0) {
            JsonObject first = lines.get(0).getAsJsonObject();
            String name = "Redeem " + str(first, "name") + (lines.size() > 1 ? " and " + (lines.size() - 1) + " more" : "");
            JsonObject t = addTrx(k, "redemption", name, byWallet, w, -round2(byWallet / rate(k)),
                    obj("orderNumber", no, "storeId", str(b, "storeId"), "paymentType", "wallet"));
            o.addProperty("transactionId", str(t, "id"));
        }
        if (due == 0) fulfil(k, o);
        String amb = str(objOf(b, "customField"), "ambassadorCode");
        JsonObject ambCode = amb == null ? null : st.find("ambassadorCodes", x -> amb.equals(str(x, "code")) && !c.memberId().equals(str(x, "memberId")));
        if (ambCode != null) {
            double pct = num(objOf(programOf(k), "ambassador"), "rewardPct");
            for (JsonObject li : State.objects(lines)) {
                st.add("ambassadorSales", obj("code", amb, "orderNumber", no, "customerName", str(c.member, "name"),
                        "amount", num(li, "price") * num(li, "quantity"), "quantity", (int) num(li, "quantity"), "orderDate", State.now(),
                        "status", "completed".equals(str(o, "status")) ? "completed" : "pending", "reward", round2(num(li, "price") * num(li, "quantity") * pct),
                        "item", obj("imageUrl", str(li, "imageUrl"), "name", str(li, "name"), "price", num(li, "price"),
                                "reward", fmt(round2(num(li, "price") * pct)))));
            }
        }
        notify(c.memberId(), "order", due > 0 ? "Order waiting for payment" : "Order paid",
                "Order " + no + (due > 0 ? " waits for " + fmt(due) + " by " + gateway + "." : " is paid with " + fmt(num(o, "paidPoints")) + " " + str(w, "name") + "."),
                null);
        JsonObject store = st.byId("stores", str(b, "storeId")), cur = currency();
        // the answer names the part still due first (the QR sheet or the gateway is for it), then the points part
        JsonArray answered = new JsonArray();
        for (int i = payments.size() - 1; i >= 0; i--) answered.add(payments.get(i));
        JsonArray items = new JsonArray();
        for (JsonObject li : State.objects(lines)) {
            items.add(obj("id", str(li, "id"), "name", str(li, "name"), "itemName", str(li, "name"), "variantName", str(li, "variantName"),
                    "categoryName", str(li, "category"), "type", str(li, "itemType"), "imageUrl", str(li, "imageUrl"),
                    "quantity", (int) num(li, "quantity"), "price", num(li, "price"), "image", str(li, "imageUrl"), "category", str(li, "category"),
                    "itemType", str(li, "itemType"), "isDigital", bool(li, "isDigital")));
        }
        // The Stripe clientSecret is built from the order number and random digits and names no
        // PaymentIntent, whereas Stripe hands out a client secret only for a PaymentIntent it has
        // created.
        return v2(obj("orderId", id, "id", id, "orderNumber", no, "status", str(o, "status"), "paymentStatus", str(o, "paymentStatus"),
                "orderDate", str(o, "createdAt"), "trxDate", str(o, "createdAt"), "createdAt", str(o, "createdAt"),
                "merchant", obj("id", str(merchant(), "id"), "brand", str(merchant(), "brand"),
                        "currency", obj("code", str(cur, "code"), "decimal", (int) num(cur, "decimalDigits"))),
                "store", store == null ? null : obj("id", str(store, "id"), "name", str(store, "name")),
                "programName", str(programOf(k), "name"), "discount", discount,
                "instruction", str(o, "instruction"),
                "tokenPayment", due > 0 && "stripe".equals(str(outside, "channel"))
                        ? obj("clientSecret", "pi_" + no + "_secret_" + State.randomDigits(16))
                        : str(o, "qris") != null ? obj("qrUrl", server.baseUrl() + V2 + "orders/" + no + "/qris.png",
                                "expiredAt", str(o, "qrisExpiredAt")) : null,
                "voucherCode", str(o, "voucherCode"), "voucherAmount", discount, "totalPrice", subtotal, "total", total, "totalAll", total,
                "paidPoints", num(o, "paidPoints"), "paymentUrl", str(o, "paymentUrl"), "redirectUrl", str(o, "paymentUrl"),
                "fees", fees, "items", items, "orderItems", items, "payments", answered, "orderPayments", answered,
                "transactionId", str(o, "transactionId"), "vouchers", arrOf(o, "vouchers"), "orderVendors", orderVendors(o)));
    }

    /** The vendors' transactions of an order, one a line, as the app reads them: the number served, the e-vouchers issued. */
    private JsonArray orderVendors(JsonObject o) {
        JsonArray out = new JsonArray();
        List<JsonObject> vouchers = State.objects(arrOf(o, "vouchers"));
        int vi = 0;
        for (JsonObject li : State.objects(arrOf(o, "items"))) {
            JsonArray codes = new JsonArray();
            for (int q = 0; "egift".equals(str(li, "itemType")) && q < num(li, "quantity") && vi < vouchers.size(); q++, vi++) {
                JsonObject v = vouchers.get(vi);
                codes.add(obj("mId", str(merchant(), "mId"), "egiftCode", str(v, "number"), "programName", str(v, "name")));
            }
            out.add(obj("transaction", obj("status", "paid".equals(str(o, "paymentStatus")) ? "success" : "pending",
                    "integrationType", integration(item(str(li, "id"))), "itemExecNumber", str(li, "itemExecNumber"),
                    "quantity", (int) num(li, "quantity")), "integrationResponses", codes));
        }
        return out;
    }

    /** How to pay an order by bank transfer: the amount due to the merchant's account (seed: merchant.bankAccount). */
    private String transferInstruction(double due, String orderNumber) {
        JsonObject a = objOf(merchant(), "bankAccount");
        String amount = String.format(Locale.ROOT, "%,." + (int) num(currency(), "decimalDigits") + "f", due);
        return "<p>Transfer " + str(currency(), "symbol") + " " + amount + " to " + str(a, "bank") + " account " + str(a, "number")
                + " (" + str(a, "holder") + "), quoting order " + orderNumber + ".</p><p>The order is processed once the transfer arrives.</p>";
    }

    /** Hands over what a paid order holds: e-vouchers, tokens and top-ups now; goods go out for delivery. */
    private void fulfil(JsonObject k, JsonObject o) {
        JsonArray vouchers = new JsonArray();
        for (JsonObject li : State.objects(arrOf(o, "items"))) {
            JsonObject i = st.byId("items", str(li, "id"));
            switch (str(i, "itemType")) {
                case "egift" -> {
                    for (int q = 0; q < num(li, "quantity"); q++) {
                        JsonObject v = issueVoucher(k, i, "order " + str(o, "orderNumber"));
                        v.addProperty("amount", num(objOf(i, "egift"), "discount"));
                        vouchers.add(obj("number", str(v, "number"), "name", str(v, "name"), "expiredAt", str(v, "expiredDate")));
                    }
                }
                case "pln" -> li.addProperty("token", State.randomDigits(20));
                case "pulsa", "paket-data" -> li.addProperty("reference", "REF" + State.randomDigits(10));
                case "e-wallet" -> {
                    JsonObject a = ewalletAccount(str(i, "ewalletProduct"), str(li, "phone"));
                    if (a != null) a.addProperty("balance", round2(num(a, "balance") + num(li, "price") * num(li, "quantity")));
                    li.addProperty("reference", "REF" + State.randomDigits(10));
                }
                case "point exchange" -> {
                    String no = str(li, "itemExecNumber");
                    JsonObject pm = st.find("partnerMembers", x -> no.equalsIgnoreCase(str(x, "memberid")) || no.equalsIgnoreCase(str(x, "cardnumber")));
                    pm.addProperty("awardmiles", num(pm, "awardmiles") + num(li, "exchangeAmount"));
                    li.addProperty("reference", "MIL" + State.randomDigits(10));
                }
                default -> { }
            }
        }
        o.add("vouchers", vouchers);
    }

    private JsonObject orderDetail(JsonObject o) {
        JsonObject m = merchant(), cur = currency(), store = st.byId("stores", str(o, "storeId"));
        JsonObject ship = objOf(o, "shipping"), rec = objOf(o, "recipient");
        JsonArray items = new JsonArray();
        int vi = 0;
        List<JsonObject> vouchers = State.objects(arrOf(o, "vouchers"));
        for (JsonObject li : State.objects(arrOf(o, "items"))) {
            JsonArray attrs = new JsonArray(), integ = new JsonArray();
            if (str(li, "token") != null) attrs.add(obj("key", "token", "label", "Token", "value", str(li, "token")));
            if (str(li, "reference") != null) attrs.add(obj("key", "reference", "label", "Reference", "value", str(li, "reference")));
            if ("egift".equals(str(li, "itemType"))) {
                for (int q = 0; q < num(li, "quantity") && vi < vouchers.size(); q++, vi++) {
                    JsonObject v = vouchers.get(vi);
                    integ.add(obj("isManualExchange", false, "egift", obj("merchantMid", str(m, "mId"), "number", str(v, "number"),
                            "expiredAt", str(v, "expiredAt"))));
                }
            }
            double lineTotal = num(li, "price") * num(li, "quantity");
            items.add(obj("id", str(li, "id"), "name", str(li, "name"), "itemName", str(li, "name"), "variantName", str(li, "variantName"),
                    "sku", str(li, "variantId"), "amount", lineTotal,
                    "quantity", (int) num(li, "quantity"), "price", num(li, "price"), "image", str(li, "imageUrl"), "imageUrl", str(li, "imageUrl"),
                    "category", str(li, "category"), "itemType", str(li, "itemType"), "isDigital", bool(li, "isDigital"),
                    "status", str(o, "status"), "notes", str(li, "notes"),
                    "awbOrder", ship == null || str(ship, "awb") == null ? null : obj("awbNumber", str(ship, "awb"),
                            "trackingNumber", str(ship, "awb"), "shippingBrand", str(ship, "vendor"), "isTrackable", true,
                            "status", trackStatus(o)[0]),
                    "vendorResponse", obj("attributes", attrs, "integrationResponse", integ)));
        }
        JsonArray fees = new JsonArray();
        for (JsonObject f : State.objects(arrOf(o, "fees"))) {
            JsonObject x = f.deepCopy();
            fees.add(x);
        }
        return obj("id", str(o, "id"), "orderNumber", str(o, "orderNumber"), "createdAt", str(o, "createdAt"), "status", str(o, "status"),
                "subtotal", num(o, "subtotal"), "totalAmount", num(o, "total"), "currency", str(cur, "code"),
                "orderType", str(o, "orderType"), "customField", objOf(o, "customField"), "discountAmount", num(o, "discount"),
                "discountType", num(o, "discount") > 0 ? "fixed" : null, "fees", fees,
                "merchant", obj("id", str(m, "id"), "name", str(m, "brand"), "merchantUrl", server.baseUrl(), "metadata", new JsonObject(),
                        "brand", str(m, "brand"), "countryCode", str(m, "countryCode"), "iconUrl", str(m, "iconUrl"),
                        "currency", obj("code", str(cur, "code"), "symbol", str(cur, "symbol"), "decimalDigits", (int) num(cur, "decimalDigits"),
                                "decimalSeparator", str(cur, "decimalSeparator"), "thousandSeparator", str(cur, "thousandSeparator"),
                                "rounding", str(cur, "rounding"))),
                "orderItems", items, "orderPayments", arrOf(o, "payments"), "paymentInvoiceUrl", str(o, "paymentUrl"),
                "recipient", rec == null ? null : obj("id", NULL, "foreignBuyerId", NULL, "firstName", str(rec, "firstName"), "lastName", str(rec, "lastName"),
                        "email", str(rec, "email"), "phone", str(rec, "phone"), "address", str(rec, "address"),
                        "postalCode", str(rec, "postalCode"), "city", str(regionObj("cities", str(rec, "CityId"), "name"), "name")),
                "shipping", ship == null ? null : obj("method", str(ship, "method"), "vendor", str(ship, "vendor"),
                        "price", shippingOf(o), "externalId", str(ship, "awb"),
                        "originAddress", store == null ? null : str(store, "address"), "destinationAddress", rec == null ? null : str(rec, "address"),
                        "consigneeName", rec == null ? null : str(rec, "firstName"), "consigneePhoneNumber", rec == null ? null : str(rec, "phone"),
                        "consignerName", str(m, "brand")),
                "store", store == null ? null : obj("location", str(store, "name"), "phone", str(store, "phone"), "address", str(store, "address")),
                "total", num(o, "total"), "totalAll", num(o, "total"), "voucherCode", str(o, "voucherCode"), "voucherName", str(o, "voucherName"),
                "voucherType", str(o, "voucherCode") == null ? null : "egift", "notes", null,
                "transferInstruction", str(o, "instruction") != null ? str(o, "instruction")
                        : num(o, "due") > 0 ? "Pay " + fmt(num(o, "due")) + " at " + str(o, "paymentUrl") : null);
    }

    private static double shippingOf(JsonObject o) {
        for (JsonObject f : State.objects(arrOf(o, "fees"))) if ("Shipping".equals(str(f, "name"))) return num(f, "value");
        return 0;
    }

    // ---- shipping ----

    private double[] storeCoord(String storeId) {
        JsonObject s = storeId == null ? null : st.byId("stores", storeId);
        return s == null ? null : new double[] {num(s, "latitude"), num(s, "longitude")};
    }

    private Object shippingOptions(Call c) {
        double[] from = coord(c.b("originCoord"));
        if (from == null) from = storeCoord(c.b("storeId"));
        double[] to = coord(c.b("destinationCoord"));
        // an address saved without a map pin ("null,null") is priced by its region: its area, else its city
        if (to == null) to = regionCoord("areas", c.b("destinationAreaId"));
        if (to == null) to = regionCoord("cities", c.b("cityId"));
        if (from == null || to == null) throw fail(400, "originCoord and destinationCoord are required as lat,lng");
        double d = km(from[0], from[1], to[0], to[1]);
        List<String> wanted = new ArrayList<>();
        for (JsonElement e : arrOf(c.body(), "shippingMethods")) wanted.add(e.getAsString().toLowerCase(Locale.ROOT));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.all("shipping")) {
            if (!wanted.isEmpty() && !wanted.contains(str(s, "type")) && !wanted.contains(str(s, "shippingMethod").toLowerCase(Locale.ROOT))
                    && !wanted.contains(str(s, "logistic"))) continue;
            if (s.has("maxDistance") && d > num(s, "maxDistance")) continue;
            // A rate's price is base plus perKm times the distance, rounded up to the next 500,
            // rather than by parcel weight as couriers price; for example, base 9000, perKm 1000
            // and 5.4 km give 14400, which becomes 14500.
            double price = Math.ceil((num(s, "base") + num(s, "perKm") * d) / 500) * 500;
            out.add(obj("type", str(s, "type"), "shippingMethod", str(s, "shippingMethod"), "name", str(s, "name"), "price", price,
                    "minDay", (int) num(s, "minDay"), "maxDay", (int) num(s, "maxDay"), "minPrice", num(s, "base"),
                    "maxDistance", s.has("maxDistance") ? num(s, "maxDistance") : null,
                    "rateId", str(s, "logistic") + "-" + str(s, "shippingMethod").toLowerCase(Locale.ROOT) + "-" + Math.round(d * 10),
                    "logistic", str(s, "logistic")));
        }
        return v2(out);
    }

    /** The price of a courier rate this stand-in offered ("jne-regular-54": JNE's Regular over 5.4 km), 0 for none. */
    private double ratePrice(String rateId) {
        String[] r = rateId == null ? new String[0] : rateId.split("-");
        if (r.length != 3 || !r[2].matches("\\d+")) return 0;
        JsonObject s = st.find("shipping", x -> r[0].equals(str(x, "logistic")) && r[1].equalsIgnoreCase(str(x, "shippingMethod")));
        return s == null ? 0 : Math.ceil((num(s, "base") + num(s, "perKm") * Integer.parseInt(r[2]) / 10.0) / 500) * 500;
    }

    private double[] regionCoord(String kind, String id) {
        for (JsonObject r : regions(kind)) if (id != null && id.equals(str(r, "id")) && r.has("lat")) return new double[] {num(r, "lat"), num(r, "lng")};
        return null;
    }

    private Object shippingFee(Call c) {
        double price = flatRate(c.var("city_id"), c.b("programId"));
        JsonObject p = program(c.b("programId")), reg = st.find("shipping", s -> "Regular".equals(str(s, "shippingMethod")));
        double rate = p == null || num(p, "pointProgramRate") <= 0 ? 1 : num(p, "pointProgramRate");
        return v2(obj("eddFrom", (int) num(reg, "minDay"), "eddTo", (int) num(reg, "maxDay"), "price", price, "pointProgram", round2(price / rate)));
    }

    /** The price of the Regular rate from the program's nearest store to the city. */
    private double flatRate(String cityId, String programId) {
        JsonObject city = regions("cities").stream().filter(x -> cityId.equals(str(x, "id"))).findFirst().orElse(null);
        if (city == null) throw fail(404, "City not found");
        double best = Double.MAX_VALUE;
        for (JsonObject s : stores(programId, null, null)) {
            best = Math.min(best, km(num(s, "latitude"), num(s, "longitude"), num(city, "lat"), num(city, "lng")));
        }
        if (best == Double.MAX_VALUE) throw fail(404, "No store ships this program");
        JsonObject reg = st.find("shipping", s -> "Regular".equals(str(s, "shippingMethod")));
        return Math.ceil((num(reg, "base") + num(reg, "perKm") * best) / 500) * 500;
    }

    /** Where a parcel is, by the time since its order: picked up after an hour, delivered after two days. */
    private static String[] trackStatus(JsonObject o) {
        // The status comes from the order's age alone, unlike a courier's tracking, which reports
        // the courier's own scans.
        Duration age = Duration.between(Instant.parse(str(o, "createdAt")), Instant.now());
        if (age.toHours() >= 48) return new String[] {"delivered", "Delivered to the recipient"};
        if (age.toHours() >= 1) return new String[] {"in_transit", "On the way"};
        return new String[] {"processing", "Packed at the store"};
    }

    private Object track(Call c) {
        String awb = c.need("awb");
        JsonObject o = st.find("orders", x -> c.memberId().equals(str(x, "memberId")) && awb.equals(str(objOf(x, "shipping"), "awb")));
        if (o == null) throw fail(404, "Shipment " + awb + " not found");
        Instant t0 = Instant.parse(str(o, "createdAt"));
        String[] now = trackStatus(o);
        JsonObject store = st.byId("stores", str(o, "storeId")), rec = objOf(o, "recipient");
        JsonArray hist = new JsonArray();
        hist.add(obj("date", State.iso(t0), "desc", "Order received by the store", "location", store == null ? null : str(store, "name")));
        if (!now[0].equals("processing")) hist.add(obj("date", State.iso(t0.plus(Duration.ofHours(1))), "desc", "Picked up by the courier"));
        if (now[0].equals("delivered")) hist.add(obj("date", State.iso(t0.plus(Duration.ofHours(48))), "desc", "Delivered",
                "location", rec == null ? null : str(rec, "address")));
        return obj("success", true, "message", "Success", "data", obj("status", now[0], "history", hist,
                "actualLatestStatus", obj("status", now[0], "message", now[1]),
                "detail", obj("origin", store == null ? null : str(store, "address"), "destination", rec == null ? null : str(rec, "address"),
                        "shipper", str(merchant(), "brand"), "receiver", rec == null ? null : str(rec, "firstName")),
                "summary", obj("awb", awb, "courier", c.b("courier"), "service", str(objOf(o, "shipping"), "method"),
                        "date", str(o, "createdAt"), "desc", now[1], "amount", fmt(shippingOf(o)))));
    }

    // ---- stores ----

    private List<JsonObject> stores(String programId, Double lat, Double lng) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : st.all("stores")) {
            if (programId != null && !arrOf(s, "programIds").toString().contains("\"" + programId + "\"")) continue;
            JsonObject v = s.deepCopy();
            // in metres, as every store list of the app reads it
            if (lat != null && lng != null) v.addProperty("distance", Math.round(1000 * km(lat, lng, num(s, "latitude"), num(s, "longitude"))));
            l.add(v);
        }
        if (lat != null && lng != null) l.sort(Comparator.comparingDouble(s -> num(s, "distance")));
        return l;
    }

    private Object storeList(Call c, Double lat, Double lng) {
        String brand = c.q("brand"), q = c.q("searchAddress"), dist = c.q("distributorId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stores(c.q("programId"), lat, lng)) {
            JsonObject d = distributorOf(s);
            if (brand != null && !str(d, "brand").toLowerCase(Locale.ROOT).contains(brand.toLowerCase(Locale.ROOT))) continue;
            if (dist != null && !dist.equals(str(d, "id"))) continue;
            if (q != null && !(str(s, "name") + " " + str(s, "address")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            out.add(obj("id", str(s, "id"), "name", str(s, "name"), "address", str(s, "address"), "latitude", str(s, "latitude"),
                    "longitude", str(s, "longitude"), "coordinate", str(s, "latitude") + "," + str(s, "longitude"),
                    "distance", s.has("distance") ? num(s, "distance") : null, "distributor", State.pick(d, "id", "brand", "address")));
        }
        JsonObject pg = page(c, out);
        return obj("page", pg.get("page"), "perPage", pg.get("perPage"), "count", pg.get("count"), "data", pg.get("data"));
    }

    private JsonObject shopStore(JsonObject s) {
        JsonObject d = distributorOf(s), m = merchant(), cur = currency();
        return obj("id", str(s, "id"), "sId", str(s, "id"), "name", str(s, "name"), "address", str(s, "address"), "active", true,
                "areaId", str(s, "areaId"), "latitude", str(s, "latitude"), "longitude", str(s, "longitude"),
                "coordinate", str(s, "latitude") + "," + str(s, "longitude"),
                "distance", s.has("distance") ? (int) Math.round(num(s, "distance")) : null, "isOpen", true, "enableOperationHours", false,
                "operationHours", new JsonArray(), "primaryImage", str(m, "iconUrl"),
                "distributor", obj("id", str(d, "id"), "brand", str(d, "brand"), "address", str(d, "address"),
                        "countryCode", str(d, "countryCode"), "countryName", str(d, "countryName"),
                        "currency", obj("code", str(cur, "code"), "symbol", str(cur, "symbol"), "decimalDigits", (int) num(cur, "decimalDigits"),
                                "decimalSeparator", str(cur, "decimalSeparator"), "thousandSeparator", str(cur, "thousandSeparator")),
                        "merchant", State.pick(m, "brand", "countryCode", "countryName", "id", "mId")));
    }

    // ---- regions and addresses ----

    List<JsonObject> regions(String kind) {
        return State.objects(arrOf(st.root.getAsJsonObject("regions"), kind));
    }

    private List<JsonObject> region(String kind, String parentKey, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : regions(kind)) {
            if (parentKey != null && !parent.equals(str(r, parentKey))) continue;
            JsonObject o = r.deepCopy();
            o.remove("lat");
            o.remove("lng");
            out.add(o);
        }
        return out;
    }

    private static JsonObject listOf(List<JsonObject> l) {
        return obj("count", l.size(), "data", l);
    }

    private Object searchRegions(Call c) {
        JsonObject out = new JsonObject();
        String[][] kinds = {{"countries", null, null}, {"provinces", "CountryId", "countryId"}, {"cities", "ProvinceId", "provinceId"},
                {"suburbs", "CityId", "cityId"}, {"areas", "SuburbId", "suburbId"}};
        for (String[] k : kinds) {
            JsonArray found = new JsonArray();
            for (JsonElement name : arrOf(c.body(), k[0])) {
                for (JsonObject r : regions(k[0])) {
                    if (!str(r, "name").equalsIgnoreCase(name.getAsString().trim()) && !name.getAsString().equalsIgnoreCase(str(r, "code"))) continue;
                    JsonObject o = obj("id", str(r, "id"), "key", name.getAsString());
                    if (k[1] != null) o.addProperty(k[2], str(r, k[1]));
                    found.add(o);
                }
            }
            out.add(k[0], found);
        }
        return v2(out);
    }

    private JsonObject address(Call c) {
        JsonObject a = st.find("addresses", x -> c.memberId().equals(str(x, "memberId")) && c.var("id").equals(str(x, "id")));
        if (a == null) throw fail(404, "Address not found");
        return a;
    }

    private JsonObject saveAddress(Call c, JsonObject a) {
        for (String k : new String[] {"address", "addressType", "recipientName", "phone", "zipcode"}) a.addProperty(k, c.need(k));
        for (String k : new String[] {"city", "CityId", "CountryId", "SuburbId", "ProvinceId", "AreaId", "latitude", "longitude"}) {
            if (c.b(k) != null) a.addProperty(k, c.b(k));
        }
        boolean first = st.find("addresses", x -> c.memberId().equals(str(x, "memberId")) && x != a) == null;
        if (bool(c.body(), "isDefault") || first) {
            for (JsonObject x : st.filter("addresses", x -> c.memberId().equals(str(x, "memberId")))) x.addProperty("isDefault", false);
            a.addProperty("isDefault", true);
        } else if (!a.has("isDefault")) {
            a.addProperty("isDefault", false);
        }
        return a;
    }

    private JsonObject regionObj(String kind, String id, String... keys) {
        for (JsonObject r : regions(kind)) if (id != null && id.equals(str(r, "id"))) return State.pick(r, keys);
        return null;
    }

    private JsonObject addressView(JsonObject a) {
        return obj("id", str(a, "id"), "addressType", str(a, "addressType"), "recipientName", str(a, "recipientName"),
                "phone", str(a, "phone"), "address", str(a, "address"), "zipcode", str(a, "zipcode"),
                "city", str(a, "city") != null ? str(a, "city") : str(regionObj("cities", str(a, "CityId"), "name"), "name"),
                "isDefault", bool(a, "isDefault"), "latitude", str(a, "latitude"), "longitude", str(a, "longitude"),
                "CityId", str(a, "CityId"), "AreaId", digits(str(a, "AreaId")), "CountryId", digits(str(a, "CountryId")),
                "ProvinceId", digits(str(a, "ProvinceId")), "SuburbId", digits(str(a, "SuburbId")),
                "City", regionObj("cities", str(a, "CityId"), "active", "id", "name", "ProvinceId"),
                "Country", regionObj("countries", str(a, "CountryId"), "active", "code", "id", "name"),
                "Province", regionObj("provinces", str(a, "ProvinceId"), "active", "CountryId", "id", "name"),
                "Suburb", regionObj("suburbs", str(a, "SuburbId"), "active", "CityId", "id", "name"),
                "Area", regionObj("areas", str(a, "AreaId"), "active", "id", "name", "postCode"));
    }

    /** The number in an id ("STR-12" gives 12), for the fields the app reads as numbers. */
    static Long digits(String id) {
        String d = id == null ? "" : id.replaceAll("\\D", "");
        return d.isEmpty() ? null : Long.valueOf(d);
    }

    // ---- buyback ----

    private Object buyback(Call c) {
        requirePin(c.member, pinIn(c.body()));
        JsonObject k = card(c, c.need("cardNumber"));
        double amount = num(c.body(), "amount");
        JsonObject w = wallet(k, c.b("walletId"));
        for (String f : new String[] {"bankName", "accountNumber", "accountName"}) c.need(f);
        spend(w, amount);
        // the program's fee (a fraction of the money and a flat charge, rounded up) comes off what the member receives
        // when the member bears it, as the card's detail tells the app
        JsonObject cfg = objOf(programOf(k), "buyback");
        double fee = "user".equalsIgnoreCase(str(cfg, "absorbBy"))
                ? Math.ceil(amount * rate(k) * num(cfg, "feePct") + num(cfg, "chargeRate")) : 0;
        String id = st.nextId("BBK-");
        JsonObject bb = obj("id", id, "accountName", c.b("accountName"), "accountNumber", c.b("accountNumber"), "bankName", c.b("bankName"),
                "amount", amount, "buybackFeePct", num(cfg, "feePct"), "buybackChargeRate", num(cfg, "chargeRate"),
                "buybackAbsorbBy", str(cfg, "absorbBy"),
                "cardNumber", str(k, "no"), "email", c.b("email"), "phone", c.b("phone"), "imageUrl", c.b("imageUrl"),
                "createdAt", State.now(), "updatedAt", State.now(), "status", "waiting_approval", "receivedAmount", round2(amount * rate(k) - fee));
        JsonObject t = addTrx(k, "sellPoint", "Buyback to " + c.b("bankName"), amount * rate(k), w, -amount, obj("buyback", bb, "status", "pending"));
        st.add("buybacks", bb.deepCopy());
        JsonObject p = programOf(k);
        return obj("success", true, "message", "Buyback is waiting for approval", "data", obj("id", str(t, "id"), "balance", num(w, "amount"),
                "buyback", bb, "cardNo", str(k, "no"), "description", str(t, "name"), "merchant", str(merchant(), "brand"),
                "programId", str(p, "id"), "programName", str(p, "name"), "trxAmount", amount * rate(k), "trxDate", str(t, "date"),
                "trxNo", str(t, "no"), "trxStatus", "pending", "trxType", "buyback"));
    }

    // ---- QRIS ----

    /** The top-level fields of an EMVCo (QRIS) code, after its CRC is checked. */
    static Map<String, String> qris(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.length() < 8 || !s.contains("6304") || !crc(s.substring(0, s.length() - 4)).equalsIgnoreCase(s.substring(s.length() - 4))) {
            throw fail(400, "This is not a valid QRIS code");
        }
        for (int i = 0; i + 4 <= s.length(); ) {
            String tag = s.substring(i, i + 2);
            int n = Integer.parseInt(s.substring(i + 2, i + 4));
            if (i + 4 + n > s.length()) throw fail(400, "This is not a valid QRIS code");
            out.put(tag, s.substring(i + 4, i + 4 + n));
            i += 4 + n;
        }
        return out;
    }

    /** A dynamic QRIS code of the merchant for an amount, its bill number the order's. */
    private String qrisCode(double amount, String billNumber) {
        JsonObject m = merchant();
        // The merchant city is always "Jakarta", the category code "5812" and the currency code
        // "360", whatever the merchant's seed holds, whereas a QRIS gateway's code carries the
        // merchant's own registered city and category.
        String s = tlv("00", "01") + tlv("01", "12") + tlv("26", tlv("00", "ID.CO.QRIS.WWW") + tlv("01", "936000" + str(m, "mId")))
                + tlv("52", "5812") + tlv("53", "360") + tlv("54", fmt(amount)) + tlv("58", str(m, "countryCode"))
                + tlv("59", str(m, "brand")) + tlv("60", "Jakarta") + tlv("62", tlv("01", billNumber)) + "6304";
        return s + crc(s);
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** An order's QRIS code drawn as a QR image (PNG). */
    private Object qrisImage(Call c) throws Exception {
        JsonObject o = st.find("orders", x -> c.var("order_number").equals(str(x, "orderNumber")));
        if (o == null || str(o, "qris") == null) throw fail(404, "No QRIS code for this order");
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(str(o, "qris"), com.google.zxing.BarcodeFormat.QR_CODE, 360, 360);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return new WalletServer.Raw(200, "image/png", png.toByteArray());
    }

    static Map<String, String> sub(String v) {
        Map<String, String> out = new HashMap<>();
        for (int i = 0; v != null && i + 4 <= v.length(); ) {
            int n = Integer.parseInt(v.substring(i + 2, i + 4));
            out.put(v.substring(i, i + 2), v.substring(i + 4, Math.min(v.length(), i + 4 + n)));
            i += 4 + n;
        }
        return out;
    }

    static String crc(String s) {
        int crc = 0xFFFF;
        for (byte b : s.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return String.format("%04X", crc);
    }

    private JsonObject qrisMerchant(Map<String, String> q) {
        String pan = null;
        for (int t = 26; t <= 51 && pan == null; t++) pan = sub(q.get(String.valueOf(t))).get("01");
        return obj("merchantName", q.get("59"), "merchantCity", q.get("60"), "merchantCountryCode", q.get("58"),
                "primaryAccountNumber", pan, "terminalId", sub(q.get("62")).get("07"));
    }

    private Object qrisInquiry(Call c) {
        JsonObject k = card(c, c.need("maskedCardId"));
        String code = c.need("qrCodeValue");
        Map<String, String> q = qris(code);
        String id = st.nextId("QRT-");
        st.add("qrisInquiries", obj("id", id, "cardId", str(k, "id"), "qrCodeValue", code, "createdAt", State.now()));
        return v2(obj("adminFee", fee("qris"), "conveniencesFee", 0, "maskedCardId", str(k, "id"), "merchant", qrisMerchant(q),
                "qrCodeType", "12".equals(q.get("01")) ? "dynamic" : "static", "qrCodeValue", code, "qrTransactionId", id,
                "amount", q.containsKey("54") ? Double.valueOf(q.get("54")) : null,
                "dokuData", bool(k, "qrisLinked") ? obj("id", str(k, "qrisAccountId"), "name", str(c.member, "name")) : null));
    }

    private Object qrisPay(Call c) {
        requirePin(c.member, pinIn(c.body()));
        JsonObject k = card(c, c.need("maskedCardId"));
        if (!bool(k, "qrisLinked")) throw fail(403, "Link your account for QRIS first");
        Map<String, String> q = qris(c.need("qrCodeValue"));
        double amount = q.containsKey("54") ? Double.parseDouble(q.get("54")) : num(c.body(), "amount");
        if (amount <= 0) throw fail(400, "amount is required");
        double total = amount + fee("qris");
        JsonObject w = wallet(k, c.b("walletId"));
        spend(w, round2(total / rate(k)));
        String merchantName = q.get("59");
        JsonObject t = addTrx(k, "qrisPayment", "QRIS " + merchantName, total, w, -round2(total / rate(k)), obj("location", merchantName,
                "paymentType", "qris"));
        String bill = "QRIS" + State.randomDigits(12);
        JsonObject p = st.add("qrisPayments", obj("billNumber", bill, "memberId", c.memberId(), "transactionId", str(t, "id"),
                "transactionNumber", str(t, "no"), "status", "success", "date", str(t, "date"), "amount", amount, "merchantName", merchantName));
        return v2(State.pick(p, "transactionNumber", "status", "transactionId", "billNumber", "date", "amount", "merchantName"));
    }

    // ---- cashier ----

    /** A terminal by its id, its username (what the app reads as the terminal's id) or a QR text holding its id. */
    private JsonObject terminal(String key) {
        JsonObject t = st.find("terminals", x -> key != null && (key.equals(str(x, "id")) || key.equals(str(x, "username"))));
        if (t == null) t = st.find("terminals", x -> key != null && key.contains(str(x, "id")));
        if (t == null) throw fail(404, "Terminal not found");
        return t;
    }

    private JsonObject terminalView(JsonObject t) {
        JsonObject s = st.byId("stores", str(t, "storeId")), d = st.root.getAsJsonObject("distributor");
        return obj("id", str(t, "id"), "role", str(t, "role"), "terminalEmail", str(t, "terminalEmail"), "terminalPhone", str(t, "terminalPhone"),
                "terminalType", str(t, "terminalType"), "username", str(t, "username"),
                "store", obj("id", str(s, "id"), "name", str(s, "name"), "address", str(s, "address"), "latitude", str(s, "latitude"),
                        "longitude", str(s, "longitude"), "operationHours", new JsonArray(),
                        "distributor", obj("id", str(d, "id"), "brand", str(d, "brand"), "countryName", str(d, "countryName"),
                                "currency", str(currency(), "code"))));
    }

    private Object redeemInfo(Call c) {
        JsonObject k = card(c, c.need("cardId"));
        // A store's cashier terminal takes only the store's programs; a channel terminal (the catalog's or QRIS's,
        // without a store) takes every card, and only the catalog's also takes outside payments.
        JsonObject t = c.b("terminalId") == null ? null : terminal(c.b("terminalId"));
        if (t != null && str(t, "storeId") != null) {
            JsonObject s = st.byId("stores", str(t, "storeId"));
            if (!arrOf(s, "programIds").toString().contains("\"" + str(k, "programId") + "\"")) throw fail(400, "This store does not take this card");
        }
        boolean outside = t == null || bool(t, "allowExternalPayment");
        JsonObject p = programOf(k);
        JsonArray wallets = new JsonArray();
        // a terminal that takes no wallets (the catalog's, the cashiers') pays from the card's balance: the app would list the points twice
        for (JsonObject w : t != null && t.has("takesWallets") && !bool(t, "takesWallets") ? List.<JsonObject>of() : State.objects(wallets(k))) {
            wallets.add(obj("wallet", str(w, "name"), "walletId", str(w, "id"), "balance", num(w, "amount"), "unitType", str(w, "unitType"),
                    "conversion", rate(k), "isValidateMinimumPointToRedeem", false, "minimumPointToRedeem", 0, "isMinimumPointToRedeemMet", true));
        }
        JsonArray external = new JsonArray();
        if (outside) {
            // the gateways that carry the merchant's channels, then the manual payments the terminal takes
            Set<String> names = new java.util.LinkedHashSet<>();
            for (JsonObject ch : State.objects(arrOf(merchant(), "paymentChannels"))) names.add(str(ch, "channel"));
            for (JsonElement m : arrOf(t, "manualPayments")) names.add(m.getAsString());
            for (String n : names) external.add(obj("name", n));
        }
        JsonObject w = wallet(k, null);
        return v2(obj("allowedMixPayment", outside, "allowedWallet", wallets, "allowedExternalPayment", external,
                "allowedBalance", State.arr(obj("balance", num(w, "amount") * rate(k), "balanceName", str(w, "name"), "cardNo", str(k, "no"),
                        "isPointProgram", bool(p, "isPointProgram"), "pointProgramRate", rate(k)))));
    }

    private Object payCashier(Call c) {
        String pin = pinIn(c.body());
        requirePin(c.member, pin);
        JsonObject t = terminal(c.b("terminalId") != null ? c.b("terminalId") : c.need("qrString"));
        JsonObject s = st.byId("stores", str(t, "storeId"));
        String wName = c.b("walletName");
        JsonObject k = st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && !"deleted".equals(str(x, "group"))
                && arrOf(s, "programIds").toString().contains("\"" + str(x, "programId") + "\"")
                && (wName == null || State.objects(wallets(x)).stream().anyMatch(w -> wName.equalsIgnoreCase(str(w, "name")))));
        if (k == null) throw fail(400, "You have no card this store takes");
        double amount = num(c.body(), "amount");
        JsonObject w = wallet(k, wName);
        double pts = round2(amount / rate(k));
        spend(w, pts);
        JsonObject trx = addTrx(k, "redemption", "Paid at " + str(s, "name"), amount, w, -pts, obj("storeId", str(s, "id"),
                "terminalId", str(t, "id"), "paymentType", "wallet"));
        int approval = Integer.parseInt(State.randomDigits(6));
        return v2(obj("approvalCode", approval, "trxTime", str(trx, "date"), "trxNo", str(trx, "no"), "trxAmount", amount,
                "trxStatus", "success", "merchant", str(merchant(), "brand"), "createdAt", str(trx, "date"),
                "paymentDetails", State.arr(obj("amount", pts, "conversionRate", rate(k), "conversionType", "point", "createdAt", str(trx, "date"),
                        "id", digits(str(trx, "id")), "transactionCode", String.valueOf(approval), "transactionId", str(trx, "id"),
                        "type", "wallet", "unitType", str(w, "unitType")))));
    }

    private Object scanReceipt(Call c) {
        String code = c.need("qrCode");
        JsonObject r = st.find("receipts", x -> code.equals(str(x, "code")) || code.endsWith("/" + str(x, "code")));
        if (r == null) throw fail(404, "This QR code is not a receipt of ours");
        // the app tells a receipt's state by its words: "used", "not valid ... this card"
        if (str(r, "claimedBy") != null) throw fail(409, "This receipt has already been used");
        JsonObject s = st.byId("stores", str(r, "storeId"));
        // a receipt scanned for another member (a craftsman partner) earns on that member's card
        String other = c.b("scanForCardNumber");
        JsonObject k = other != null ? anyCard(other) : c.b("cardNumber") != null ? card(c, c.b("cardNumber"))
                : st.find("cards", x -> c.memberId().equals(str(x, "memberId")) && arrOf(s, "programIds").toString().contains("\"" + str(x, "programId") + "\""));
        if (k == null) throw fail(other != null ? 404 : 400, other != null ? "Card not found" : "This receipt is not valid for this card");
        if (!arrOf(s, "programIds").toString().contains("\"" + str(k, "programId") + "\"")) throw fail(400, "This receipt is not valid for this card");
        double pts = Math.floor(num(r, "amount") * num(programOf(k), "earnRate") / rate(k));
        JsonObject t = addTrx(k, "topup", "Receipt at " + str(s, "name"), num(r, "amount"), wallet(k, null), pts, obj("storeId", str(s, "id"),
                "scannedBy", c.memberId().equals(str(k, "memberId")) ? null : str(c.member, "name")));
        r.addProperty("claimedBy", str(k, "id"));
        JsonObject trx = obj("amount", num(r, "amount"), "point", pts, "name", str(t, "name"));
        return v2(obj("qrData", obj("id", code), "card", obj("cardNumber", str(k, "no")), "program", obj("programName", str(programOf(k), "name")),
                "transaction", trx, "transactions", State.arr(trx), "rewards", new JsonArray()));
    }
}
