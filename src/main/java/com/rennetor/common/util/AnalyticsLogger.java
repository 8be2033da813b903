/*
 * Static wrappers that send app events to Crashlytics Answers. Sign-up, login and share use
 * Answers' typed events, while logout, tab view, product view, cart and checkout status build a
 * string map and pass it to logCustomEvent, which shortens long values before sending. logCheckout
 * sends one purchase event per cart item only on success, then always sends a custom status event.
 */
package com.rennetor.common.util;

import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.Product;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsLogger {
    public static void logSignUp(String methodName, String status, @Nullable String message) {
        Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod(methodName)
                        .putCustomAttribute("Status", status)
                        .putCustomAttribute("Message", message)
        );
    }

    public static void logLogin(String methodName, boolean success) {
        Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod(methodName)
                        .putSuccess(success)
        );
    }

    /**
     * Status is "Successful" or "Failed"; the message is put even when null and reaches the event
     * unchanged.
     */
    public static void logLogout(boolean success, @Nullable String errorMessage) {
        Map<String, String> map = new HashMap<>();
        map.put("Status", success ? "Successful" : "Failed");
        map.put("Message", errorMessage);
        logCustomEvent("Logout", map);
    }

    public static void logTabView(String tabName) {
        Map<String, String> map = new HashMap<>();
        map.put("Name", tabName);
        logCustomEvent("Tab View", map);
    }

    public static void logProductView(String viewType, Product product) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", product.id);
        map.put("Name", product.name);
        map.put("View Type", viewType);
        logCustomEvent("Product View", map);
    }

    public static void logShare(String src, Product product) {
        Answers.getInstance().logShare(new ShareEvent()
            .putMethod(src)
            .putContentId(product.id)
            .putContentName(product.name)
        );
    }

    public static void logCartAction(String actionName) {
        Map<String, String> map = new HashMap<>();
        map.put("Action", actionName);
        logCustomEvent("Cart", map);
    }

    public static void logCheckout(String status, @Nullable List<CartItem> cartItems, @Nullable String deliveryMethod, @Nullable String paymentMethod) {
        // Purchases are logged only for the exact, case-sensitive status "Successful"; any other
        // status, or a null cart, still sends the status event below.
        if ("Successful".equals(status)) {
            if (cartItems != null) {
                for (CartItem item : cartItems) {
                    // Each item becomes its own purchase event; the price goes through
                    // Double.valueOf into a BigDecimal, and Currency.getInstance throws
                    // IllegalArgumentException on an unknown currency code, which ends the method
                    // before the status event.
                    Answers.getInstance().logPurchase(new PurchaseEvent()
                            .putItemId(Integer.toString(item.productId))
                                    .putItemName(item.name)
                                    .putItemPrice(BigDecimal.valueOf(Double.valueOf(item.price)))
                                    .putCurrency(Currency.getInstance(item.currencyCode))
                                    .putSuccess(true)

                    );
                }
            }
        }

        final Map<String, String> map = new HashMap<>();
        map.put("Status", status);

        // Null or empty methods are left out of the map rather than sent as blank attributes.
        if (deliveryMethod != null && !deliveryMethod.isEmpty()) {
            map.put("Delivery Method", deliveryMethod);
        }
        if (paymentMethod != null && !paymentMethod.isEmpty()) {
            map.put("Payment Method", paymentMethod);
        }

        logCustomEvent("Checkout Status", map);
    }


    public static void logCustomEvent(String eventName, @Nullable Map<String, String> map) {

        // Custom Event attributes have a char limit defined in SDK, so any attribute must be limited to that length before sending
        final CustomEvent event = new CustomEvent(eventName);

        // A null or empty map still sends the event, just with no attributes.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {

                String value = entry.getValue();
                // For example, a 150-character value keeps its first 100 characters; null and
                // shorter values pass unchanged.
                if (value != null && value.length() > 100) {
                    value = value.substring(0, 100);
                }

                event.putCustomAttribute(entry.getKey(), value);
            }
        }

        Answers.getInstance().logCustom(event);
    }
}
