/*
 * Runs a multi-step checkout screen: user actions from CheckoutActivity become numbered
 * RequestEvents sent through the host, and each success or failure callback is routed by that same
 * event code back onto the activity's views and step state. A cart first arrives as a sticky bus
 * event, and later responses replace it. Two carts are kept: checkoutData follows the latest
 * server cart, while pendingCheckoutData is updated by every cart response except a coupon apply,
 * so failure branches can restore the summary from it. After checkout, payment verification is
 * retried a bounded number of times and then ends on the thank-you screen either way.
 */
package com.rennetor.checkout.screen;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.PaymentOptionFilter;
import com.rennetor.data.model.Cart;
import com.rennetor.data.model.DeliveryOption;
import com.rennetor.data.model.PaymentChannel;
import com.rennetor.data.model.PaymentOption;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.api.request.CheckoutShippingRequest;
import com.rennetor.data.model.api.request.PaymentMethodRequest;
import com.rennetor.data.model.response.CheckoutResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CheckoutPresenter implements ActivityContract.RequestListener  {

    /**
     * Requests go out through host, and the user, shop and country lookups come from its data
     * repository; the activity's views and fields are written directly.
     */
    ActivityContract host;
    CheckoutActivity activity;

    /**
     * A 502 success refills this same list in place, and a 502 failure shows whatever it last
     * held, which is empty before the first load.
     */
    private List<ProfileAddress> addresses;
    /**
     * Picks which cart the 510 success hands to launchPayment. True means pendingCheckoutData and
     * false means checkoutData. A successful coupon apply (508) and a failed removal (509) set it
     * false.
     */
    boolean usePendingCheckoutData;
    /**
     * Takes the cart from every cart-bearing success except a coupon apply (508); failure branches
     * put it back on the order summary.
     */
    private Cart pendingCheckoutData;
    String paymentReference;
    /**
     * Set from the checkout id on a 510 success and resent with paymentReference on each verify
     * retry; orderNumber is stored there too and shown on the thank-you screen.
     */
    private String orderId;
    private String orderNumber;
    /**
     * Only retryVerifyPayment raises this, and a 511 failure retries only while it is below 3.
     */
    private int verifyRetryCount;

    /**
     * Latest cart from the server, including the coupon-adjusted one from a 508 success.
     */
    private Cart checkoutData;

    public CheckoutPresenter(ActivityContract host, CheckoutActivity activity) {
        this.host = host;
        this.activity = activity;
        this.addresses = new ArrayList<>();

        // A cancel request goes out as soon as the presenter is built, before any cart has
        // arrived.
        host.sendRequest(RequestEventFactory.cancelEvent());

    }

    /**
     * Receives the sticky cart on the main thread, points both carts at it and resets the screen
     * to the first step. The sticky event is removed at the end so the same cart is not delivered
     * again to a later subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(Cart checkoutData) {
        usePendingCheckoutData = true;
        this.checkoutData = checkoutData;
        this.pendingCheckoutData = checkoutData;

        activity.orderSummary = checkoutData;

        activity.updateStepLayout(101);
        activity.initStep1();

        // The step-4 shipping discount row is hidden whenever a new cart arrives.
        activity.mTextViewStep4ShippingDiscountLabel.setVisibility(View.GONE);
        activity.mTextViewStep4ShippingDiscount.setVisibility(View.GONE);

        activity.refreshCartItems();
        EventBusHelper.removeStickyEvent(checkoutData);
    }

    public final String getShopCountryName() {
        return host.getDataRepository().getCountryName(
                host.getDataRepository().getShop().countryCode);
    }

    /**
     * Every text field except zipCode is trimmed, so a value of only spaces counts as empty, and
     * each of those fields must be non-null because trim is called on it. zipCode goes straight to
     * TextUtils.isEmpty, which treats null as empty. Only addressId is put in the request; the
     * other fields are checked but not sent.
     */
    public final void submitShippingAddress(ProfileAddress address) {
        if (TextUtils.isEmpty(address.firstName.trim())
                || TextUtils.isEmpty(address.lastName.trim())
                || TextUtils.isEmpty(address.contactNumber.trim())
                || TextUtils.isEmpty(address.address1.trim())
                || TextUtils.isEmpty(address.city.trim())
                || TextUtils.isEmpty(address.state.trim())
                || TextUtils.isEmpty(address.country.trim())
                || TextUtils.isEmpty(address.zipCode)) {
            activity.showStep1EmptyFieldsError();
            activity.highlightInvalidFields();
            return;
        }
        CheckoutShippingRequest request = new CheckoutShippingRequest();
        request.shippingAddressId = address.addressId;
        host.sendRequest(new RequestEvent(503, request));
    }

    /**
     * Sends the chosen payment method id and channel; its success (507) advances the step and
     * replaces both carts.
     */
    public final void submitPaymentOption(String option, PaymentChannel channel) {
        PaymentMethodRequest request = new PaymentMethodRequest();
        request.shopId = "30711";
        request.paymentMethodId = option;
        request.paymentChannel = channel;
        host.sendRequest(new RequestEvent(507, request));
    }

    /**
     * The counter is raised before sending, so the 511 failure branch sees how many retries have
     * already been made; the same paymentReference and orderId are resent.
     */
    public final void retryVerifyPayment() {
        verifyRetryCount++;
        host.sendRequest(new RequestEvent(511, paymentReference, orderId));
    }

    /**
     * Dispatches each successful response by event code; codes not listed are ignored.
     */
    @Override public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            case 204:
                activity.showStates((List) event.data);
                break;
            case 502:
                // The list is refilled in place rather than replaced, so a later failure shows the
                // same list; the spinner selection is then restored from the activity's saved
                // index.
                addresses.clear();
                addresses.addAll((List) event.data);
                activity.showAddresses(addresses);
                activity.addressSpinner.setSelection(activity.selectedAddressIndex);
                break;
            case 503:
                activity.setStep(102);
                break;
            case 703:
                // This success carries a ProfileAddress, which goes through the same validation
                // and shipping request as a user submit.
                submitShippingAddress((ProfileAddress) event.data);
                break;

            case 504:
                List<DeliveryOption> options = (List<DeliveryOption>) event.data;
                activity.mLayoutStep2Loading.setVisibility(View.GONE);
                activity.mContentStep2.setVisibility(View.VISIBLE);
                // A fresh list and an emptied radio group keep a repeated response from stacking
                // duplicate options.
                activity.deliveryOptions = new ArrayList<>();

                activity.mRadioGroupDeliveryOptions.removeAllViews();
                for (DeliveryOption deliveryOption : options) {
                    // Options with this name (matched ignoring case) get no radio button and are
                    // left out of activity.deliveryOptions, so a radio button's position is its index.
                    if (!deliveryOption.name.equalsIgnoreCase("Zyllem")) {
                        activity.deliveryOptions.add(deliveryOption);
                        // Buttons are inflated with no parent, so layout params are set by hand;
                        // the 15 is a bottom margin in pixels.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(activity, null);
                        layoutParams.setMargins(0, 0, 0, 15);

                        RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(
                                R.layout.rennetor_layout_radiobutton, null);
                        radioButton.setLayoutParams(layoutParams);

                        radioButton.setText(deliveryOption.name);
                        activity.mRadioGroupDeliveryOptions.addView(radioButton);
                    }
                }

                activity.enableStepHeaders();
                break;
            case 506:
                // Payment options pass through PaymentOptionFilter before they are shown.
                activity.showPaymentOptions(PaymentOptionFilter.removeDragonPayOptions((List<PaymentOption>) event.data));
                activity.enableStepHeaders();
                break;
            case 511:
                Logger.log("onSuccess REQUEST_API_CHECKOUT_VERIFY_PAYMENT");
                // Ends at the thank-you screen, using the user's first name and the order number
                // stored by the 510 success.
                activity.showThankYouScreen(host.getDataRepository().getUser().firstName, orderNumber);
                break;
            case 512:
                Logger.log("onSuccess REQUEST_API_CHECKOUT_ERASE");
                // XXX: Do nothing.
                break;

            case 508:
                usePendingCheckoutData = false;
                // Only checkoutData takes the coupon-adjusted cart; pendingCheckoutData keeps the
                // earlier one so a later failure can restore it.
                checkoutData = (Cart) event.data;

                activity.orderSummary = checkoutData;
                activity.updateOrderBreakdown();
                activity.showCouponSuccess();
                activity.enableStepHeaders();
                break;
            case 507:
                activity.setStep(104);
                activity.enableStepHeaders();

                // Both carts take the response. Example: this gives cart A to both; a 508 success
                // then puts cart B in checkoutData only and sets the flag false, so a 510 success
                // launches payment with B.
                checkoutData = (Cart) event.data;
                pendingCheckoutData = checkoutData;

                activity.orderSummary = checkoutData;
                activity.updateOrderBreakdown();
                break;
            case 509:
                // A successful removal puts the response in both carts and clears the coupon
                // field; the flag is left unchanged, and since both carts now match, 510 hands
                // over the same cart either way.
                checkoutData = (Cart) event.data;
                pendingCheckoutData = checkoutData;

                activity.orderSummary = checkoutData;
                activity.resetCouponField();
                activity.updateOrderBreakdown();
                break;
            case 510:
                Logger.log("onSuccess REQUEST_API_CHECKOUT_PROCESS");
                // Picks the cart that matches the current coupon state. See usePendingCheckoutData.
                Cart data = usePendingCheckoutData ? pendingCheckoutData : checkoutData;
                CheckoutResponse response = (CheckoutResponse) event.data;

                // The checkout id is kept as a string so retryVerifyPayment can resend it.
                orderId = String.valueOf(response.checkoutId);
                orderNumber = response.orderNumber;

                activity.launchPayment(data, orderId, orderNumber);
                break;
            case 505:
                // As with 507, both carts take the response, and here the flag is also reset to
                // true before the step changes.
                checkoutData = (Cart) event.data;
                pendingCheckoutData = checkoutData;
                usePendingCheckoutData = true;

                activity.orderSummary = checkoutData;
                activity.updateOrderBreakdown();
                activity.setStep(103);
                break;
            default:
                // XXX: Do nothing.
                break;
        }
    }

    @Override public final void onServiceResponse(RequestFailureEvent response) {
        // Prefers a non-empty spiel and falls back to message when spiel is empty. The coupon and
        // checkout branches below show message directly.
        String errorMessage = response.spiel != null && !TextUtils.isEmpty(response.spiel)
                ? response.spiel : response.message;

        Logger.log("##CheckoutPresenter event Code: " + response.eventCode);
        switch (response.eventCode) {
            case 204:
                // A network failure on the state list refreshes the state spinner; any other
                // failure switches to a free-text state field.
                if (response.isNetworkError) {
                    activity.showNoInternetToast();
                    activity.refreshStateSpinner();
                } else {
                    activity.showStateEditText();
                }
                break;
            case 502:
                if (!response.isNetworkError) {
                    activity.showStep1Error(errorMessage);
                } else {
                    activity.showNoInternetToast();
                }
                activity.showAddresses(addresses);
                break;
            case 503:
            case 703:
                activity.showStep1Content();
                if (!response.isNetworkError) {
                    activity.showStep1Error(errorMessage);
                } else {
                    activity.showNoInternetToast();
                }
                activity.enableStepHeaders();
                break;
            case 504:
            case 505:
                if (!response.isNetworkError) {
                    // The summary is restored from pendingCheckoutData before the error is shown.
                    activity.orderSummary = pendingCheckoutData;
                    activity.updateOrderBreakdown();
                    activity.showStep2Content();
                    activity.showStep2Error(errorMessage);
                } else {
                    activity.showStep2Content();
                    activity.showNoInternetToast();
                }
                activity.enableStepHeaders();
                break;
            case 506:
            case 507:
                if (!response.isNetworkError) {
                    activity.orderSummary = pendingCheckoutData;
                    activity.updateOrderBreakdown();
                    activity.showStep3Error(errorMessage);
                } else {
                    activity.showNoInternetToast();
                }
                activity.showStep3Content();
                activity.enableStepHeaders();
                break;
            case 510:
                Logger.log("onFailure REQUEST_API_CHECKOUT_PROCESS");
                if (response.isNetworkError) {
                    activity.showNoInternetToast();
                } else {
                    // A non-network checkout failure disables every step's continue button and the
                    // coupon submit. The calls after the branch still run in both cases.
                    Logger.log("##CheckoutActivity disabling checkout buttons to prevent the user from continuing.");
                    activity.mButtonStep1Continue.setEnabled(false);
                    activity.mButtonStep2Continue.setEnabled(false);
                    activity.mButtonStep3Continue.setEnabled(false);
                    activity.mButtonStep4Checkout.setEnabled(false);
                    activity.mButtonStep4CouponSubmit.setEnabled(false);
                    activity.showToast("Checkout Error: " + response.message);
                }
                activity.showCheckoutButton();
                activity.enableCouponButton();
                activity.enableStepHeaders();
                break;
            case 508:
                Logger.log("onFailure REQUEST_API_APPLY_COUPON_CODE");
                if (!response.isNetworkError) {
                    // A rejected coupon makes payment use pendingCheckoutData again and puts that
                    // cart back on the summary.
                    usePendingCheckoutData = true;
                    activity.orderSummary = pendingCheckoutData;
                    activity.updateOrderBreakdown();
                    activity.showCouponError(response.message);
                    activity.enableStepHeaders();
                } else {
                    // A network failure leaves the carts and the flag untouched and only restores
                    // the coupon and checkout buttons.
                    activity.enableCouponButton();
                    activity.showCouponButton();
                    activity.enableCheckoutButton();
                    activity.showNoInternetToast();
                }
                break;
            case 509:
                Logger.log("onFailure REQUEST_API_REMOVE_COUPON_CODE");
                if (!response.isNetworkError) {
                    // The coupon stays applied, so payment keeps the coupon-adjusted cart.
                    usePendingCheckoutData = false;
                    activity.showCouponError(response.message);
                } else {
                    activity.enableCouponButton();
                    activity.showCouponButton();
                    activity.enableCheckoutButton();
                    activity.showNoInternetToast();
                }
                break;
            case 511:
                // Trace: with the count at 0, failures at 0, 1 and 2 each call retryVerifyPayment,
                // raising it to 1, 2 and 3. The next failure sees 3 and shows the thank-you screen
                // anyway.
                if (verifyRetryCount < 3) {
                    Logger.log("onFailure REQUEST_API_CHECKOUT_VERIFY_PAYMENT Retry #" + verifyRetryCount);
                    retryVerifyPayment();
                } else {
                    activity.showThankYouScreen(host.getDataRepository().getUser().firstName, orderNumber);
                }
                break;
            case 512:
                Logger.log("onFailure REQUEST_API_CHECKOUT_ERASE");
                // XXX: Do nothing.
                break;
            default:
                // XXX: Do nothing.
                break;

        }
    }
}
