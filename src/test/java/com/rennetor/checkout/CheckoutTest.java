/*
 * Walks checkout from the cart through the four steps of CheckoutActivity: the address, delivery,
 * payment, and the summary with its coupon and order button. startCheckout fills the cart with one
 * shirt, taps the cart's checkout button, and shows the started screen in checkout. The view,
 * type, choose and placeOrder helpers then act on that screen. toSummary chains useSavedAddress
 * and chooseDelivery and then picks a payment, and each step waits for the next step's views
 * before acting. After an order is placed, next returns the intent the screen started, which is
 * checked in place of running that screen.
 */
package com.rennetor.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.rennetor.cart.CartTestBase;
import com.rennetor.cart.screen.CartView;
import com.rennetor.checkout.screen.CheckoutActivity;
import com.rennetor.checkoutthankyou.screen.CheckoutThankYouActivity;
import com.rennetor.common.config.AppConstants;
import com.rennetor.common.util.EncodingUtils;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.model.Cart;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.response.OrderListResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The card reader bundled with PayPal's SDK ships without the stack maps a JVM verifies; instrumented, it gets them.
@Config(instrumentedPackages = "io.card.payment")
public class CheckoutTest extends CartTestBase {
    /**
     * Set by startCheckout; every helper below reads its views from it.
     */
    private CheckoutActivity checkout;

