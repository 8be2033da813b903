/*
 * Reads screens the way a user would. Tests start a screen, lay it out at a fixed size, and
 * collect the visible texts under chosen views. Products and logins come from the same test
 * backend the app talks to. The backend store's lock is held while a screen starts, and
 * ButterKnife's click guard is reset before every test, so answers and clicks arrive in each test
 * as they would on a device.
 */
package com.rennetor.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.rennetor.AppTestBase;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.RequestServiceTest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the shop, product details and feed tests: the screen as a user reads it. */
public abstract class ShopTestBase extends AppTestBase {

    /**
     * Starts the screen as on a phone, where the backend answers once the screen is up: the app
     * posts its answers as sticky events of one class, and an activity takes them from the bus only
     * when resumed, so answers that all came during onCreate would leave only the last one.
     */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type) throws ReflectiveOperationException {
        // Holding the store's monitor while show creates and resumes the screen keeps the
        // backend's answers back until show returns.
        synchronized (store()) {
            return show(type);
        }
    }

    /** ButterKnife drops a click until the main looper has run after the one before: a test that ended right after a click leaves it down. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // The flag is static and private, so it is reached through reflection and set with a null
        // receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Lays the activity out on a phone-sized screen, so lists show their rows. */
    protected static View layout(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // EXACTLY specs force 720 by 4000 pixels whatever size the views ask for; the tall height
        // lets a list lay out many rows at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
        return view;
    }

    /** The visible texts of the views with this id under the root (e.g. the names in a grid). */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so nothing under it is collected.
        if (root.getVisibility() != View.VISIBLE) return out;
        // A matching view contributes all of its texts, including those of its children.
        if (root.getId() == id) out.addAll(texts(root));
        // Recursing into every child finds matches at any depth, in view order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The product as the backend lists it, which the grids hand on to the details screen. */
    protected static Product product(String name) throws Exception {
        URL url = new URL(backend.apiUrl() + "products?name=" + URLEncoder.encode(name, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            // Takes the first product the name query returns, and an empty list throws;
            // try-with-resources closes the reader on every path.
            return new Gson().fromJson(in, ProductListResponse.class).products.get(0);
        }
    }

    /** Logs the user in through the request service, as the log-in screen does. */
    protected static void logIn(String email) {
        RequestServiceTest.Host host = show(RequestServiceTest.Host.class).get();
        // Two requests in order, the log-in first; each must be answered with a success event
        // before the next one is sent.
        for (RequestEvent request : new RequestEvent[] {RequestEventFactory.loginEvent(email, "secret123"), new RequestEvent(103)}) {
            // Cleared first, so the wait and the check see only this request's answer.
            host.events.clear();
            host.sendRequest(request);
            waitFor(() -> !host.events.isEmpty());
            assertTrue(host.events.toString(), host.events.get(0) instanceof RequestSuccessEvent);
        }
        // The host screen only sends the requests and is finished once both have succeeded.
        host.finish();
    }
}
