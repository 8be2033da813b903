package com.rennetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubBackend;

import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.RennetorApiRequestService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stand-in backend per JVM (the API clients are singletons, so their
 * URL never changes), reseeded before each test, and the request service the app starts. Each test
 * gets a new default bus (activities of earlier tests stay subscribed to the old one) and new
 * stores (the singletons would keep the preferences and database of the first test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubBackend backend;
    protected ServiceController<RennetorApiRequestService> service;

    @Before
    public void startBackendAndService() throws ReflectiveOperationException {
        if (backend == null) {
            backend = StubBackend.start(0);
            System.setProperty("rennetor.api.url", backend.apiUrl());
            System.setProperty("rennetor.updater.url", backend.updaterUrl());
        }
        backend.reset();
        for (Class<?> type : new Class<?>[] {EventBus.class, ShopRepositoryImpl.class, PreferenceStore.class}) {
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        service = Robolectric.buildService(RennetorApiRequestService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /** Idles the main looper until the condition holds (HTTP results arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }
}
