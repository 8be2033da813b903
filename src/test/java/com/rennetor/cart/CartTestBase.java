/*
 * Builds the logged-in state that the cart, checkout and orders tests start from, using a
 * RequestServiceTest.Host activity to send requests as screens do. logInWithCart must run before
 * openTab, and openTab before rows, since rows lays out main's window. The host stays paused
 * except while send waits for a single answer.
 */
package com.rennetor.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennetor.AppTestBase;
import com.rennetor.data.model.api.request.CartItemRequest;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.RequestServiceTest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import org.robolectric.android.controller.ActivityController;

/** Helpers of the cart, checkout and orders tests: the app's state after the splash screen and a login. */
public abstract class CartTestBase extends AppTestBase {
    protected ActivityController<RequestServiceTest.Host> hostController;
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    /** Starts the main screen on the tab (2 cart, 3 orders) and returns its root view. */
    protected View openTab(int tab) {
        // Each call shows a fresh MainActivity, replaces main with it, and moves its pager to the
        // tab.
        mainController = show(MainActivity.class);
        main = mainController.get();
        find(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(tab);
        return main.getWindow().getDecorView();
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent next(Activity activity) {
        // Peeking waits without taking the intent off the queue; getNextStartedActivity then takes
        // it, so a second call waits for a later start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows the list shows once laid out. */
    protected int rows(RecyclerView list) {
        // RecyclerView adds child views only when laid out, so the whole window is laid out first.
        // The count is the rows that fit in 2400 pixels, not the adapter's size.
        layout(main.getWindow().getDecorView());
        return list.getChildCount();
    }

    /** Sends a request as a screen does and waits for its answer; in between, the screen is in the background. */
    protected Object send(RequestEvent request) {
        RequestServiceTest.Host host = hostController.resume().get();
        // Clearing first keeps an answer to an earlier call from being read as this one's.
        host.events.clear();
        host.sendRequest(request);
        waitFor(() -> !host.events.isEmpty());
        hostController.pause();
        Object event = host.events.get(0);
        // The event's toString is the assertion message, so a failure event shows its details.
        assertTrue(event.toString(), event instanceof RequestSuccessEvent);
        return ((RequestSuccessEvent) event).data;
    }

    /** Loads the shop, countries and states as the splash screen does, logs the demo user in and adds the lines ("product:variant:quantity") as product details do. */
    protected void logInWithCart(String... lines) {
        // The host is created paused, the same state send leaves it in after each answer.
        hostController = show(RequestServiceTest.Host.class).pause();
        send(RequestEventFactory.shopInfoEvent());
        send(new RequestEvent(202));
        send(new RequestEvent(203, "PH"));
        send(RequestEventFactory.loginEvent("demo@example.com", "secret123"));
        send(RequestEventFactory.getUserInfoEvent());
        for (String line : lines) {
            // Each line must have three colon-separated parts, or l[2] throws. With no lines,
            // nothing is added and the cart stays empty.
            String[] l = line.split(":");
            CartItemRequest item = new CartItemRequest();
            item.shopId = "30711";
            item.productId = l[0];
            item.variantId = l[1];
            item.quantity = l[2];
            // Each line is sent and awaited before the next, so lines reach the server in the
            // given order.
            send(new RequestEvent(402, item));
        }
    }

    /** Lays the view out on a phone-sized screen, so lists show their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }
}
