/*
 * Subclasses drive the app through these helpers: show starts a screen, click, idle and waitFor
 * advance the main looper, texts and find read views, and answered says whether every request of a
 * code has had a reply. Setup runs in a fixed order: backend, paused frames, fresh singletons,
 * then the service and this test's subscription to the new bus.
 */
package com.rennetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.RennetorApiRequestService;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stand-in backend per JVM (the API clients are singletons, so their
 * URL never changes), reseeded before each test, and the request service the app starts. Each test
 * gets a new default bus (activities of earlier tests stay subscribed to the old one) and new
 * stores (the singletons would keep the preferences and database of the first test).
 * Frames come only as the clock moves, as on a phone: Robolectric's default moves the clock with
 * each frame, so a view that redraws every frame (fading scroll bars, a blinking cursor) would keep
 * the main looper busy for ever. The screens a test built are destroyed when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so it outlives each test instance; only offline replaces it.
     */
    protected static StubBackend backend;
    protected ServiceController<RennetorApiRequestService> service;
    /**
     * Static because the static show adds to it; teardown empties it after every test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /** By request code, the requests sent on this test's bus less the answers posted to them. */
    private final Map<Integer, Integer> unanswered = new ConcurrentHashMap<>();

    @Before
    public void startBackendAndService() throws ReflectiveOperationException {
        // Only the first test starts the backend, on port 0 so the system picks a free one; the
        // properties must be set before any API client is first built.
        if (backend == null) {
            backend = StubBackend.start(0);
            System.setProperty("rennetor.api.url", backend.apiUrl());
            System.setProperty("rennetor.updater.url", backend.updaterUrl());
        }
        backend.reset();
        ShadowChoreographer.setPaused(true);
        // Nulls each class's private static singleton field by its name, so the next getDefault or
        // getInstance builds a fresh one; renaming such a field makes getDeclaredField throw and
        // the setup fail.
        for (Class<?> type : new Class<?>[] {EventBus.class, ShopRepositoryImpl.class, PreferenceStore.class}) {
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Created after the reset, so anything it takes from the bus or the repository in onCreate
        // is this test's new instance.
        service = Robolectric.buildService(RennetorApiRequestService.class).create();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void sent(RequestEvent request) {
        // A code with no entry starts at 1; two sends and one answer leave 1, so answered is
        // false.
        unanswered.merge(request.eventCode, 1, Integer::sum);
    }

    @Subscribe
    public void answered(RequestSuccessEvent answer) {
        unanswered.merge(answer.eventCode, -1, Integer::sum);
    }

    @Subscribe
    public void answered(RequestFailureEvent answer) {
        unanswered.merge(answer.eventCode, -1, Integer::sum);
    }

    /**
     * Whether every request with the code has had its answer, which the screens apply as it is
     * posted. A spinner whose listener sends a request sends it twice in Robolectric: its shadow
     * reports a choice at once, and the next layout reports it again.
     */
    protected boolean answered(int code) {
        // A code never sent reads as 0 and so counts as answered.
        return unanswered.getOrDefault(code, 0) == 0;
    }

    @After
    public void stopService() {
        // Closed newest first, in reverse order of starting.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).close();
        screens.clear();
        service.destroy();
    }

    /** Starts the screen from its intent and lets it draw its first frame; screens that finished are destroyed first, as on a phone. */
    protected static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        for (ActivityController<?> screen : screens) if (screen.get().isFinishing()) screen.close();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        // setup takes the activity through create, start, post-create, resume and visible.
        screen.setup();
        idle();
        return screen;
    }

    protected static <T extends Activity> ActivityController<T> show(Class<T> type) {
        return show(type, null);
    }

    /** Runs what the main looper has due, then one frame's time. */
    protected static void idle() {
        // With the choreographer paused, a frame fires only because this advances the clock by one
        // frame delay.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Taps the view; the app's click handlers take one tap at a time, so the taps in between run first. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The visible texts under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        // Buttons and edit fields are TextViews too, so their texts are included; a view's own
        // text comes before its children's, depth first.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first view of the type under the root. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first, the root itself first, and returns the earliest match or null.
        if (type.isInstance(root)) return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Idles the main looper until the condition holds, and still holds a frame later, as a user acts
     * on what stays on the screen: a screen may still be applying an answer (HTTP results arrive on
     * other threads; a spinner reports its choice on the next layout).
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit; the condition is checked after a frame and again one
        // frame later, so a value that is true for only one frame does not end the wait.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                idle();
                if (condition.getAsBoolean()) return;
            }
            try {
                // The short sleep gives the threads delivering HTTP results time to post.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** The stand-in backend's store, which a test holds to make its answers wait. */
    protected static Object store() throws ReflectiveOperationException {
        // Reads StubBackend's private field store by name; its type is not known here, so it comes
        // back as Object.
        Field store = StubBackend.class.getDeclaredField("store");
        store.setAccessible(true);
        return store.get(backend);
    }

    /** One of the store's fields, which a test changes to make a request fail. */
    protected static Object store(String name) throws ReflectiveOperationException {
        Object store = store();
        Field field = store.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(store);
    }

    /** Runs the steps with the backend down, as with no connection, then brings it back on its port. */
    protected static void offline(Runnable steps) {
        // The port is kept so the new backend binds the same one the system properties still name.
        int port = backend.port();
        backend.stop();
        try {
            steps.run();
        } finally {
            // In finally, so the rest of the test and later tests get a backend even when the
            // steps throw.
            backend = StubBackend.start(port);
        }
    }
}
