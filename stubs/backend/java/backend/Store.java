/*
 * Stand-in for the shop's backend (RennetorApi) and the update server (UpdaterApi): the in-memory
 * state behind StubBackend, used by tests and the start command in place of the real hosts.
 * Seeded from seed.json; it keeps accounts, tokens, addresses, carts, checkouts, orders and
 * reviews, and computes every answer (totals, stock, paging, search, sort) from them. The JSON
 * keys are the ones the app's model classes read; errors come in the shapes its parsers expect.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final int PRODUCTS_PER_PAGE = 6, REVIEWS_PER_PAGE = 3, PAGES_PER_PAGE = 3, ORDERS_PER_PAGE = 5;
    private static final BigDecimal ZERO = BigDecimal.ZERO, HUNDRED = BigDecimal.valueOf(100);

    /** A refusal: the HTTP status and the JSON body in the shape the app's parser for the call reads. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static final class Line {
        final int pid, vid;
        int qty;
        String rewards;

        Line(int pid, int vid, int qty) {
            this.pid = pid;
            this.vid = vid;
            this.qty = qty;
        }
    }

    private static final class Checkout {
        String address, delivery, payment, coupon;
        Integer channel;
    }

    private final JsonObject seed, shop, tax;
    private final String img, currency;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> variants = new HashMap<>();   // variant id -> [id, "A/B", price, stock]
    private final Map<Integer, Integer> stock = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>(), addresses = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<Integer, List<Line>> carts = new HashMap<>();
    private final Map<Integer, Checkout> checkouts = new HashMap<>();
    private int userSeq, addressSeq, reviewSeq, orderSeq;

    Store(Reader seedJson, String imageUrl) {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        img = imageUrl;
        shop = seed.getAsJsonObject("shop");
        shop.addProperty("logo", img);
        tax = seed.getAsJsonObject("tax");
        currency = s(shop, "currency_code");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsInt(), p);
            for (JsonElement v : p.getAsJsonArray("variants")) {
                variants.put(v.getAsJsonArray().get(0).getAsInt(), v.getAsJsonArray());
                stock.put(v.getAsJsonArray().get(0).getAsInt(), v.getAsJsonArray().get(3).getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = newUser(e.getAsJsonObject());
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("addresses")) saveAddress(u, null, a.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            reviews.add(0, review(users.get(r.get("user").getAsInt() - 1), r.get("product_id").getAsInt(), r, s(r, "created_at")));
        }
    }

    // ---- helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            if (o instanceof JsonElement) a.add((JsonElement) o);
            else a.add(o.toString());
        }
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static BigDecimal dec(String s) {
        return blank(s) ? ZERO : new BigDecimal(s.trim());
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** A copy without the "_" keys that only the store reads (passwords and owners). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    private String now() {
        return LocalDateTime.now(ZoneId.of(s(shop, "timezone"))).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private JsonArray images() {
        JsonArray group = new JsonArray();
        group.add(obj("image", arr(java.util.Arrays.asList(obj("size", "original", "url", img), obj("size", "thumbnail", "url", img)))));
        return group;
    }

    /** {"error":{"code":…,"message":…}}: read by handleHttpError (and the token check). */
    static Fail error(int status, int code, String message) {
        return new Fail(status, obj("error", obj("code", code, "message", message)));
    }

    /** {"key":["message"]}: the per-call parsers read "error", "email", "password" and "token" arrays. */
    static Fail field(int status, String key, String message) {
        return new Fail(status, obj(key, arr(Collections.singletonList(message))));
    }

    static Fail tokenInvalid() {
        return new Fail(401, obj("error", obj("code", 401, "message", "Token invalid"),
                "token", arr(Collections.singletonList("Token invalid"))));
    }

    static JsonObject page(List<? extends JsonElement> all, int page, int per) {
        int total = all.size(), from = (page - 1) * per, to = Math.min(total, from + per);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        return obj("total", total, "per_page", per, "current_page", page, "last_page", Math.max(1, (total + per - 1) / per),
                "from", data.size() == 0 ? null : from + 1, "to", data.size() == 0 ? null : to, "data", data);
    }

    // ---- accounts ----

    JsonObject user(String token) {
        JsonObject u = blank(token) ? null : tokens.get(token);
        if (u == null) throw tokenInvalid();
        return u;
    }

    /** Calls open to guests: no token is fine, but a token that is sent must be valid. */
    void guest(String token) {
        if (!blank(token)) user(token);
    }

    /** The token's user, who must also be the one the path or query names (when it names one). */
    JsonObject self(String token, String userId) {
        JsonObject u = user(token);
        if (!blank(userId) && !userId.equals(String.valueOf(id(u)))) throw error(403, 403, "Forbidden");
        return u;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject u : users) if (s(u, "email").equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    private String countryName(String code) {
        JsonObject c = country(code);
        return c == null ? null : s(c, "country_name");
    }

    private JsonObject country(String code) {
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            if (s(e.getAsJsonObject(), "country_code").equalsIgnoreCase(String.valueOf(code))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newUser(JsonObject b) {
        int id = ++userSeq;
        String cc = s(b, "country_code");
        JsonObject profile = obj("id", id, "user_type", 1, "gender", s(b, "gender"), "salutation", null, "dob", s(b, "dob"),
                "company", null, "address_1", s(b, "address_1"), "address_2", s(b, "address_2"), "city", s(b, "city"),
                "state", s(b, "state"), "country", countryName(cc), "country_code", cc, "postal_code", s(b, "postal_code"),
                "contact_number", s(b, "contact_number"), "referrer", null);
        JsonObject u = obj("id", id, "first_name", s(b, "first_name"), "middle_name", null, "last_name", s(b, "last_name"),
                "email", s(b, "email").trim().toLowerCase(), "origin_country_code", blank(cc) ? s(shop, "country_code") : cc,
                "locale", s(shop, "locale"), "timezone", s(shop, "timezone"), "user_shipping_address_id", 0,
                "profile", profile, "created_at", now(), "_password", s(b, "password"));
        users.add(u);
        return u;
    }

    JsonObject userJson(JsonObject u) {
        JsonObject o = pub(u);
        o.add("shipping_addresses", addresses(u));
        return o;
    }

    JsonObject register(JsonObject b) {
        String email = s(b, "email"), pw = s(b, "password"), confirm = s(b, "password_confirmation");
        if (blank(email)) throw field(422, "email", "The email field is required.");
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw field(422, "email", "The email must be a valid email address.");
        if (byEmail(email) != null) throw field(422, "email", "The email has already been taken.");
        if (pw == null || pw.length() < 6) throw field(422, "password", "The password must be at least 6 characters.");
        if (confirm != null && !confirm.equals(pw)) throw field(422, "password", "The password confirmation does not match.");
        if (blank(s(b, "first_name")) || blank(s(b, "last_name"))) throw field(422, "name", "The first and last name are required.");
        return userJson(newUser(b));
    }

    JsonObject login(JsonObject b) {
        JsonObject u = byEmail(s(b, "email"));
        if (u == null || !s(u, "_password").equals(s(b, "password"))) {
            throw field(401, "error", "These credentials do not match our records.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("token", token);
    }

    JsonObject logout(String token) {
        user(token);
        tokens.remove(token);
        return obj("message", "Successfully logged out");
    }

    String resetPassword(String token, JsonObject b) {
        guest(token);
        JsonObject u = byEmail(s(b, "email"));
        if (u == null) throw field(422, "email", "We can't find a user with that e-mail address.");
        u.addProperty("_reset", UUID.randomUUID().toString());
        return "We have e-mailed your password reset link!";
    }

    String changePassword(JsonObject u, JsonObject b) {
        String pw = s(b, "new_pass"), confirm = s(b, "new_pass_confirmation");
        if (!s(u, "_password").equals(s(b, "current_pass"))) throw field(422, "password", "The current password is incorrect.");
        if (pw == null || pw.length() < 6) throw field(422, "password", "The new password must be at least 6 characters.");
        if (!pw.equals(confirm)) throw field(422, "password", "The new password confirmation does not match.");
        u.addProperty("_password", pw);
        return "Password successfully changed.";
    }

    JsonObject updateUser(JsonObject u, JsonObject b) {
        for (String k : new String[] {"first_name", "last_name"}) if (!blank(s(b, k))) u.addProperty(k, s(b, k).trim());
        for (String k : new String[] {"gender", "dob"}) if (b.has(k)) u.getAsJsonObject("profile").add(k, b.get(k));
        return userJson(u);
    }

    // ---- shop, menu, countries, banners, pages, updates ----

    JsonObject shop() {
        return shop.deepCopy();
    }

    JsonObject menu() {
        return obj("id", 1, "shop_id", id(shop), "name", "mobile_menu", "menu_items", menuItems(seed.getAsJsonArray("menu")));
    }

    private JsonArray menuItems(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject(), m = obj("value", s(c, "value"), "title", s(c, "title"), "label", s(c, "title"),
                    "sef", s(c, "sef"), "type", c.has("type") ? s(c, "type") : "category");
            m.add("items", menuItems(c.has("items") ? c.getAsJsonArray("items") : new JsonArray()));
            out.add(m);
        }
        return out;
    }

    /** The category named by value or sef, with all its descendants; null when there is none. */
    private Set<String> categoryIds(JsonArray in, String key, boolean inside) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = inside || (!c.has("type") || "category".equalsIgnoreCase(s(c, "type")))
                    && (key.equals(s(c, "value")) || key.equalsIgnoreCase(s(c, "sef")));
            if (hit) ids.add(s(c, "value"));
            Set<String> sub = c.has("items") ? categoryIds(c.getAsJsonArray("items"), key, hit) : null;
            if (sub != null) ids.addAll(sub);
        }
        return ids.isEmpty() ? null : ids;
    }

    private String categoryTitle(String value, JsonArray in) {
        for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject();
            if (value.equals(s(c, "value"))) return s(c, "title");
            String t = c.has("items") ? categoryTitle(value, c.getAsJsonArray("items")) : null;
            if (t != null) return t;
        }
        return null;
    }

    JsonArray countries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            out.add(obj("country_code", s(e.getAsJsonObject(), "country_code"), "country_name", s(e.getAsJsonObject(), "country_name")));
        }
        return arr(out);
    }

    JsonArray states(String code) {
        JsonObject c = country(code);
        if (c == null) throw error(404, 404, "Country not found");
        return c.getAsJsonArray("states").deepCopy();
    }

    JsonObject banners() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) out.add(obj("src", img, "link", s(e.getAsJsonObject(), "link")));
        return obj("data", arr(out));
    }

    JsonObject pages(String type, String status, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (!s(p, "page_type").equals(blank(type) ? "post" : type) || (!blank(status) && !s(p, "page_status").equals(status))) continue;
            JsonObject o = p.deepCopy();
            String[] meta = {"shop_id", String.valueOf(id(shop)), "page_author", s(shop, "name"), "page_sef",
                s(p, "page_title").toLowerCase().replaceAll("[^a-z0-9]+", "-"), "page_meta_title", s(p, "page_title"),
                "page_meta_keywords", "", "page_section", "blog"};
            for (int i = 0; i < meta.length; i += 2) o.addProperty(meta[i], meta[i + 1]);
            o.add("page_meta_img", images().get(0).getAsJsonObject().get("image"));
            o.add("created_at", obj("date", s(p, "created_at") + ".000000", "timezone_type", 3, "timezone", s(shop, "timezone")));
            out.add(o);
        }
        Collections.sort(out, Comparator.comparing((JsonObject o) -> s(o.getAsJsonObject("created_at"), "date")).reversed());
        return page(out, page, PAGES_PER_PAGE);
    }

    void offerUpdate(JsonObject update) {
        seed.getAsJsonArray("updates").add(update);
    }

    JsonObject updates(String packageName, String os) {
        if (blank(packageName)) {
            throw new Fail(422, obj("code", 422, "msg", "The package name field is required.", "param", arr(Collections.singletonList("package_name"))));
        }
        for (JsonElement e : seed.getAsJsonArray("updates")) {
            JsonObject u = e.getAsJsonObject();
            if (packageName.equals(s(u, "package_name")) && (blank(os) ? "android" : os).equals(s(u, "os"))) return obj("main", u.deepCopy());
        }
        return obj("main", null);
    }

    // ---- products and reviews ----

    private JsonObject product(String pid, boolean errorList) {
        JsonObject p = products.get(num(pid, -1));
        if (p != null) return p;
        throw errorList ? field(404, "error", "Product not found") : error(404, 404, "Product not found");
    }

    private JsonObject promotion(int pid) {
        String today = now();
        for (JsonElement e : seed.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("is_active").getAsBoolean() && s(p, "start_date").compareTo(today) <= 0 && s(p, "end_date").compareTo(today) >= 0
                    && (',' + s(p, "product_ids") + ',').contains(',' + String.valueOf(pid) + ',')) {
                return p;
            }
        }
        return null;
    }

    private BigDecimal discount(int pid, BigDecimal unit) {
        JsonObject p = promotion(pid);
        if (p == null) return ZERO;
        BigDecimal v = dec(s(p, "promo_value"));
        return "1".equals(s(p, "is_percent")) ? unit.multiply(v).divide(HUNDRED, 2, RoundingMode.HALF_UP) : v.min(unit);
    }

    /** One entry per option of the product, as {id, name, pivot{product_variant_id, product_attr_id, value}}. */
    private JsonArray attrs(JsonObject p, JsonArray v) {
        JsonArray out = new JsonArray(), options = p.getAsJsonArray("options");
        String[] values = v.get(1).getAsString().split("/");
        for (int k = 0; k < options.size(); k++) {
            out.add(obj("id", k + 1, "shop_id", id(shop), "product_id", id(p), "name", options.get(k).getAsString(),
                    "pivot", obj("product_variant_id", v.get(0).getAsString(), "product_attr_id", String.valueOf(k + 1), "value", values[k])));
        }
        return out;
    }

    private JsonObject productJson(JsonObject p) {
        int pid = id(p), total = 0;
        JsonArray vs = new JsonArray(), options = p.getAsJsonArray("options");
        List<Set<String>> values = new ArrayList<>();
        for (int k = 0; k < options.size(); k++) values.add(new LinkedHashSet<String>());
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonArray v = e.getAsJsonArray();
            int vid = v.get(0).getAsInt(), left = stock.get(vid);
            total += left;
            JsonArray attrs = attrs(p, v);
            for (int k = 0; k < attrs.size(); k++) values.get(k).add(s(attrs.get(k).getAsJsonObject().getAsJsonObject("pivot"), "value"));
            vs.add(obj("id", vid, "hash_attr", v.get(1).getAsString(), "product_id", pid, "sku", "SKU-" + vid,
                    "price", v.get(2).getAsString(), "quantity", left, "variant_value", v.get(1).getAsString(), "attrs", attrs, "images", images()));
        }
        JsonArray shopVariants = new JsonArray();
        for (int k = 0; k < options.size(); k++) {
            List<JsonObject> texts = new ArrayList<>();
            for (String t : values.get(k)) texts.add(obj("text", t));
            shopVariants.add(obj("id", k + 1, "shop_id", id(shop), "product_id", pid, "name", options.get(k).getAsString(), "values", arr(texts)));
        }
        JsonObject promo = promotion(pid), out = obj("id", pid, "category_id", s(p, "category_id"),
                "category_names", categoryTitle(s(p, "category_id"), seed.getAsJsonArray("menu")), "name", s(p, "name"),
                "name_sef", s(p, "name").toLowerCase().replace(' ', '-'), "excerpt", s(p, "description").replaceAll("<[^>]+>", ""),
                "description", s(p, "description"), "currency_code", currency, "price", s(p, "price"), "weight", s(p, "weight"),
                "quantity", total, "quantity_variant", String.valueOf(total), "is_featured", promo != null ? "1" : "0",
                "featured_label", promo != null ? s(promo, "featured_label") : s(p, "featured_label"), "images", images(),
                "variant_data", shopVariants, "variants", vs,
                "promotions", promo == null ? new JsonArray() : arr(Collections.singletonList(promo.deepCopy())),
                "display_discounted_price", promo == null ? null : promo.deepCopy());
        return out;
    }

    /** /products (category null), /category/all/products (newest first) and /category/{id}/products. */
    JsonObject products(String category, String name, String orderBy, String orderDir, int page) {
        List<JsonObject> list = new ArrayList<>(products.values());
        if ("all".equals(category)) {
            Collections.reverse(list);
        } else if (category != null) {
            Set<String> ids = categoryIds(seed.getAsJsonArray("menu"), category, false);
            if (ids == null) throw field(404, "error", "Category not found");
            list.removeIf(p -> !ids.contains(s(p, "category_id")));
        }
        if (!blank(name)) list.removeIf(p -> !s(p, "name").toLowerCase().contains(name.trim().toLowerCase()));
        if (!blank(orderBy)) {
            Comparator<JsonObject> c;
            if ("name".equals(orderBy)) c = Comparator.comparing((JsonObject p) -> s(p, "name").toLowerCase());
            else if ("price".equals(orderBy)) c = Comparator.comparing((JsonObject p) -> dec(s(p, "price")));
            else throw field(422, "error", "The order by must be name or price.");
            list.sort("desc".equalsIgnoreCase(orderDir) ? c.reversed() : c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) out.add(productJson(p));
        return page(out, page, PRODUCTS_PER_PAGE);
    }

    private JsonObject review(JsonObject u, int pid, JsonObject b, String createdAt) {
        return obj("id", ++reviewSeq, "product_id", pid, "user_id", id(u), "rating", b.get("rating").getAsInt(), "title", s(b, "title"),
                "content", s(b, "content"), "created_at", createdAt,
                "user", obj("id", id(u), "first_name", s(u, "first_name"), "middle_name", null, "last_name", s(u, "last_name")));
    }

    JsonObject reviews(String pid, int page) {
        int id = id(product(pid, true));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) if (r.get("product_id").getAsInt() == id) list.add(r);
        JsonObject out = page(list, page, REVIEWS_PER_PAGE);
        out.addProperty("status", 1);
        return out;
    }

    JsonObject rating(String pid) {
        int id = id(product(pid, true)), n = 0, sum = 0;
        for (JsonObject r : reviews) {
            if (r.get("product_id").getAsInt() == id) {
                n++;
                sum += r.get("rating").getAsInt();
            }
        }
        return obj("rating", n == 0 ? 0 : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(n), 0, RoundingMode.HALF_UP).intValue());
    }

    /** Review errors use the top-level {"message":…} form, which handleHttpError reads for this call. */
    JsonObject postReview(JsonObject u, String pid, JsonObject b) {
        JsonObject p = products.get(num(pid, -1));
        if (p == null) throw new Fail(404, obj("message", "Product not found"));
        int rating = num(s(b, "rating"), 0);
        if (rating < 1 || rating > 5) throw new Fail(422, obj("message", "The rating must be between 1 and 5."));
        if (blank(s(b, "title")) || blank(s(b, "content"))) throw new Fail(422, obj("message", "The title and content are required."));
        JsonObject r = review(u, id(p), b, now());
        reviews.add(0, r);
        return r;
    }

    // ---- cart ----

    private List<Line> lines(JsonObject u) {
        List<Line> ls = carts.get(id(u));
        if (ls == null) carts.put(id(u), ls = new ArrayList<>());
        return ls;
    }

    /** A cart line from {product_id, product_variant_id, quantity}; no variant means the product's first one. */
    private Line line(JsonObject b, boolean needQuantity) {
        JsonObject p = product(s(b, "product_id"), false);
        String vid = s(b, "product_variant_id");
        JsonArray v = blank(vid) ? p.getAsJsonArray("variants").get(0).getAsJsonArray() : variants.get(num(vid, -1));
        if (v == null || !p.getAsJsonArray("variants").contains(v)) throw error(404, 404, "Product variant not found");
        int qty = needQuantity ? num(s(b, "quantity"), 0) : 1;
        if (qty < 1) throw error(422, 422, "The quantity must be at least 1.");
        Line l = new Line(id(p), v.get(0).getAsInt(), qty);
        l.rewards = s(b, "rewards_id");
        return l;
    }

    private static Line find(List<Line> ls, int pid, int vid) {
        for (Line l : ls) if (l.pid == pid && l.vid == vid) return l;
        return null;
    }

    private static Fail itemsError(int status, int code, String message, JsonObject items) {
        return new Fail(status, obj("error", obj("code", code, "message", message, "items", items)));
    }

    /** Lines asking for more than is in stock fail as {"error":{"code":461,"items":{"pid.vid":[{code,message}]}}}. */
    private void checkStock(List<Line> ls) {
        JsonObject items = new JsonObject();
        for (Line l : ls) {
            int left = stock.get(l.vid);
            if (l.qty > left) {
                items.add(l.pid + "." + l.vid, arr(Collections.singletonList(obj("code", 461,
                        "message", left == 0 ? "Out of stock" : "Only " + left + " left in stock"))));
            }
        }
        if (items.size() > 0) throw itemsError(422, 461, "Please review your cart.", items);
    }

    private JsonObject itemJson(Line l) {
        JsonObject p = products.get(l.pid);
        JsonArray v = variants.get(l.vid);
        BigDecimal unit = dec(v.get(2).getAsString()), off = discount(l.pid, unit);
        return obj("product_id", l.pid, "product_variant_id", String.valueOf(l.vid), "shop_id", id(shop), "quantity", l.qty,
                "name", s(p, "name"), "unit_price", money(unit), "unit_discount", money(off),
                "price", money(unit.subtract(off).multiply(BigDecimal.valueOf(l.qty))), "currency_code", currency,
                "weight", s(p, "weight"), "image", img, "images", obj("thumbnail", img, "large", img),
                "product_variant_image", img, "rewards_id", l.rewards, "variant_data", attrs(p, v));
    }

    /** The cart with its line and cart totals; during a checkout also its address, delivery, coupon. */
    JsonObject cartJson(JsonObject u) {
        Checkout co = checkouts.get(id(u));
        JsonArray items = new JsonArray();
        BigDecimal products = ZERO, cartOff = ZERO, delivery = ZERO, deliveryOff = ZERO, paymentOff = ZERO;
        int count = 0;
        for (Line l : lines(u)) {
            JsonObject it = itemJson(l);
            items.add(it);
            products = products.add(dec(s(it, "price")));
            count += l.qty;
        }
        JsonObject d = co == null || co.delivery == null ? null : delivery(co.delivery);
        if (d != null) {
            String freeFrom = s(d, "free_delivery_min_cart_total");
            delivery = freeFrom != null && products.compareTo(dec(freeFrom)) >= 0 ? ZERO : dec(s(d, "base_fee"));
        }
        JsonObject c = co == null || co.coupon == null ? null : coupon(co.coupon);
        if (c != null) {
            boolean onDelivery = "delivery".equals(s(c, "promo_target"));
            BigDecimal base = onDelivery ? delivery : products, v = dec(s(c, "promo_value"));
            BigDecimal off = "1".equals(s(c, "is_percent")) ? base.multiply(v).divide(HUNDRED, 2, RoundingMode.HALF_UP) : v.min(base);
            if (onDelivery) deliveryOff = off;
            else cartOff = off;
        }
        BigDecimal net = products.subtract(cartOff).add(delivery).subtract(deliveryOff).subtract(paymentOff), rate = dec(s(tax, "rate"));
        boolean inclusive = tax.get("inclusive").getAsBoolean();
        BigDecimal taxAmount = inclusive ? net.multiply(rate).divide(HUNDRED.add(rate), 2, RoundingMode.HALF_UP)
                : net.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        return obj("currency_code", currency, "cart_count", String.valueOf(count), "amount_products", money(products),
                "amount_cart_discount", money(cartOff), "amount_delivery_discount", money(deliveryOff),
                "amount_payment_discount", money(paymentOff), "amount_tax", money(taxAmount), "amount_delivery", money(delivery),
                "amount_total", money(inclusive ? net : net.add(taxAmount)), "delivery_method_name", d == null ? null : s(d, "name"),
                "delivery_address", co == null || co.address == null ? null : addressJson(u, address(u, co.address)),
                "tax", obj("inclusive", inclusive, "type", s(tax, "type")), "items", items);
    }

    JsonObject getCart(JsonObject u) {
        if (lines(u).isEmpty()) throw error(404, 460, "Cart not found");
        checkStock(lines(u));
        return cartJson(u);
    }

    JsonObject addItem(JsonObject u, JsonObject b) {
        Line want = line(b, true), have = find(lines(u), want.pid, want.vid);
        if (have != null) want.qty += have.qty;
        checkStock(Collections.singletonList(want));
        if (have != null) have.qty = want.qty;
        else lines(u).add(want);
        return cartJson(u);
    }

    JsonObject replaceCart(JsonObject u, JsonObject b) {
        if (!b.has("items") || !b.get("items").isJsonArray()) throw error(422, 422, "The items field is required.");
        List<Line> fresh = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) {
            Line l = line(e.getAsJsonObject(), true), same = find(fresh, l.pid, l.vid);
            if (same != null) same.qty += l.qty;
            else fresh.add(l);
        }
        checkStock(fresh);
        lines(u).clear();
        lines(u).addAll(fresh);
        return cartJson(u);
    }

    JsonObject removeItem(JsonObject u, JsonObject b) {
        Line want = line(b, false), have = find(lines(u), want.pid, want.vid);
        if (have == null) {
            JsonObject items = obj(want.pid + "." + want.vid, arr(Collections.singletonList(obj("code", 464, "message", "Item not found in cart"))));
            throw itemsError(404, 464, "Item not found in cart", items);
        }
        lines(u).remove(have);
        return cartJson(u);
    }

    // ---- addresses ----

    private static final String[] ADDRESS_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state",
        "country_code", "postal_code", "contact_number"};

    private JsonObject address(JsonObject u, String addressId) {
        for (JsonObject a : addresses) if (s(a, "id").equals(addressId) && a.get("user_id").getAsInt() == id(u)) return a;
        throw error(404, 404, "Shipping address not found");
    }

    private JsonObject addressJson(JsonObject u, JsonObject a) {
        JsonObject o = pub(a);
        o.addProperty("full_title", s(a, "first_name") + " " + s(a, "last_name") + ", " + s(a, "address_1") + ", " + s(a, "city"));
        o.addProperty("isDefault", u.get("user_shipping_address_id").getAsInt() == id(a));
        return o;
    }

    JsonArray addresses(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) if (a.get("user_id").getAsInt() == id(u)) out.add(addressJson(u, a));
        return arr(out);
    }

    /** Adds (addressId null) or updates one of the user's addresses; the first one becomes the default. */
    JsonObject saveAddress(JsonObject u, String addressId, JsonObject b) {
        JsonObject a = addressId == null ? obj("id", addressSeq + 1, "user_id", id(u)) : address(u, addressId).deepCopy();
        for (String k : ADDRESS_KEYS) if (b.has(k) || addressId == null) a.add(k, b.has(k) ? b.get(k) : JsonNull.INSTANCE);
        for (String k : new String[] {"first_name", "last_name", "address_1", "city", "country_code", "contact_number"}) {
            if (blank(s(a, k))) throw error(422, 422, "The " + k.replace('_', ' ') + " field is required.");
        }
        if (country(s(a, "country_code")) == null) throw error(422, 422, "The selected country code is invalid.");
        a.addProperty("country_code", s(country(s(a, "country_code")), "country_code"));
        a.addProperty("country", countryName(s(a, "country_code")));
        if (addressId == null) {
            addressSeq++;
            addresses.add(a);
        } else {
            addresses.set(addresses.indexOf(address(u, addressId)), a);
        }
        JsonElement isDefault = b.get("isDefault");
        if (u.get("user_shipping_address_id").getAsInt() == 0 || (isDefault != null && !isDefault.isJsonNull() && isDefault.getAsBoolean())) {
            u.addProperty("user_shipping_address_id", id(a));
        }
        return addressJson(u, a);
    }

    JsonObject deleteAddress(JsonObject u, String addressId) {
        addresses.remove(address(u, addressId));
        if (String.valueOf(u.get("user_shipping_address_id").getAsInt()).equals(addressId)) {
            JsonArray left = addresses(u);
            u.addProperty("user_shipping_address_id", left.size() == 0 ? 0 : id(left.get(0).getAsJsonObject()));
        }
        Checkout co = checkouts.get(id(u));
        if (co != null && addressId.equals(co.address)) co.address = co.delivery = null;
        return obj("message", "Address deleted");
    }

    // ---- checkout and orders ----

    private Checkout checkout(JsonObject u) {
        Checkout co = checkouts.get(id(u));
        if (co == null) throw error(422, 422, "No checkout in progress.");
        return co;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (value != null && value.trim().equalsIgnoreCase(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject delivery(String id) {
        return find("deliveries", "id", id);
    }

    private JsonObject coupon(String code) {
        return find("coupons", "code", code);
    }

    private boolean delivers(JsonObject d, JsonObject address) {
        return d.getAsJsonArray("allowed_country_code_list").contains(address.get("country_code"));
    }

    JsonObject createCheckout(JsonObject u) {
        if (lines(u).isEmpty()) throw error(404, 460, "Cart not found");
        checkStock(lines(u));
        checkouts.put(id(u), new Checkout());
        return cartJson(u);
    }

    JsonObject setAddress(JsonObject u, JsonObject b) {
        Checkout co = checkout(u);
        JsonObject a = address(u, s(b, "user_shipping_address_id"));
        co.address = s(a, "id");
        if (co.delivery != null && !delivers(delivery(co.delivery), a)) co.delivery = null;
        return cartJson(u);
    }

    JsonArray deliveries(JsonObject u) {
        Checkout co = checkouts.get(id(u));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("deliveries")) {
            if (co == null || co.address == null || delivers(e.getAsJsonObject(), address(u, co.address))) out.add(e.getAsJsonObject());
        }
        return arr(out).deepCopy();
    }

    JsonObject setDelivery(JsonObject u, JsonObject b) {
        Checkout co = checkout(u);
        JsonObject d = delivery(s(b, "shop_delivery_id"));
        if (d == null) throw error(404, 404, "Delivery option not found");
        if (co.address == null) throw error(422, 422, "Please choose a shipping address first.");
        JsonObject a = address(u, co.address);
        if (!delivers(d, a)) throw error(422, 422, s(d, "name") + " does not deliver to " + s(a, "country") + ".");
        co.delivery = s(d, "id");
        return cartJson(u);
    }

    JsonArray payments(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            boolean cod = p.has("cod") && p.get("cod").getAsBoolean();
            out.add(obj("id", s(p, "id"), "shop_id", String.valueOf(id(shop)), "payment_id", s(p, "id"), "name", s(p, "name"),
                    "status", "1", "customer_notes", s(p, "description"),
                    "payment_channel", p.has("channels") ? p.getAsJsonArray("channels").deepCopy() : new JsonArray(),
                    "payment", obj("id", p.get("id").getAsInt(), "name", s(p, "name"), "name_display", s(p, "name"),
                            "cname", s(p, "cname"), "description", s(p, "description"), "is_custom_name", cod ? 1 : 0),
                    "settings", obj("enabled", true), "cod_status", obj("enabled", cod)));
        }
        return arr(out);
    }

    JsonObject setPayment(JsonObject u, JsonObject b) {
        Checkout co = checkout(u);
        JsonObject p = find("payments", "id", s(b, "shop_payment_id"));
        if (p == null) throw error(404, 404, "Payment option not found");
        Integer channel = null;
        String wanted = s(b.has("payment_data") && b.get("payment_data").isJsonObject() ? b.getAsJsonObject("payment_data") : null, "id");
        if (p.has("channels") && !blank(wanted) && !"0".equals(wanted)) {
            for (JsonElement c : p.getAsJsonArray("channels")) if (s(c.getAsJsonObject(), "id").equals(wanted)) channel = num(wanted, 0);
            if (channel == null) throw error(422, 422, "The selected payment channel is invalid.");
        }
        co.payment = s(p, "id");
        co.channel = channel;
        return cartJson(u);
    }

    JsonObject applyCoupon(JsonObject u, String code) {
        Checkout co = checkout(u);
        JsonObject c = coupon(code);
        if (c == null) throw error(422, 422, "The coupon code is invalid.");
        BigDecimal products = dec(s(cartJson(u), "amount_products")), min = dec(s(c, "min_purchase_amt"));
        if (products.compareTo(min) < 0) throw error(422, 422, "This coupon needs a purchase of at least " + currency + " " + money(min) + ".");
        co.coupon = s(c, "code");
        return cartJson(u);
    }

    JsonObject removeCoupon(JsonObject u) {
        checkout(u).coupon = null;
        return cartJson(u);
    }

    /** Turns the checkout into an order: stock is taken, the cart and the checkout are emptied. */
    JsonObject process(JsonObject u) {
        Checkout co = checkout(u);
        if (lines(u).isEmpty()) throw error(404, 460, "Cart not found");
        if (co.address == null) throw error(422, 422, "Please choose a shipping address.");
        if (co.delivery == null) throw error(422, 422, "Please choose a delivery option.");
        if (co.payment == null) throw error(422, 422, "Please choose a payment option.");
        checkStock(lines(u));
        if (co.coupon != null && dec(s(cartJson(u), "amount_products")).compareTo(dec(s(coupon(co.coupon), "min_purchase_amt"))) < 0) {
            co.coupon = null;
            throw error(422, 422, "The coupon no longer applies to this cart.");
        }
        JsonObject cart = cartJson(u), a = address(u, co.address), pay = find("payments", "id", co.payment);
        int id = ++orderSeq;
        String number = String.valueOf(100000 + id);
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("order_id", id);
            items.add(it);
        }
        JsonObject recipient = obj("order_id", String.valueOf(id));
        for (String k : new String[] {"first_name", "last_name", "address_1", "address_2", "city", "state", "country", "country_code",
            "postal_code", "contact_number"}) {
            recipient.add(k, a.get(k) == null ? JsonNull.INSTANCE : a.get(k));
        }
        JsonObject order = obj("id", id, "shop_id", String.valueOf(id(shop)), "number", number, "tracking_id", null, "currency_code", currency,
                "other_data", obj("tax", cart.get("tax")), "payment_method_name", s(pay, "name"), "_payment_channel", co.channel,
                "delivery_method_name", s(cart, "delivery_method_name"),
                "payment_status_text", pay.has("cod") ? "Pending" : "Awaiting payment", "delivery_status_text", "Processing",
                "created_at", now(), "remarks", null, "points", "0", "items", items, "recipient", recipient, "_user", id(u),
                "_cod", pay.has("cod"));
        for (String k : new String[] {"amount_products", "amount_cart_discount", "amount_delivery_discount", "amount_payment_discount",
            "amount_tax", "amount_delivery", "amount_total"}) {
            order.add(k, cart.get(k));
        }
        for (Line l : lines(u)) stock.put(l.vid, stock.get(l.vid) - l.qty);
        lines(u).clear();
        checkouts.remove(id(u));
        orders.add(0, order);
        return obj("id", id, "order_number", number, "token", number, "payment_page_url", null, "message", "Order placed");
    }

    JsonObject verifyPayment(JsonObject u, String paymentId, String orderId) {
        if (blank(paymentId)) throw error(422, 422, "The payment id field is required.");
        for (JsonObject o : orders) {
            if (o.get("_user").getAsInt() == id(u) && (s(o, "id").equals(orderId) || s(o, "number").equals(orderId))) {
                if (o.get("_cod").getAsBoolean()) throw error(422, 422, "This order is paid on delivery.");
                o.addProperty("payment_status_text", "Paid");
                o.addProperty("_payment_id", paymentId);
                return obj("id", id(o), "order_number", s(o, "number"), "payment_status_text", "Paid", "message", "Payment verified");
            }
        }
        throw error(404, 404, "Order not found");
    }

    JsonObject orders(JsonObject u, int page) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) if (o.get("_user").getAsInt() == id(u)) mine.add(pub(o));
        return page(mine, page, ORDERS_PER_PAGE);
    }
}
