/*
 * Drives the orders tab of the main screen against the test backend. Each test logs in with a
 * cart, places orders by sending the same request events the checkout screens send, then finds the
 * list inside OrderListView and reads its rows. The paging test checks that the newest order comes
 * first and that all pages load. The details test clicks the one order, checks the intent the
 * click starts, and reads the amounts the details screen shows.
 */
package com.rennetor.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.rennetor.cart.CartTestBase;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.api.request.CartItemRequest;
import com.rennetor.data.model.api.request.CheckoutRequest;
import com.rennetor.data.model.api.request.CheckoutShippingRequest;
import com.rennetor.data.model.api.request.DeliveryMethodRequest;
import com.rennetor.data.model.api.request.PaymentMethodRequest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.orders.screen.OrderDetailsActivity;
import com.rennetor.orders.screen.OrderListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OrdersTest extends CartTestBase {

    @Test
    public void listsTheOrdersPageByPage() {
        logInWithCart();
        // Six orders of the same variant, numbered 100001 to 100006 in the order they were placed.
        for (int i = 0; i < 6; i++) placeOrder("301", "3011");
        openTab(3);
        RecyclerView list = find(find(main.getWindow().getDecorView(), OrderListView.class), RecyclerView.class);
        // Five orders a page: the second page comes once the first page's end shows.
        waitFor(() -> rows(list) == 7 && texts(list).contains("No more orders"));
        // Texts run in view order, so the first order row, which holds the newest order, leads the
        // list.
        List<String> shown = texts(list);
        assertEquals(Arrays.asList("Processing", "Order #100006"), shown.subList(0, 2));
        // The oldest order, 100001, ends the order rows; only later texts, the footer's among
        // them, come after it.
        assertEquals("Order #100001", shown.get(shown.size() - 3));
    }

    @Test
    public void anOrderOpensItsDetails() {
        logInWithCart();
        placeOrder("201", "2011");
        openTab(3);
        RecyclerView list = find(find(main.getWindow().getDecorView(), OrderListView.class), RecyclerView.class);
        // One order plus the footer row makes two rows.
        waitFor(() -> rows(list) == 2 && texts(list).contains("Order #100001"));
        click(list.getChildAt(0));
        // The click only starts an intent; the test reads that intent and starts the details
        // screen with it.
        Intent details = next(main);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The main screen is paused and stopped first, as it would be when the details screen
        // covers it.
        mainController.pause().stop();
        OrderDetailsActivity order = show(OrderDetailsActivity.class, details).get();
        // The total is the subtotal plus the shipping fee, 1,199 + 100 = 1,299; the included tax
        // adds nothing to it.
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("Order Details", "Processing", "Order #100001",
                "Juan Dela Cruz", "09171234567", "12 Ayala Avenue, Unit 5B", "Pending", "Oxford Shirt", "QTY: 1",
                "Subtotal", "PHP 1,199", "Shipping fee", "PHP 100", "Tax (included)", "PHP 139.18", "Total", "PHP 1,299")));
    }

    /** Places a cash-on-delivery order of one item to the saved address, as the cart and checkout screens do. */
    private void placeOrder(String product, String variant) {
        CartItemRequest item = new CartItemRequest();
        item.shopId = "30711";
        item.productId = product;
        item.variantId = variant;
        item.quantity = "1";
        // Requests go in the checkout screens' order: the one-unit item first, the final request
        // last.
        send(new RequestEvent(402, item));
        send(new RequestEvent(501));
        CheckoutShippingRequest address = new CheckoutShippingRequest();
        // send returns the request's result; the first address in the returned list becomes the
        // shipping address.
        address.shippingAddressId = ((List<ProfileAddress>) send(new RequestEvent(502))).get(0).addressId;
        send(new RequestEvent(503, address));
        DeliveryMethodRequest delivery = new DeliveryMethodRequest();
        delivery.shopId = "30711";
        delivery.deliveryId = "1";
        // Delivery and payment are both picked by id 1 for the same shop.
        send(new RequestEvent(505, delivery));
        PaymentMethodRequest payment = new PaymentMethodRequest();
        payment.shopId = "30711";
        payment.paymentMethodId = "1";
        send(new RequestEvent(507, payment));
        CheckoutRequest process = new CheckoutRequest();
        process.shopId = "30711";
        // The last request carries only the shop id and ends the order, which then shows in the
        // orders tab.
        send(new RequestEvent(510, process));
    }
}
