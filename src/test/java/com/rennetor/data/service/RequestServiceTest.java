/*
 * Sends RequestEvents from a Host activity through sendRequest and reads the success or failure
 * event delivered to its listener, with the StubBackend in backend answering. Each test gets a
 * fresh Host from openHost. send clears the host's events, sends the request, and returns the
 * first event that arrives. askElsewhere swaps the stub for a plain HttpServer on the same port to
 * record raw calls and give fixed answers, then restarts the stub. Order matters: a login must
 * come before the calls that need its token.
 */
package com.rennetor.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.StubBackend;

import com.sun.net.httpserver.HttpServer;

import com.rennetor.AppTestBase;
import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.data.model.FieldError;
import com.rennetor.data.model.api.request.CheckoutCancelRequest;
import com.rennetor.data.model.api.request.ProductReviewRequest;
import com.rennetor.data.model.response.LoginResponse;
import com.rennetor.data.model.response.User;
import com.rennetor.data.remote.http.RequestFactory;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import org.junit.Before;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Requests sent the way the screens send them, answered by the stand-in backend through the service. */
public class RequestServiceTest extends AppTestBase {

    /** A screen's activity with a listener that keeps what reaches it. */
    public static class Host extends BaseActivity implements ActivityContract.RequestListener {
        /**
         * Events are appended in arrival order; send reads only the first one after clearing.
         */
        public final List<Object> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered once the base activity is created, so answers to the requests sent later
            // reach this host.
            addRequestListener(this);
        }

        @Override
        public void setupToolbar() {
        }

        @Override
        public void onServiceResult(RequestSuccessEvent event) {
            events.add(event);
        }

        @Override
        public void onServiceResponse(RequestFailureEvent event) {
            events.add(event);
        }
    }

    private Host host;

    @Before
    public void openHost() {
        host = show(Host.class).get();
    }

    private Object send(RequestEvent request) {
        // Clearing first keeps an event left from an earlier call from being taken as this one's
        // answer.
        host.events.clear();
        host.sendRequest(request);
        waitFor(() -> !host.events.isEmpty());
        return host.events.get(0);
    }

    private RequestFailureEvent fail(RequestEvent request) {
        // A success event makes the cast throw, which fails the test.
        return (RequestFailureEvent) send(request);
    }

    /**
     * Runs the calls against a server in the backend's place that gives each the status and body,
     * for calls the stand-in does not serve; returns the method, path and body of each call.
     */
    private List<String> askElsewhere(int status, String body, Runnable calls) throws IOException {
        // The server's handler runs on its own thread while the test thread reads the list, hence
        // the copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        int port = backend.port();
        // The stub is stopped first to free its port for the server that takes its place.
        backend.stop();
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            // Each record is the method, the URI with its query, and the body, joined by spaces. A
            // call without a body ends in a trailing space.
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + in.lines().collect(Collectors.joining()));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // The body length is given up front, so the reply is sent with a content length rather
            // than chunked.
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            calls.run();
        } finally {
            server.stop(0);
            backend = StubBackend.start(port);
        }
        return asked;
    }

    @Test
    public void logInStoresTheTokenThatLaterCallsSend() {
        ShopRepositoryImpl repo = ShopRepositoryImpl.getInstance(host);
        Object login = ((RequestSuccessEvent) send(RequestEventFactory.loginEvent("demo@example.com", "secret123"))).data;
        // The token from the login is the one kept in prefs, which later calls send.
        assertEquals(((LoginResponse) login).token, repo.prefs.getToken());
        // The user call is answered only for a valid token; the user and the address are stored.
        User user = (User) ((RequestSuccessEvent) send(RequestEventFactory.getUserInfoEvent())).data;
        assertEquals("demo@example.com", user.email);
        assertEquals(user.id, repo.getUserId());
        // The first stored profile row holds the address line and equals one of the user's
        // shipping addresses.
        assertEquals("12 Ayala Avenue", repo.profileDao.query("", null).get(0).address1);
        assertTrue(new HashSet<>(user.shippingAddressList).contains(repo.profileDao.query("", null).get(0)));
        // Logging out clears them, and the user call is refused again.
        send(new RequestEvent(104));
        assertEquals("", repo.prefs.getToken());
        assertFalse(repo.isLoggedIn());
        assertEquals("Token invalid", fail(RequestEventFactory.getUserInfoEvent()).message);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void errorBodiesReachTheListenerAsTheScreensReadThem() {
        // Without a login, request 401 fails as a token error; after the login, the same call
        // fails with 460 and no token flag.
        RequestFailureEvent noToken = fail(new RequestEvent(401));
        assertTrue(noToken.isTokenError);
        assertEquals("Token invalid", noToken.message);
        send(RequestEventFactory.loginEvent("demo@example.com", "secret123"));
        RequestFailureEvent noCart = fail(new RequestEvent(401));
        assertEquals(460, noCart.errorCode);
        assertFalse(noCart.isTokenError);
        // An error with items names the cart lines and takes the highest code.
        RequestFailureEvent items = fail(new RequestEvent(406, RequestFactory.create("30711", "101", "1011")));
        assertEquals(464, items.errorCode);
        assertEquals("Please review your cart again as changes have been made.", items.message);
        FieldError line = ((List<FieldError>) items.data).get(0);
        assertEquals("101", line.productId);
        assertEquals("1011", line.productVariantId);
        // A plain message, and a login refused with an error list.
        ProductReviewRequest review = new ProductReviewRequest();
        review.rating = 5;
        // A rating alone, with no title or content, is refused with the server's plain message.
        assertEquals("The title and content are required.", fail(new RequestEvent(309, "101", review)).message);
        assertEquals("These credentials do not match our records.",
                fail(RequestEventFactory.loginEvent("demo@example.com", "wrong")).message);
    }

    @Test
    public void aProductAndTheCheckoutToCancelAreNamedInTheirCalls() throws IOException {
        CheckoutCancelRequest cancel = new CheckoutCancelRequest();
        cancel.shopId = "30711";
        List<String> asked = askElsewhere(200, "{}", () -> {
            // The product id becomes part of the path, and the cancel request goes as a JSON body
            // on a DELETE. send waits for each answer, so the two records come in this order.
            send(new RequestEvent(301, "101"));
            send(new RequestEvent(512, cancel));
        });
        assertEquals(Arrays.asList("GET /product/101?view=frontend&source=native ",
                "DELETE /checkout/end?source=native {\"shop_id\":\"30711\"}"), asked);
    }

    @Test
    public void anUpdateCheckAnsweredWithAnErrorPageIsReportedAsAFailure() throws IOException {
        // A 502 with an HTML body is reported as a failure whose spiel is the updater error text.
        askElsewhere(502, "<html>Bad Gateway</html>", () -> assertEquals(
                host.getString(R.string.rennetor_string_spiel_updater_error), fail(new RequestEvent(1)).spiel));
    }

    @Test
    public void aNetworkFailureIsReportedAsOne() {
        offline(() -> {
            // Inside offline, the shop info call must fail as a network error carrying the
            // no-connection text.
            RequestFailureEvent down = fail(RequestEventFactory.shopInfoEvent());
            assertTrue(down.isNetworkError);
            assertEquals(host.getString(R.string.rennetor_string_spiel_no_internet_connection), down.message);
        });
    }
}