    @Test
    public void checksOutWithCashOnDeliveryAndACoupon() {
        toSummary("Cash on Delivery");
        // The shirt's 1,199 plus the 100 shipping fee gives the total of 1,299.
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList(
                "Oxford Shirt", "QTY: 1", "PHP 1,199", "Shipping fee", "PHP 100", "Tax (included)", "PHP 139.18", "Total", "PHP 1,299", "APPLY")));
        type(R.id.rennetor_activity_checkout_step4_edittext_couponcode, "SAVE10");
        click(view(R.id.rennetor_activity_checkout_step4_button_applycouponcode));
        // The discount 119.90 is a tenth of the 1,199 line, and 1,299 − 119.90 = 1,179.10. The
        // button then reads RESET.
        waitFor(() -> texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList("Discount", "- PHP 119.90", "PHP 1,179.10", "RESET")));
        // The same button now removes the coupon, bringing the total back to 1,299 and the label
        // back to APPLY.
        click(view(R.id.rennetor_activity_checkout_step4_button_applycouponcode));
        waitFor(() -> texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList("PHP 1,299", "APPLY")));
        assertTrue(!texts(view(R.id.rennetor_activity_checkout_step4_content)).contains("Discount"));
        Intent thanks = placeOrder();
        assertEquals(CheckoutThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // The thank-you screen gets the customer's first name and the order number as extras.
        assertEquals("Juan", thanks.getStringExtra("intent_key_first_name"));
        assertEquals("100001", thanks.getStringExtra("intent_key_order_number"));
    }

    @Test
    public void payPalGetsThePaymentAndItsResultIsVerified() throws ReflectiveOperationException, JSONException {
        toSummary("PayPal");
        Intent pay = placeOrder();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PayPalPayment payment = pay.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // The payment amount carries two decimals, 1299.00, where the summary showed 1,299.
        assertEquals("1299.00", payment.toJSONObject().getString("amount"));
        assertEquals("PHP", payment.toJSONObject().getString("currency_code"));
        // The PayPal screen reports the payment it made.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(String.class, PayPalPayment.class, ProofOfPayment.class);
        proof.setAccessible(true);
        confirmation.setAccessible(true);
        Intent result = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                confirmation.newInstance("sandbox", payment, proof.newInstance("approved", "PAY-1", "2024-07-01T10:00:00Z", "sale", "TX-1")));
        // receiveResult delivers the result to the checkout as the answer to the pay intent, as if
        // PaymentActivity had finished with RESULT_OK.
        shadowOf(checkout).receiveResult(pay, Activity.RESULT_OK, result);
        Intent thanks = next(checkout);
        assertEquals(CheckoutThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals("100001", thanks.getStringExtra("intent_key_order_number"));
        // Once the result is handled, the first order of the list reads Paid.
        assertEquals("Paid", ((OrderListResponse) send(new RequestEvent(801, "", 1))).orderList.get(0).paymentStatusText);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aCouponThatCouldNotBeRemovedIsPaidWithTheDiscount() throws ReflectiveOperationException, JSONException {
        toSummary("PayPal");
        type(R.id.rennetor_activity_checkout_step4_edittext_couponcode, "SAVE10");
        click(view(R.id.rennetor_activity_checkout_step4_button_applycouponcode));
        waitFor(() -> texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList("PHP 1,179.10", "RESET")));
        // The backend loses the checkout for a moment, so the coupon stays.
        Map<Integer, Object> open = (Map<Integer, Object>) store("checkouts"), kept = new HashMap<>(open);
        open.clear();
        click(view(R.id.rennetor_activity_checkout_step4_button_applycouponcode));
        // This waits for the reply to the reset call. The checkouts come back only after it, so
        // the reset is the call that fails.
        waitFor(() -> answered(509));
        open.putAll(kept);
        // The failed reset leaves the discount shown, and the payment below is then made for
        // 1,179.10 rather than 1,299.
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList("PHP 1,179.10", "RESET")));
        PayPalPayment payment = placeOrder().getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        assertEquals("1179.10", payment.toJSONObject().getString("amount"));
    }

    @Test
    public void dragonPayOpensItsPageWithTheSignedRequest() {
        toSummary("DragonPay");
        Intent page = placeOrder();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The digest is the SHA-1 hex of these values joined by colons: the merchant id, the order
        // number, the amount, the currency, the payment title, the user's email and the password.
        String digest = EncodingUtils.sha1Hex(AppConstants.DRAGONPAY_MERCHANT_ID + ":100001:1299.00:PHP:"
                + checkout.getString(R.string.rennetor_string_default_payment_title) + ":demo@example.com:" + AppConstants.DRAGONPAY_PASSWORD);
        String url = page.getData().toString();
        assertTrue(url, url.startsWith("https://gw.dragonpay.ph/Pay.aspx/?merchantid="));
        // Query values are URL-encoded, with a space as %20 and @ as %40.
        assertTrue(url, url.contains("&txnid=100001&amount=1299.00&ccy=PHP&description=Order%20payment&email=demo%40example.com&digest=" + digest));
        assertTrue(url, url.endsWith("&param2=1&procid=2"));
    }

    @Test
    public void aNewAddressPassesTheFormChecksFirst() {
        startCheckout();
        StyledSpinner states = (StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_state);
        // The form is used only once the states request has been answered and the state spinner
        // lists its five entries.
        waitFor(() -> answered(204) && states.isShown() && states.getSpinner().getCount() == 5 && view(R.id.rennetor_activity_checkout_step1_content).isShown());
        type(R.id.rennetor_activity_checkout_step1_edittext_firstname, "Ana");
        click(view(R.id.rennetor_activity_checkout_step1_button_continue));
        // With only a first name, continue shows the required-fields message and stays on step 1.
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step1_content)).contains("Please fill in all required fields."));
        type(R.id.rennetor_activity_checkout_step1_edittext_lastname, "Reyes");
        type(R.id.rennetor_activity_checkout_step1_edittext_contactnumber, "6591234567");
        type(R.id.rennetor_activity_checkout_step1_edittext_address_line_1, "1 Orchard Road");
        type(R.id.rennetor_activity_checkout_step1_edittext_city, "Singapore");
        type(R.id.rennetor_activity_checkout_step1_edittext_zipcode, "238801");
        // Choosing another country loads its states, so the test waits for the state spinner's
        // selection to change before continuing.
        choose((StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_country), 1);
        waitFor(() -> answered(204) && states.isShown() && "Central Region".equals(states.getSpinner().getSelectedItem()));
        // Continue saves the new address and selects it, and step 2's options then follow its
        // country.
        click(view(R.id.rennetor_activity_checkout_step1_button_continue));
        // Saved, then chosen: only the carrier to Singapore is offered.
        RadioGroup deliveries = (RadioGroup) view(R.id.rennetor_activity_checkout_step2_radiogroup);
        waitFor(() -> deliveries.isShown() && deliveries.getChildCount() > 0);
        assertEquals(Arrays.asList("International Shipping"), texts(deliveries));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anAddressWaitsForTheStatesOfItsCountry() {
        startCheckout();
        StyledSpinner book = (StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_addressbook);
        StyledSpinner states = (StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_state);
        waitFor(() -> answered(204) && book.getSpinner().getCount() == 2 && states.isShown() && states.getSpinner().getCount() == 5);
        choose(book, 1);
        waitFor(() -> answered(204) && states.isShown() && "Metro Manila".equals(states.getSpinner().getSelectedItem()));
        // Another country, and continue before its states come.
        ((StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_country)).getSpinner().setSelection(1);
        click(view(R.id.rennetor_activity_checkout_step1_button_continue));
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step1_content)).containsAll(Arrays.asList("Loading states, please wait.", "Continue")));
        waitFor(() -> answered(204) && answered(703) && answered(503));
        // The address book still holds a single address once those calls have been answered.
        assertEquals(1, ((List<ProfileAddress>) send(new RequestEvent(502))).size());
    }

    @Test
    public void eachStepShowsItsOwnFailure() {
        startCheckout();
        useSavedAddress();
        // Continue with no delivery option selected stays on step 2 and shows that step's own
        // message.
        click(view(R.id.rennetor_activity_checkout_step2_button_continue));
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step2_content)).contains("Please select a delivery option."));
        RadioGroup payments = chooseDelivery();
        // The third payment option also needs a channel; without one, step 3 refuses.
        click(payments.getChildAt(2));
        click(view(R.id.rennetor_activity_checkout_step3_button_continue));
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step3_content)).contains("Please select a Payment Channel"));
        click(payments.getChildAt(0));
        click(view(R.id.rennetor_activity_checkout_step3_button_continue));
        waitFor(() -> view(R.id.rennetor_activity_checkout_step4_content).isShown());
        type(R.id.rennetor_activity_checkout_step4_edittext_couponcode, "WRONG");
        click(view(R.id.rennetor_activity_checkout_step4_button_applycouponcode));
        // An invalid coupon shows its error in the screen's toast view and leaves the total and
        // the APPLY label unchanged.
        waitFor(() -> texts(view(R.id.rennetor_activity_checkout_textview_toast)).contains("The coupon code is invalid."));
        assertTrue(texts(view(R.id.rennetor_activity_checkout_step4_content)).containsAll(Arrays.asList("PHP 1,299", "APPLY")));
    }

    /** Goes from the cart to the order summary: the saved address, the first delivery option and the payment option. */
    private void toSummary(String payment) {
        startCheckout();
        useSavedAddress();
        RadioGroup payments = chooseDelivery();
        // The options come in this order, which indexOf relies on to find the one to tap.
        assertEquals(Arrays.asList("Cash on Delivery", "PayPal", "DragonPay"), texts(payments));
        click(payments.getChildAt(texts(payments).indexOf(payment)));
        // DragonPay also needs a channel chosen in its spinner; eachStepShowsItsOwnFailure shows
        // step 3 refusing without one.
        if (payment.equals("DragonPay")) choose(find(payments, StyledSpinner.class), 2);
        click(view(R.id.rennetor_activity_checkout_step3_button_continue));
        waitFor(() -> view(R.id.rennetor_activity_checkout_step4_content).isShown());
    }

    /** Step 1: the saved address fills the form and is sent. */
    private void useSavedAddress() {
        StyledSpinner book = (StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_addressbook);
        StyledSpinner states = (StyledSpinner) view(R.id.rennetor_activity_checkout_step1_styledspinner_state);
        // Position 1 of the address book is chosen only after the book has 2 entries and the
        // states are loaded.
        waitFor(() -> answered(204) && book.getSpinner().getCount() == 2 && states.isShown() && states.getSpinner().getCount() == 5);
        choose(book, 1);
        // The saved address fills the form, including its state, so the wait is for the state to
        // read Metro Manila.
        waitFor(() -> answered(204) && states.isShown() && "Metro Manila".equals(states.getSpinner().getSelectedItem()));
        assertEquals("12 Ayala Avenue", ((TextView) view(R.id.rennetor_activity_checkout_step1_edittext_address_line_1)).getText().toString());
        click(view(R.id.rennetor_activity_checkout_step1_button_continue));
        RadioGroup deliveries = (RadioGroup) view(R.id.rennetor_activity_checkout_step2_radiogroup);
        waitFor(() -> deliveries.isShown() && deliveries.getChildCount() > 0);
        assertEquals(Arrays.asList("Standard Delivery", "Express Delivery"), texts(deliveries));
    }

    /** Step 2: the first option; returns step 3's options. */
    private RadioGroup chooseDelivery() {
        // The first option is selected before continue, since continue without one fails.
        click(((RadioGroup) view(R.id.rennetor_activity_checkout_step2_radiogroup)).getChildAt(0));
        click(view(R.id.rennetor_activity_checkout_step2_button_continue));
        RadioGroup payments = (RadioGroup) view(R.id.rennetor_activity_checkout_step3_radiogroup);
        waitFor(() -> payments.isShown() && payments.getChildCount() > 0);
        return payments;
    }

    /** Logs in with a shirt in the cart and taps the cart's checkout button. */
    private void startCheckout() {
        logInWithCart("201:2011:1");
        openTab(2);
        CartView cart = find(main.getWindow().getDecorView(), CartView.class);
        waitFor(() -> rows(find(cart, RecyclerView.class)) == 1);
        click(cart.findViewById(R.id.rennetor_view_cart_textview_button_checkout));
        Intent intent = next(main);
        // Main is paused and stopped, as it would be behind the checkout screen it started.
        mainController.pause().stop();
        // Robolectric's spinners report a selection at once, where Android waits for the next layout, so
        // the screen would send its requests before it listens; it gets the cart once it shows instead.
        Cart order = EventBus.getDefault().removeStickyEvent(Cart.class);
        // The checkout is shown with the very intent the cart started, so it carries whatever
        // extras the cart put in.
        checkout = show(CheckoutActivity.class, intent).get();
        EventBus.getDefault().postSticky(order);
    }

    private Intent placeOrder() {
        click(view(R.id.rennetor_activity_checkout_step4_button_checkout));
        // The result is whatever activity the checkout starts next: the thank-you screen, the
        // payment screen, or a view intent for a page.
        return next(checkout);
    }

    private View view(int id) {
        // Returns null when the checkout's window has no view with that id.
        return checkout.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void choose(StyledSpinner spinner, int position) {
        spinner.getSpinner().setSelection(position);
        // After setSelection, the layout and idle let the selection be reported and the requests
        // it causes run before the test continues.
        layout(checkout.getWindow().getDecorView());
        idle();
    }
}
