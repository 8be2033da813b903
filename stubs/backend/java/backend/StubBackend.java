/*
 * Stand-in for the shop's backend (RennetorApi, the host in RennetorClient) and the update server
 * (UpdaterApi, UpdaterClient), used by tests and the start command, since neither real host can be
 * had here. An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, Gson) that serves only the
 * endpoints the app calls, from the in-memory state in Store, seeded from seed.json.
 *
 * Tests: StubBackend b = StubBackend.start(0); ... b.apiUrl(), b.updaterUrl() ...; b.stop();
 * Alone:  java -cp <classes>:gson.jar backend.StubBackend <port>
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** One request: path groups, query values, bearer token and JSON body. */
    private static final class Req {
        final Matcher path;
        final Map<String, String> query;
        final String token, body;

        Req(Matcher path, Map<String, String> query, String token, String body) {
            this.path = path;
            this.query = query;
            this.token = token;
            this.body = body;
        }

        String p(int group) {
            return path.group(group);
        }

        String q(String key) {
            return query.get(key);
        }

        int page() {
            return Math.max(1, Store.num(query.get("page"), 1));
        }

        JsonObject json() {
            if (body.trim().isEmpty()) return new JsonObject();
            JsonElement e = new JsonParser().parse(body);
            if (!e.isJsonObject()) throw Store.error(400, 400, "The body must be a JSON object.");
            return e.getAsJsonObject();
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private volatile Store store;
    private final byte[] png;
    private final List<Route> routes = new ArrayList<>();

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        png = read(StubBackend.class.getResourceAsStream("placeholder.png"));
        reset();
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a backend on 127.0.0.1 at the given port (0 picks a free one). */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Forgets all state: accounts, carts, checkouts and orders start again from the seed. */
    public void reset() {
        store = new Store(new InputStreamReader(StubBackend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                "//127.0.0.1:" + port() + "/images/placeholder.png");
    }

    /** Has the update server offer this update (an entry in the seed's "updates" form) until the next reset. */
    public void offerUpdate(String json) {
        store.offerUpdate(new JsonParser().parse(json).getAsJsonObject());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for RennetorApi (its paths start with "/", so only scheme, host and port count). */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL for UpdaterApi; the same server answers /v1/updates.json. */
    public String updaterUrl() {
        return apiUrl();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in shop backend running (Ctrl-C stops it)");
        System.out.println("rennetor.api.url=" + b.apiUrl());
        System.out.println("rennetor.updater.url=" + b.updaterUrl());
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), h));
    }

    private void routes() {
        on("GET", "/v1/updates\\.json", r -> store.updates(r.q("package_name"), r.q("os")));
        on("GET", "/images/placeholder\\.png", r -> png);
        // accounts
        on("POST", "/user", r -> store.register(r.json()));
        on("POST", "/auth/login", r -> store.login(r.json()));
        on("GET", "/auth", r -> store.userJson(store.user(r.token)));
        on("GET", "/auth/logout", r -> store.logout(r.token));
        on("POST", "/auth/password_reset", r -> store.resetPassword(r.token, r.json()));
        on("POST", "/auth/change_password", r -> store.changePassword(store.user(r.token), r.json()));
        on("PUT", "/user/([^/]+)", r -> store.updateUser(store.self(r.token, r.p(1)), r.json()));
        on("GET", "/user/([^/]+)/shipping_addresses", r -> store.addresses(store.self(r.token, r.p(1))));
        on("POST", "/user/([^/]+)/shipping_address", r -> store.saveAddress(store.self(r.token, r.p(1)), null, r.json()));
        on("PUT", "/user/([^/]+)/shipping_address/([^/]+)", r -> store.saveAddress(store.self(r.token, r.p(1)), r.p(2), r.json()));
        on("DELETE", "/user/([^/]+)/shipping_address/([^/]+)", r -> store.deleteAddress(store.self(r.token, r.p(1)), r.p(2)));
        // shop (any shop id is this shop)
        on("GET", "/shop/[^/]+", r -> asGuest(r).shop());
        on("GET", "/shop/[^/]+/settings/mobile_menu", r -> asGuest(r).menu());
        on("GET", "/shop/[^/]+/theme/banner", r -> store.banners());
        on("GET", "/shop/[^/]+/pages", r -> asGuest(r).pages(r.q("page_type"), r.q("page_status"), r.page()));
        on("GET", "/countries", r -> store.countries());
        on("GET", "/country/([^/]+)/state", r -> store.states(r.p(1)));
        // products and reviews
        on("GET", "/products", r -> asGuest(r).products(null, r.q("name"), r.q("order_by"), r.q("order_dir"), r.page()));
        on("GET", "/category/([^/]+)/products", r -> asGuest(r).products(r.p(1), null, r.q("order_by"), r.q("order_dir"), r.page()));
        on("GET", "/product/([^/]+)/reviews", r -> asGuest(r).reviews(r.p(1), r.page()));
        on("GET", "/product/([^/]+)/rating", r -> asGuest(r).rating(r.p(1)));
        on("POST", "/product/([^/]+)/rating", r -> store.postReview(store.user(r.token), r.p(1), r.json()));
        // cart
        on("GET", "/cart", r -> store.getCart(store.user(r.token)));
        on("POST", "/cart", r -> store.replaceCart(store.user(r.token), r.json()));
        on("POST", "/cart/item", r -> store.addItem(store.user(r.token), r.json()));
        on("DELETE", "/cart/item", r -> store.removeItem(store.user(r.token), r.json()));
        // checkout
        on("POST", "/checkout", r -> store.createCheckout(store.user(r.token)));
        on("GET", "/checkout/shipping_addresses", r -> store.addresses(store.self(r.token, r.q("user_id"))));
        on("POST", "/checkout/shipping_address", r -> store.setAddress(store.user(r.token), r.json()));
        on("GET", "/checkout/deliveries", r -> store.deliveries(store.user(r.token)));
        on("POST", "/checkout/delivery", r -> store.setDelivery(store.user(r.token), r.json()));
        on("GET", "/checkout/payments", r -> store.payments(store.user(r.token)));
        on("POST", "/checkout/payment", r -> store.setPayment(store.user(r.token), r.json()));
        on("POST", "/checkout/promo/coupon_code", r -> store.applyCoupon(store.user(r.token), r.q("coupon_code")));
        on("DELETE", "/checkout/promo/coupon_code", r -> store.removeCoupon(store.user(r.token)));
        on("POST", "/checkout/process", r -> store.process(store.user(r.token)));
        on("GET", "/checkout/mobile_payment_verify", r -> store.verifyPayment(store.user(r.token), r.q("payment_id"), r.q("order_id")));
        on("GET", "/orders", r -> store.orders(store.self(r.token, r.q("customer_id")), r.page()));
    }

    /** The store, for calls open to guests: no token is fine, but a token that is sent must be valid. */
    private Store asGuest(Req r) {
        store.guest(r.token);
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath(), auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            out = null;
            boolean known = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!m.matches()) continue;
                known = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                synchronized (store) {
                    out = route.handler.handle(new Req(m, query(ex.getRequestURI().getRawQuery()), token, body));
                }
                break;
            }
            if (out == null) throw known ? Store.error(405, 405, "Method not allowed") : Store.error(404, 404, "Not found");
        } catch (Store.Fail f) {
            status = f.status;
            out = f.body;
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            status = 400;
            out = Store.error(400, 400, "Malformed request: " + e.getMessage()).body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Store.error(500, 500, "Server error: " + e).body;
        }
        boolean image = out instanceof byte[];
        byte[] bytes = image ? (byte[]) out
                : (out instanceof JsonElement ? out.toString() : new Gson().toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
