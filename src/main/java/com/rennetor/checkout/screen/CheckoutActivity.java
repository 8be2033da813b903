/*
 * Drives a four-step checkout screen: shipping address, delivery option, payment method, and an
 * order review with a coupon and the final checkout. Taps and form input become numbered
 * RequestEvents sent through presenter.host. The CheckoutPresenter, registered in onCreate,
 * answers by calling public methods here such as showAddresses, showStates, setStep,
 * showPaymentOptions, updateOrderBreakdown and launchPayment. currentStep, the stepNCompleted
 * flags and the header modes are shared state kept in line by setStep and updateStepLayout. Each
 * step swaps its continue button for a loading layout and disables the headers until a callback
 * restores them. Payment leaves the screen through the PayPal PaymentActivity, whose result
 * returns to onActivityResult, or through a browser view intent that ends the activity.
 */
package com.rennetor.checkout.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.rennetor.checkout.widget.StepHeaderView;
import com.rennetor.checkoutthankyou.screen.CheckoutThankYouActivity;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.config.AppConstants;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.EncodingUtils;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.PayPalHelper;
import com.rennetor.common.view.CartItemView;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.model.api.request.CheckoutRequest;
import com.rennetor.data.model.api.request.DeliveryMethodRequest;
import com.rennetor.data.model.request.DragonPayRequest;
import com.rennetor.data.model.Cart;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.DeliveryOption;
import com.rennetor.data.model.PaymentChannel;
import com.rennetor.data.model.PaymentOption;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * onCreate must run before any other method, since it creates presenter and handler and binds all
 * view fields. Many later methods also assume the spinners set up in initStep1 and showAddresses
 * already exist.
 */
public class CheckoutActivity extends BaseActivity {
    /**
     * Used as an in-layout banner for coupon and connectivity messages, distinct from the system
     * toast shown by showToast. scheduleToastHide makes it visible and hides it again after a
     * delay.
     */
    @Bind(R.id.rennetor_activity_checkout_textview_toast)
    TextView mTextViewToast;

    /**
     * Only one of the four content containers is visible at a time; updateStepLayout keeps that
     * rule when moving between steps.
     */
    @Bind(R.id.rennetor_activity_checkout_step1_content)
    PercentRelativeLayout mContentStep1;
    @Bind(R.id.rennetor_activity_checkout_step2_content)
    LinearLayout mContentStep2;
    @Bind(R.id.rennetor_activity_checkout_step3_content)
    LinearLayout mContentStep3;
    @Bind(R.id.rennetor_activity_checkout_step4_content)
    RelativeLayout mContentStep4;

    /**
     * A tap on a header goes to onClickHeaderStepN. disableStepHeaders turns taps off while a
     * step's request is pending.
     */
    @Bind(R.id.rennetor_activity_checkout_step1_header)
    StepHeaderView mHeaderStep1;
    @Bind(R.id.rennetor_activity_checkout_step2_header)
    StepHeaderView mHeaderStep2;
    @Bind(R.id.rennetor_activity_checkout_step3_header)
    StepHeaderView mHeaderStep3;
    @Bind(R.id.rennetor_activity_checkout_step4_header)
    StepHeaderView mHeaderStep4;

    // Step 1 UI references.
    @Bind(R.id.rennetor_activity_checkout_step1_layout_loading)
    LinearLayout mLayoutStep1Loading;
    /**
     * Filled by showStep1Error and showStep1EmptyFieldsError; onClickContinueStep1 hides it at the
     * start of every attempt.
     */
    @Bind(R.id.rennetor_activity_checkout_step1_textview_error)
    TextView mTextViewStep1Error;
    @Bind(R.id.rennetor_activity_checkout_step1_styledspinner_addressbook)
    StyledSpinner mStyledSpinnerAddressBook;
    @Bind(R.id.rennetor_activity_checkout_step1_styledspinner_country)
    StyledSpinner mStyledSpinnerCountry;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_firstname)
    EditText mEditTextFirstName;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_lastname)
    EditText mEditTextLastName;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_contactnumber)
    EditText mEditTextContactNumber;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_address_line_1)
    EditText mEditTextAddressLine1;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_address_line_2)
    EditText mEditTextAddressLine2;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_city)
    EditText mEditTextCity;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_state)
    EditText mEditTextState;
    /**
     * Only one of mEditTextState and this spinner is shown for a given country. Which one is
     * visible decides where the state value is read from.
     */
    @Bind(R.id.rennetor_activity_checkout_step1_styledspinner_state)
    StyledSpinner mStyledSpinnerState;
    @Bind(R.id.rennetor_activity_checkout_step1_edittext_zipcode)
    EditText mEditTextZipCode;
    @Bind(R.id.rennetor_activity_checkout_step1_button_continue)
    Button mButtonStep1Continue;
    @Bind(R.id.rennetor_activity_checkout_step1_layout_loadingbutton)
    LinearLayout mLayoutStep1LoadingButton;

    // Step 2 UI references.
    @Bind(R.id.rennetor_activity_checkout_step2_layout_loading)
    LinearLayout mLayoutStep2Loading;
    @Bind(R.id.rennetor_activity_checkout_step2_textview_error)
    TextView mTextViewStep2Error;
    /**
     * Its children are index-aligned with deliveryOptions, which onClickContinueStep2 relies on
     * when mapping the checked button to an option.
     */
    @Bind(R.id.rennetor_activity_checkout_step2_radiogroup)
    RadioGroup mRadioGroupDeliveryOptions;
    @Bind(R.id.rennetor_activity_checkout_step2_button_continue)
    Button mButtonStep2Continue;
    @Bind(R.id.rennetor_activity_checkout_step2_layout_loadingbutton)
    LinearLayout mLayoutStep2LoadingButton;

    // Step 3 UI references.
    @Bind(R.id.rennetor_activity_checkout_step3_layout_loading)
    LinearLayout mLayoutStep3Loading;
    @Bind(R.id.rennetor_activity_checkout_step3_textview_error)
    TextView mTextViewStep3Error;
    /**
     * Holds one radio button per payment option. It may also hold the channel spinner just after
     * its radio button, which onClickContinueStep3 removes temporarily so the indexes line up with
     * paymentOptions.
     */
    @Bind(R.id.rennetor_activity_checkout_step3_radiogroup)
    RadioGroup mRadioGroupStep3PaymentMethods;
    @Bind(R.id.rennetor_activity_checkout_step3_button_continue)
    Button mButtonStep3Continue;
    @Bind(R.id.rennetor_activity_checkout_step3_layout_loadingbutton)
    LinearLayout mLayoutStep3LoadingButton;

    // Step 4 UI references.
    @Bind(R.id.rennetor_activity_checkout_step4_edittext_couponcode)
    EditText mEditTextStep4CouponCode;
    @Bind(R.id.rennetor_activity_checkout_step4_button_applycouponcode)
    Button mButtonStep4CouponSubmit;
    /**
     * Shown in place of the coupon button while a coupon request runs; showCouponButton swaps them
     * back.
     */
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutStep4CouponLoadingProgressbar;
    @Bind(R.id.rennetor_activity_checkout_step4_cart_items_layout)
    LinearLayout mLayoutStep4CartItems;
    @Bind(R.id.rennetor_order_breakdown_textview_subtotal)
    TextView mTextViewStep4SubTotal;
    @Bind(R.id.rennetor_order_breakdown_textview_label_cart_discount)
    TextView mTextViewStep4CartDiscountLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_cart_discount)
    TextView mTextViewStep4CartDiscount;
    @Bind(R.id.rennetor_order_breakdown_textview_shipping_fee)
    TextView mTextViewStep4ShippingFee;
    @Bind(R.id.rennetor_order_breakdown_textview_label_shipping_discount)
    TextView mTextViewStep4ShippingDiscountLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_shipping_discount)
    TextView mTextViewStep4ShippingDiscount;
    @Bind(R.id.rennetor_order_breakdown_textview_tax_label)
    TextView mTextViewStep4TaxLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_tax_value)
    TextView mTextViewStep4Tax;
    @Bind(R.id.rennetor_order_breakdown_textview_grandtotal)
    TextView mTextViewStep4GrandTotal;
    @Bind(R.id.rennetor_activity_checkout_step4_button_checkout)
    Button mButtonStep4Checkout;
    @Bind(R.id.rennetor_activity_checkout_step4_layout_loadingbutton)
    LinearLayout mLayoutStep4LoadingButton;

    // Presenter
    CheckoutPresenter presenter;

    /**
     * Kept as one instance so handler.removeCallbacks can cancel a pending hide before a new one
     * is scheduled.
     */
    private Runnable hideToastRunnable;
    /**
     * Created in onCreate on the main thread, so the posted hide runs on that thread's looper.
     */
    private Handler handler;
    // States
    private boolean step1Completed;
    /**
     * Set when setStep enters step 3 and used to mark header 2 as completed on later step changes.
     */
    private boolean step2Completed;
    private boolean step3Completed;
    // Steps are numbered 101 (step 1) to 104 (step 4)
    private int currentStep = 101;
    /**
     * Non-null only while dragonPayChannelView sits inside mRadioGroupStep3PaymentMethods. It is
     * set in setupDragonPayChannels and cleared by showPaymentOptions and updateStepLayout(101).
     */
    private AppCompatSpinner dragonPayChannelSpinner;
    /**
     * The wrapper view that is added to and removed from the radio group; dragonPayChannelSpinner
     * is the spinner inside it.
     */
    StyledSpinner dragonPayChannelView;

    // Only used while dragonPayChannels != null; index 0 means no channel was selected
    private List<PaymentChannel> dragonPayChannels;
    /**
     * Raw spinner position including the hint. Position 0 means no channel, and position p maps to
     * dragonPayChannels.get(p - 1).
     */
    private int selectedDragonPayChannelIndex;

    /**
     * Read by refreshCartItems, updateOrderBreakdown, onActivityResult and launchPayment. It is
     * not assigned in this class, so it must be set before any of those run.
     */
    Cart orderSummary;

    /**
     * Address-book spinner position of the address being submitted. For a new address it is the
     * spinner count: with three saved addresses the count is 4, one past the last entry.
     */
    int selectedAddressIndex;

    /**
     * Saved addresses in the order they appear in the spinner, offset by one because position 0 is
     * the placeholder.
     */
    private List<ProfileAddress> addresses = new ArrayList<>();
    private ArrayAdapter<CharSequence> addressAdapter;
    private ArrayAdapter<CharSequence> countryAdapter;
    /**
     * Null until showAddresses runs, which onClickContinueStep1 assumes has already happened.
     */
    AppCompatSpinner addressSpinner;
    AppCompatSpinner countrySpinner;
    private ArrayAdapter<CharSequence> stateAdapter;
    AppCompatSpinner stateSpinner;
    /**
     * True from a country selection until showStates or showStateEditText runs. While it is set,
     * onClickContinueStep1 refuses to continue because neither state input is shown.
     */
    boolean stateLoadPending;
    /**
     * The address chosen in the address book, or a blank ProfileAddress when the placeholder is
     * picked. onClickContinueStep1 writes the chosen state into it.
     */
    private ProfileAddress selectedAddress;
    /**
     * Built once in initStep1 and read by highlightInvalidFields. The order only affects which
     * field is painted first.
     */
    private EditText[] requiredEditTexts;

    /**
     * One entry per radio button in mRadioGroupDeliveryOptions, in the same order. It is not
     * filled in this class.
     */
    List<DeliveryOption> deliveryOptions = new ArrayList<>();
    private DeliveryOption selectedDeliveryOption;
    /**
     * Replaced in showPaymentOptions when the list is non-empty. Index i matches the i-th radio
     * button once the channel spinner is excluded.
     */
    private List<PaymentOption> paymentOptions = new ArrayList<>();
    private PaymentOption selectedPaymentOption;

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and bind must run before
     * any field is touched. The presenter is created before it is registered, since its host
     * receives the requests.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_checkout);
        ButterKnife.bind(this);

        // Set the Presenter
        presenter = new CheckoutPresenter(this, this);
        // Paired with removeRequestListener in onDestroy, so the presenter stops getting request
        // results after the activity is destroyed.
        presenter.host.addRequestListener(presenter);
        EventBusHelper.subscribe(presenter);

        mHeaderStep1.setDividerVisibility(View.VISIBLE);
        mHeaderStep2.setDividerVisibility(View.VISIBLE);
        mHeaderStep3.setDividerVisibility(View.VISIBLE);
        mHeaderStep4.setDividerVisibility(View.VISIBLE);

        // Step 1 opens as a loading overlay with every content container hidden. showAddresses or
        // updateStepLayout(101) later reveals the form.
        mLayoutStep1Loading.setVisibility(View.VISIBLE);
        mContentStep1.setVisibility(View.GONE);
        mContentStep2.setVisibility(View.GONE);
        mContentStep3.setVisibility(View.GONE);
        mContentStep4.setVisibility(View.GONE);

        // Header modes: 101 = current step, 102 = completed, 103 = inactive
        mHeaderStep1.setMode(101);
        mHeaderStep2.setMode(103);
        mHeaderStep3.setMode(103);
        mHeaderStep4.setMode(103);

        mButtonStep1Continue.setVisibility(View.VISIBLE);
        mLayoutStep1LoadingButton.setVisibility(View.GONE);

        mTextViewToast.setVisibility(View.GONE);
        // Hides only the banner view; the system toast from showToast expires on its own.
        hideToastRunnable = new Runnable() {
            @Override
            public void run() {
                mTextViewToast.setVisibility(View.GONE);
            }
        };
        handler = new Handler();
        // The PayPal payment screen needs its service running with the configuration
        startService(new Intent(this, PayPalService.class).putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, PayPalHelper.getConfiguration()));
    }

    /**
     * Undoes onCreate's registrations before the superclass teardown, so no request result or
     * event reaches the presenter for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        presenter.host.removeRequestListener(presenter);
        EventBus.getDefault().unregister(presenter);
        // Stops the PayPal service started in onCreate.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    /**
     * Does nothing when the base class has no toolbar. Otherwise the up arrow behaves exactly like
     * the back key: it logs an abandoned checkout and finishes.
     */
    @Override
    public final void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rennetor_string_checkout);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Item, delivery and payment arguments are null because nothing about the
                    // order is reported on abandonment.
                    AnalyticsLogger.logCheckout("Abandoned", null, null, null);
                    finish();
                }
            });
        }
    }

    /**
     * Replaces the default back behaviour instead of calling super, so back always ends checkout,
     * even from steps 2 to 4, rather than stepping backwards.
     */
    @Override
    public void onBackPressed() {
        AnalyticsLogger.logCheckout("Abandoned", null, null, null);
        finish();
    }

    ////////////////////////////////////////////////////////////////
    // UI Initializers
    ////////////////////////////////////////////////////////////////

    final void initStep1() {
        // Initialize UI
        presenter.host.sendRequest(new RequestEvent(502));

        // Re-entering step 1 shows the loading overlay again until showAddresses answers the
        // request just sent, even though updateStepLayout(101) had shown the content.
        mContentStep1.setVisibility(View.GONE);
        mLayoutStep1Loading.setVisibility(View.VISIBLE);

        // The adapter is rebuilt on every call, so returning to step 1 resets the country list and
        // its selection.
        countryAdapter = new ArrayAdapter<>(this,
                R.layout.rennetor_layout_spinner_item,
                presenter.host.getDataRepository().getSortedCountryNames());
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each country selection hides both state inputs and asks for that country's states. The
        // matching showStates or showStateEditText call brings one back and clears
        // stateLoadPending.
        countrySpinner = mStyledSpinnerCountry.getSpinner();
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                // The country is read back as display text and converted to a code through the
                // repository, so the adapter strings must match the names the repository knows.
                final String country = countrySpinner.getItemAtPosition(position).toString();
                // Hide both state inputs while the states of the country are loading
                stateLoadPending = true;
                mEditTextState.setVisibility(View.GONE);
                mStyledSpinnerState.setVisibility(View.INVISIBLE);
                final String countryCode = presenter.host.getDataRepository().getCountryCode(country);
                presenter.host.sendRequest(RequestEventFactory.createStatesRequest(countryCode));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
        // Selects the default country by its display name. refreshStateSpinner then decides right
        // away, from the repository's current states, which state input to show.
        int defaultPosition = countryAdapter.getPosition(getString(R.string.rennetor_string_default_country_name));
        countrySpinner.setSelection(defaultPosition);
        // Show/Hide the StateSpinner/StateEditText
        refreshStateSpinner();

        // Set editTexts that might require highlight
        requiredEditTexts = new EditText[]{
                mEditTextFirstName,
                mEditTextLastName,
                mEditTextContactNumber,
                mEditTextAddressLine1,
                mEditTextAddressLine2,
                mEditTextCity,
                mEditTextState,
                mEditTextZipCode
        };
    }

    /**
     * Rebuilds the review list from orderSummary.items. removeAllViews first means repeated calls
     * after coupon changes replace the rows instead of appending to them.
     */
    final void refreshCartItems() {
        Logger.debug("##CheckoutActivity refreshing cart Item list");
        final List<CartItem> cartItemList = orderSummary.items;

        // Clear view list first
        mLayoutStep4CartItems.removeAllViews();

        // Add the cart items one by one
        for (CartItem cartItem : cartItemList) {
            // One CartItemView per item, in list order, so the view order matches the cart order.
            CartItemView cartItemView = new CartItemView(this);
            cartItemView.setCartItem(cartItem);
            mLayoutStep4CartItems.addView(cartItemView);

            // Hide the divider view for the last cart item view
            if (cartItemList.indexOf(cartItem) == cartItemList.size() - 1) {
                // Runs for the item found at the last index, so the final row has no divider under
                // it.
                cartItemView.hideDivider();
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    // Listeners
    //////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only the PayPal request code is handled; results for any other request code are ignored
        // here.
        if (requestCode == PayPalHelper.REQUEST_CODE) {
            Logger.info("----------------------------------------------------------------");
            Logger.info("Acme Payment Log");
            switch (resultCode) {
                // Logs a successful checkout as soon as the payment screen reports OK, before the
                // confirmation is checked or the server verifies it.
                case Activity.RESULT_OK:
                    // Report a successful transaction
                    AnalyticsLogger.logCheckout("Successful", orderSummary.items, orderSummary.deliveryMethodName, "PayPal");

                    // PaymentConfirmation: contains the result of the payment attempt.
                    final PaymentConfirmation confirm = intent.getParcelableExtra(
                            PaymentActivity.EXTRA_RESULT_CONFIRMATION);

                    // With no confirmation the screen is left as it was, with the checkout button
                    // still replaced by its loading layout.
                    if (confirm != null) {
                        try {
                            Logger.info("PaymentConfirmation info received from PayPal");
                            Logger.info(confirm.toJSONObject().toString(4));
                            Logger.info(confirm.getPayment().toJSONObject().toString(4));
                            Logger.info(confirm.getProofOfPayment().toJSONObject().toString(4));
                            // Get the payment reference
                            String paymentId = confirm.getProofOfPayment().getPaymentId();
                            // The payment id from the proof of payment is stored on the presenter
                            // before retryVerifyPayment. Verification therefore uses the reference
                            // from this result.
                            presenter.paymentReference = paymentId;
                            presenter.retryVerifyPayment();

                            showToast("Please wait...");

                        } catch (JSONException e) {
                            Logger.info("JSONException was encountered while trying to display PayPal Payment Confirmation details.");
                        }
                    }
                    else {
                        Logger.info("Confirmation == null");
                    }
                    break;
                // The checkout button is restored, but the activity finishes right after, so the
                // user leaves checkout entirely.
                case Activity.RESULT_CANCELED:
                    // Report a cancelled transaction
                    AnalyticsLogger.logCheckout("Cancelled", orderSummary.items, orderSummary.deliveryMethodName, "PayPal");
                    showCheckoutButton();
                    Logger.info("User canceled the Payment Process");
                    showToast(getString(R.string.rennetor_string_spiel_payment_canceled));
                    finish();
                    break;
                // Handled like a cancel: restore the button, show a message and finish.
                case PaymentActivity.RESULT_EXTRAS_INVALID:
                    showCheckoutButton();
                    // The payment information entered by the user was invalid.
                    Logger.debug("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                    showToast(getString(R.string.rennetor_string_spiel_payment_invalid));
                    finish();
                    break;
                default:
                    break;
            }
            Logger.info("----------------------------------------------------------------");
        }
    }

    @OnClick(R.id.rennetor_activity_checkout_step1_header)
    public void onClickHeaderStep1() {
        // Headers only move backward: from currentStep 103 a tap on header 1 goes to step 1, while
        // a tap on header 3 or 4 does nothing.
        if(currentStep > 101) {
            currentStep = 101;
            updateStepLayout(101);
            // Going back to step 1 also re-runs initStep1, which re-requests addresses and
            // rebuilds the country adapter and state inputs.
            initStep1();
        }
    }

    @OnClick(R.id.rennetor_activity_checkout_step2_header)
    public void onClickHeaderStep2() {
        // Moving back to step 2 only changes the layout. The delivery options already shown are
        // reused without a new request.
        if(currentStep > 102) {
            currentStep = 102;
            updateStepLayout(102);
        }
    }

    @OnClick(R.id.rennetor_activity_checkout_step3_header)
    public void onClickHeaderStep3() {
        // Same backward-only rule for step 3; the payment options already shown stay as they were.
        if(currentStep > 103) {
            currentStep = 103;
            updateStepLayout(103);
        }
    }

    // Checkout Step 4 Header
    @OnClick(R.id.rennetor_activity_checkout_step4_header)
    public void onClickHeaderStep4() {
        // Same comparison as the other headers, applied to step 4.
        if(currentStep > 104) {
            currentStep = 104;
            updateStepLayout(104);
        }
    }

    @OnClick(R.id.rennetor_activity_checkout_step1_button_continue)
    public void onClickContinueStep1() {
        // The continue button is swapped for its loading layout first. Every early exit below must
        // restore it, which showStep1Content does.
        mTextViewStep1Error.setVisibility(View.GONE);
        mButtonStep1Continue.setVisibility(View.GONE);
        mLayoutStep1LoadingButton.setVisibility(View.VISIBLE);
        hideKeyboard();

        // Add the selected state
        if(!stateLoadPending) {
            // Picks where the state comes from. If the text field is hidden, the spinner's choice
            // is used, but only when selectedAddress has no state yet. Otherwise the typed text
            // overwrites it.
            if (mEditTextState.getVisibility() == View.GONE) {
                // If no state is set yet
                if (TextUtils.isEmpty(selectedAddress.state)) {
                    // Use selected state
                    selectedAddress.state = stateSpinner.getSelectedItem().toString();
                }
            } else {
                // Use the typed state
                selectedAddress.state = mEditTextState.getText().toString();
            }
        }
        else {
            // Continuing is blocked while states load, because neither state input is visible and
            // no state could be read.
            showStep1Error(getString(R.string.rennetor_string_loading_states));
            showStep1Content();
            return;
        }

        // Add a new address if no saved address is selected OR
        // Address details from form differ from selected address.
        if((addressSpinner.getSelectedItemPosition() == 0) ||
           !selectedAddress.equals(buildAddressFromForm())) {
            // Taken when the placeholder is selected or the form no longer equals the saved
            // address under ProfileAddress.equals. The index points one past the last spinner
            // entry.
            selectedAddressIndex = addressSpinner.getCount();
            final ProfileAddress newAddress = buildAddressFromForm();
            // Every field except the second address line is required
            if (!TextUtils.isEmpty(newAddress.firstName.trim())
                    && !TextUtils.isEmpty(newAddress.lastName.trim())
                    && !TextUtils.isEmpty(newAddress.contactNumber.trim())
                    && !TextUtils.isEmpty(newAddress.address1.trim())
                    && !TextUtils.isEmpty(newAddress.city.trim())
                    && !TextUtils.isEmpty(newAddress.state.trim())
                    && !TextUtils.isEmpty(newAddress.zipCode.trim())
                    && !TextUtils.isEmpty(newAddress.country)) {
                // Only valid new addresses are sent to the server; the presenter is expected to
                // advance the step when the response arrives.
                presenter.host.sendRequest(RequestEventFactory.createAddShippingAddressEvent(newAddress));
            } else {
                // The form is shown again with an error, and every required empty field gets the
                // error background.
                showStep1EmptyFieldsError();
                highlightInvalidFields();
            }
        } else {
            // The saved address is unchanged, so it goes to the presenter directly without being
            // added again.
            selectedAddressIndex = addressSpinner.getSelectedItemPosition();
            presenter.submitShippingAddress(selectedAddress);
        }
        // Runs after every branch above, so the headers stay unclickable until something calls
        // enableStepHeaders.
        disableStepHeaders();
    }

    /**
     * Returns a new ProfileAddress on each call, so two calls give separate objects with equal
     * contents.
     */
    private ProfileAddress buildAddressFromForm() {
        final String countryName = countrySpinner.getSelectedItem().toString();

        final ProfileAddress newAddress = new ProfileAddress();
        newAddress.firstName = mEditTextFirstName.getText().toString();
        newAddress.lastName = mEditTextLastName.getText().toString();
        newAddress.contactNumber = mEditTextContactNumber.getText().toString();
        newAddress.address1 = mEditTextAddressLine1.getText().toString();
        newAddress.address2 = mEditTextAddressLine2.getText().toString();
        newAddress.city = mEditTextCity.getText().toString();
        // The state source depends on whether the spinner is VISIBLE. While states load, the
        // spinner is INVISIBLE, so the typed text is read instead.
        if(mStyledSpinnerState.getVisibility() == View.VISIBLE) {
            newAddress.state = stateSpinner.getSelectedItem().toString();
        } else {
            newAddress.state = mEditTextState.getText().toString();
        }
        newAddress.zipCode = mEditTextZipCode.getText().toString();
        newAddress.country = countryName;
        // The code comes from the same name-to-code lookup the country listener uses.
        newAddress.countryCode = presenter.host.getDataRepository().getCountryCode(countryName);

        return newAddress;
    }

    /**
     * All delivery radio buttons are disabled while the request is pending. The error path and
     * updateStepLayout(102) re-enable them.
     */
    @OnClick(R.id.rennetor_activity_checkout_step2_button_continue)
    public void onClickContinueStep2() {
        mTextViewStep2Error.setVisibility(View.GONE);
        mButtonStep2Continue.setVisibility(View.GONE);
        mLayoutStep2LoadingButton.setVisibility(View.VISIBLE);

        // Disable delivery options
        for (int index = 0; index < mRadioGroupDeliveryOptions.getChildCount(); index++) {
            mRadioGroupDeliveryOptions.getChildAt(index).setEnabled(false);
        }

        // Nothing checked gives -1. findViewById(-1) then gives null and indexOfChild(null) gives
        // -1, so idx is -1 exactly when no option is picked.
        final int selectedId = mRadioGroupDeliveryOptions.getCheckedRadioButtonId();
        final View radioButton = mRadioGroupDeliveryOptions.findViewById(selectedId);
        final int idx = mRadioGroupDeliveryOptions.indexOfChild(radioButton);

        if(idx == -1) {
            showStep2Error(getString(R.string.rennetor_string_spiel_select_delivery_method));
            showStep2Content();
            enableDeliveryOptions();
        }
        else {
            // The radio index is used directly as a list index, so the group must hold exactly one
            // button per delivery option, in order.
            selectedDeliveryOption = deliveryOptions.get(idx);
            final DeliveryMethodRequest deliveryMethodRequest = new DeliveryMethodRequest();
            // The shop id literal is the same one used by the coupon and checkout requests below.
            deliveryMethodRequest.shopId = "30711";
            deliveryMethodRequest.deliveryId = selectedDeliveryOption.id;
            deliveryMethodRequest.remarks = "";
            deliveryMethodRequest.instructions = "";
            // Request 505 carries the chosen delivery method; the presenter handles the answer.
            presenter.host.sendRequest(new RequestEvent(505, deliveryMethodRequest));
            // Headers are disabled only when a request is actually sent. The no-selection path
            // leaves them as they were.
            disableStepHeaders();
        }
    }

    /**
     * Undoes the disabling in onClickContinueStep2. It is called from the no-selection path,
     * showStep2Content and updateStepLayout(102).
     */
    private void enableDeliveryOptions() {
        // Enable delivery options
        for (int index = 0; index < mRadioGroupDeliveryOptions.getChildCount(); index++) {
            mRadioGroupDeliveryOptions.getChildAt(index).setEnabled(true);
        }
    }

    /**
     * The shipping-discount row is hidden and checkout is disabled until the coupon result
     * arrives. showCouponError, showCouponSuccess and resetCouponField each re-enable checkout.
     */
    @OnClick(R.id.rennetor_activity_checkout_step4_button_applycouponcode)
    public void onClickApplyCouponCode() {
        hideKeyboard();
        mTextViewStep4ShippingDiscountLabel.setVisibility(View.GONE);
        mTextViewStep4ShippingDiscount.setVisibility(View.GONE);
        mButtonStep4CouponSubmit.setVisibility(View.GONE);
        mLayoutStep4CouponLoadingProgressbar.setVisibility(View.VISIBLE);

        mButtonStep4Checkout.setEnabled(false);
        mButtonStep4Checkout.setClickable(false);
        // One button both applies and removes a coupon. showCouponSuccess disables the field, so a
        // later tap takes the removal branch; resetCouponField enables it again.
        if(mEditTextStep4CouponCode.isEnabled()) {
            final String couponCode = mEditTextStep4CouponCode.getText().toString();
            // A blank or spaces-only code never reaches the server. showCouponError restores the
            // coupon and checkout buttons locally.
            if (TextUtils.isEmpty(couponCode.trim())) {
                showToast("No coupon code entered.");
                showCouponError("Invalid Coupon Code");
            } else {
                // Request 508 carries the shop id and the raw code exactly as typed, untrimmed.
                presenter.host.sendRequest(new RequestEvent(508, "30711", couponCode));
            }
        }
        else {
            // The field is disabled while a coupon is applied, so the button resets it
            Logger.info("##CheckoutPresenter sending request remove coupon code");
            // Request 509 carries only the shop id; resetCouponField is what re-enables the field
            // afterwards.
            presenter.host.sendRequest(new RequestEvent(509, "30711"));
        }
    }

    /**
     * The continue button is swapped for its loading layout. Every path that does not submit must
     * show the content again and re-enable the button.
     */
    @OnClick(R.id.rennetor_activity_checkout_step3_button_continue)
    public void onClickContinueStep3() {
        mTextViewStep3Error.setVisibility(View.GONE);
        mButtonStep3Continue.setVisibility(View.GONE);
        mLayoutStep3LoadingButton.setVisibility(View.VISIBLE);

        // Remove the channel spinner temporarily so that it doesn't count in the index of the checked option
        int dragonPayChannelViewIdx = 0;
        if(dragonPayChannelSpinner != null) {
            // The spinner's position is recorded so it can be put back in the same place. With
            // options [A, D, C] the children are [A, D, spinner, C], and checking C gives index 3
            // with the spinner but 2 without it, which matches paymentOptions.
            dragonPayChannelViewIdx = mRadioGroupStep3PaymentMethods.indexOfChild(dragonPayChannelView);
            mRadioGroupStep3PaymentMethods.removeView(dragonPayChannelView);
        }

        final int selectedId = mRadioGroupStep3PaymentMethods.getCheckedRadioButtonId();
        final View radioButton = mRadioGroupStep3PaymentMethods.findViewById(selectedId);
        final int idx = mRadioGroupStep3PaymentMethods.indexOfChild(radioButton);

        if(dragonPayChannelSpinner != null) {
            // Re-add it to the RadioGroup
            mRadioGroupStep3PaymentMethods.addView(dragonPayChannelView, dragonPayChannelViewIdx);
        }

        // No payment option is checked, so the step stays open with an error.
        if(idx == -1) {
            showStep3Error(getString(R.string.rennetor_string_spiel_select_payment_method));
            showStep3Content();
            mButtonStep3Continue.setEnabled(true);
        }
        else {
            selectedPaymentOption = paymentOptions.get(idx);

            boolean hasPaymentChannels = (selectedPaymentOption.paymentChannels != null); // Get whether this payment option had payment channels
            // This name test must match the one in showPaymentOptions and launchPayment, because
            // all three decide independently which option is the channel-based one.
            if(selectedPaymentOption.name.toLowerCase().contains("dragon") &&
               selectedPaymentOption.name.toLowerCase().contains("pay")) {

                if (hasPaymentChannels) {
                    // Position 0 is the hint entry, so a channel must be chosen before this option
                    // can be submitted.
                    if(selectedDragonPayChannelIndex == 0) {
                        showStep3Error("Please select a Payment Channel");
                        showStep3Content();
                        mButtonStep3Continue.setEnabled(true);
                    }
                    else {
                        // The spinner position is shifted by one past the hint: position 2 submits
                        // dragonPayChannels.get(1).
                        presenter.submitPaymentOption(selectedPaymentOption.id, dragonPayChannels.get(selectedDragonPayChannelIndex-1));
                    }
                }
                else {
                    // No payment channels to submit
                    presenter.submitPaymentOption(selectedPaymentOption.id, null);
                }
            }
            else {
                // Not DragonPay, no payment channel
                presenter.submitPaymentOption(selectedPaymentOption.id, null);
            }
        }
    }

    /**
     * Sends request 510 and then swaps the checkout button for its loading layout. The coupon
     * button is disabled and greyed, so the coupon cannot change while checkout is pending.
     */
    @OnClick(R.id.rennetor_activity_checkout_step4_button_checkout)
    public void onClickCheckout() {
        hideKeyboard();
        final CheckoutRequest checkoutRequest = new CheckoutRequest();
        checkoutRequest.shopId = "30711";
        final String shopUrl = "https://" + "https://shop.example/shop/30711".split("//")[1];
        Logger.info("##DEV process Checkout final Url is: " + shopUrl);
        // The same URL is used for both return and cancel.
        checkoutRequest.returnUrl = shopUrl;
        checkoutRequest.cancelUrl = shopUrl;
        presenter.host.sendRequest(new RequestEvent(510, checkoutRequest));

        mButtonStep4Checkout.setVisibility(View.GONE);
        mLayoutStep4LoadingButton.setVisibility(View.VISIBLE);
        mButtonStep4CouponSubmit.setEnabled(false);
        mButtonStep4CouponSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.rennetor_color_light_grey));
    }

    ////////////////////////////////////////////////////////////////
    // CheckoutActivity
    ////////////////////////////////////////////////////////////////

    public final void setStep(int step) {
        // The step is stored before the layout changes, so a header tap during the change compares
        // against the new step.
        currentStep = step;
        updateStepLayout(step);

        // Process the step header mode
        if(step1Completed) {
            // These flags re-mark completed steps. They mainly matter for step 101, where
            // updateStepLayout has just reset headers 2 to 4 to inactive; for 102 to 104 the
            // switch below sets every mode again.
            mHeaderStep1.setMode(102);
        }
        if(step2Completed) {
            mHeaderStep2.setMode(102);
        }
        if(step3Completed) {
            mHeaderStep3.setMode(102);
        }
        // Runs on every step change, so empty required fields are painted even after leaving step
        // 1. It reads requiredEditTexts, which initStep1 builds.
        highlightInvalidFields();

        switch (step) {
            case 102:
                // Entering step 2 marks step 1 done and requests the delivery options. It also
                // shows the step-2 loading overlay, hiding the content that updateStepLayout just
                // made visible, so this switch must run after updateStepLayout.
                step1Completed = true;
                presenter.host.sendRequest(new RequestEvent(504));
                mLayoutStep2Loading.setVisibility(View.VISIBLE);
                mContentStep2.setVisibility(View.GONE);
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(101);
                mHeaderStep3.setMode(103);
                mHeaderStep4.setMode(103);
                break;
            case 103:
                step2Completed = true;
                // Entering step 3 requests the payment options and shows the step-3 loading
                // overlay until showPaymentOptions runs.
                presenter.host.sendRequest(new RequestEvent(506));
                mLayoutStep3Loading.setVisibility(View.VISIBLE);
                mContentStep3.setVisibility(View.GONE);
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(102);
                mHeaderStep3.setMode(101);
                mHeaderStep4.setMode(103);
                break;
            case 104:
                // Step 4 sends no request from here. Its content is shown at once, so orderSummary
                // and the breakdown must already be filled.
                step3Completed = true;
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(102);
                mHeaderStep3.setMode(102);
                mHeaderStep4.setMode(101);
                break;
            default:
                break;
        }
    }

    /**
     * The user's name and order number go to the thank-you screen as extras. The transition runs
     * after startActivity, and finish removes checkout from the back stack.
     */
    public final void showThankYouScreen(final String userName, final String orderNumber) {
        Logger.info("##CheckoutActivity launching Thank You screen");
        final Intent intent = new Intent(this, CheckoutThankYouActivity.class);
        intent.putExtra("intent_key_first_name", userName);
        intent.putExtra("intent_key_order_number", orderNumber);
        startActivity(intent);
        applyPullInTransition();
        finish();
    }

    ////////////////////////////////////////////////////////////////
    // UI Updates
    ////////////////////////////////////////////////////////////////

    final void updateStepLayout(int step) {
        // The keyboard is hidden first so it does not stay over the content being swapped.
        hideKeyboard();

        switch (step) {
            // The current step's header hides its divider and the others show theirs. Only the
            // step-1 loading overlay is cleared here; the other steps' overlays are left as they
            // were.
            case 101:
                // Header
                mHeaderStep1.setDividerVisibility(View.GONE);
                mHeaderStep2.setDividerVisibility(View.VISIBLE);
                mHeaderStep3.setDividerVisibility(View.VISIBLE);
                mHeaderStep4.setDividerVisibility(View.VISIBLE);
                // Content
                mLayoutStep1Loading.setVisibility(View.GONE);
                mContentStep1.setVisibility(View.VISIBLE);
                mContentStep2.setVisibility(View.GONE);
                mContentStep3.setVisibility(View.GONE);
                mContentStep4.setVisibility(View.GONE);
                // Header Mode
                mHeaderStep1.setMode(101);
                mHeaderStep2.setMode(103);
                mHeaderStep3.setMode(103);
                mHeaderStep4.setMode(103);
                mButtonStep1Continue.setVisibility(View.VISIBLE);
                // The continue button is restored because a previous attempt may have left its
                // loading layout showing.
                mLayoutStep1LoadingButton.setVisibility(View.GONE);
                // Clear the payment channel spinner
                dragonPayChannelSpinner = null;
                break;
            case 102:
                // Header
                mHeaderStep1.setDividerVisibility(View.VISIBLE);
                mHeaderStep2.setDividerVisibility(View.GONE);
                mHeaderStep3.setDividerVisibility(View.VISIBLE);
                mHeaderStep4.setDividerVisibility(View.VISIBLE);
                // Content
                mContentStep1.setVisibility(View.GONE);
                mContentStep2.setVisibility(View.VISIBLE);
                mContentStep3.setVisibility(View.GONE);
                mContentStep4.setVisibility(View.GONE);
                // Header Mode
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(101);
                mHeaderStep3.setMode(103);
                mHeaderStep4.setMode(103);
                mButtonStep2Continue.setVisibility(View.VISIBLE);
                mLayoutStep2LoadingButton.setVisibility(View.GONE);
                enableDeliveryOptions();
                break;
            case 103:
                // Header
                mHeaderStep1.setDividerVisibility(View.VISIBLE);
                mHeaderStep2.setDividerVisibility(View.VISIBLE);
                mHeaderStep3.setDividerVisibility(View.GONE);
                mHeaderStep4.setDividerVisibility(View.VISIBLE);
                // Content
                mContentStep1.setVisibility(View.GONE);
                mContentStep2.setVisibility(View.GONE);
                mContentStep3.setVisibility(View.VISIBLE);
                mContentStep4.setVisibility(View.GONE);
                // Header Mode
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(102);
                mHeaderStep3.setMode(101);
                mHeaderStep4.setMode(103);
                mButtonStep3Continue.setVisibility(View.VISIBLE);
                mLayoutStep3LoadingButton.setVisibility(View.GONE);
                mButtonStep3Continue.setEnabled(true);
                break;
            case 104:
                // Header
                mHeaderStep1.setDividerVisibility(View.VISIBLE);
                mHeaderStep2.setDividerVisibility(View.VISIBLE);
                mHeaderStep3.setDividerVisibility(View.VISIBLE);
                mHeaderStep4.setDividerVisibility(View.GONE);
                // Content
                mContentStep1.setVisibility(View.GONE);
                mContentStep2.setVisibility(View.GONE);
                mContentStep3.setVisibility(View.GONE);
                mContentStep4.setVisibility(View.VISIBLE);
                // Header Mode
                mHeaderStep1.setMode(102);
                mHeaderStep2.setMode(102);
                mHeaderStep3.setMode(102);
                mHeaderStep4.setMode(101);
                break;
            // Any other value changes nothing here, although setStep has already stored it in
            // currentStep.
            default:
                break;
        }

    }

    ////////////////////////////////////////////////////////////////
    // Step 1
    ////////////////////////////////////////////////////////////////

    public final void highlightInvalidFields() {
        for(int index = 0;index < requiredEditTexts.length;index++) {
            if(TextUtils.isEmpty(requiredEditTexts[index].getText().toString().trim()) &&
                mEditTextAddressLine2 != requiredEditTexts[index]) {
                // EmptyError background
                requiredEditTexts[index].setBackground(ContextCompat.getDrawable(this, R.drawable.rennetor_selector_edittext_style_error_no_radius));
            }
            else {
                // Normal background
                requiredEditTexts[index].setBackground(ContextCompat.getDrawable(this, R.drawable.rennetor_selector_edittext_style_black_noradius));
            }
        }
    }

    /**
     * Sets only the message. Callers pair it with showStep1Content, because the continue button
     * stays hidden otherwise.
     */
    public final void showStep1Error(final String message) {
        mTextViewStep1Error.setVisibility(View.VISIBLE);
        mTextViewStep1Error.setText(message);
    }

    /**
     * Shows the form again before setting the message, so the continue button comes back with the
     * error.
     */
    public final void showStep1EmptyFieldsError() {
        showStep1Content();
        mTextViewStep1Error.setVisibility(View.VISIBLE);
        mTextViewStep1Error.setText(getString(R.string.rennetor_string_spiel_input_all_fields));
    }

    /**
     * Restores the form from either the loading overlay or the loading-button state.
     */
    public final void showStep1Content() {
        mLayoutStep1Loading.setVisibility(View.GONE);
        mContentStep1.setVisibility(View.VISIBLE);
        mButtonStep1Continue.setVisibility(View.VISIBLE);
        mLayoutStep1LoadingButton.setVisibility(View.GONE);
    }

    ////////////////////////////////////////////////////////////////
    // Step 2
    ////////////////////////////////////////////////////////////////

    public final void showStep2Error(final String message) {
        // Message only; callers pair it with showStep2Content to restore the button and radio
        // buttons.
        mTextViewStep2Error.setVisibility(View.VISIBLE);
        mTextViewStep2Error.setText(message);
    }

    /**
     * Also re-enables the delivery radio buttons disabled by onClickContinueStep2.
     */
    public final void showStep2Content() {
        mLayoutStep2Loading.setVisibility(View.GONE);
        mContentStep2.setVisibility(View.VISIBLE);
        mButtonStep2Continue.setVisibility(View.VISIBLE);
        mLayoutStep2LoadingButton.setVisibility(View.GONE);
        enableDeliveryOptions();
    }

    ////////////////////////////////////////////////////////////////
    // Step 3
    ////////////////////////////////////////////////////////////////

    public final void showStep3Error(final String message) {
        // Message only; showStep3Content is called alongside it.
        mTextViewStep3Error.setVisibility(View.VISIBLE);
        mTextViewStep3Error.setText(message);
    }

    /**
     * Re-enables continue as well, since the no-selection paths in onClickContinueStep3 rely on
     * it.
     */
    public final void showStep3Content() {
        mLayoutStep3Loading.setVisibility(View.GONE);
        mContentStep3.setVisibility(View.VISIBLE);
        mButtonStep3Continue.setVisibility(View.VISIBLE);
        mLayoutStep3LoadingButton.setVisibility(View.GONE);
        mButtonStep3Continue.setEnabled(true);
    }

    ////////////////////////////////////////////////////////////////
    // CheckoutActivity
    ////////////////////////////////////////////////////////////////

    private void disableStepHeaders() {
        // Called while a step's request is pending, so the user cannot jump between steps
        // mid-request.
        Logger.debug("##CheckoutActivity disableCheckoutStepBack");
        mHeaderStep1.setClickable(false);
        mHeaderStep2.setClickable(false);
        mHeaderStep3.setClickable(false);
        mHeaderStep4.setClickable(false);
    }

    /**
     * Makes all four headers clickable again. Taps still only move backward because of the
     * currentStep checks.
     */
    public final void enableStepHeaders() {
        Logger.info("##CheckoutActivity enableCheckoutStepBack");
        mHeaderStep1.setClickable(true);
        mHeaderStep2.setClickable(true);
        mHeaderStep3.setClickable(true);
        mHeaderStep4.setClickable(true);
    }

    /**
     * Called by the presenter to auto fill forms for existing ShippingAddresses
     *
     * @param list The List of saved ProfileAddress
     */
    public final void showAddresses(final List<ProfileAddress> list) {
        // Called when the address request returns. It shows the step-1 form and replaces the
        // address book.
        mLayoutStep1Loading.setVisibility(View.GONE);
        mContentStep1.setVisibility(View.VISIBLE);

        addresses = list;

        // The first entry is the "Select address" choice
        String[] addressList = new String[addresses.size() + 1];
        // Position 0 is a placeholder, so spinner position p shows addresses.get(p - 1).
        addressList[0] = getString(R.string.rennetor_string_select_address);
        for(int idx = 1;idx < addresses.size() + 1;idx++) {
            ProfileAddress address = addresses.get(idx - 1);
            if(TextUtils.isEmpty(address.address2)) {
                addressList[idx] = address.address1 + ", "
                        + address.city + ", "
                        + address.state + ", "
                        + address.country + " "
                        + address.zipCode;
            }
            else {
                addressList[idx] = address.address1 + ", "
                        + address.address2 + ", "
                        + address.city + ", "
                        + address.state + ", "
                        + address.country + " "
                        + address.zipCode;
            }
        }

        // Create an ArrayAdapter using the string array and a default spinner layout
        addressAdapter = new ArrayAdapter<>(CheckoutActivity.this,
                R.layout.rennetor_layout_spinner_item, addressList);
        // Specify the layout to use when the list of choices appears
        addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set listener
        addressSpinner = mStyledSpinnerAddressBook.getSpinner();
        // Apply the adapter to the spinner
        addressSpinner.setAdapter(addressAdapter);
        // A new listener is installed on each call, and it fills or clears the form from the
        // chosen entry.
        addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hide SoftKeyboard
                hideKeyboard();
                // Show the selected Address on the form
                if (position > 0) {
                    // The shift by one skips the placeholder entry.
                    selectedAddress = addresses.get(position - 1);

                    mEditTextFirstName.setText(selectedAddress.firstName);
                    mEditTextLastName.setText(selectedAddress.lastName);
                    mEditTextContactNumber.setText(selectedAddress.contactNumber);
                    mEditTextAddressLine1.setText(selectedAddress.address1);
                    mEditTextAddressLine2.setText(selectedAddress.address2);
                    mEditTextCity.setText(selectedAddress.city);
                    // Both state inputs are filled. The spinner is set only when it is visible,
                    // because its adapter belongs to the current country.
                    mEditTextState.setText(selectedAddress.state);
                    // Set from previous choices
                    if(mStyledSpinnerState.getVisibility() == View.VISIBLE) {
                        stateSpinner.setSelection(stateAdapter.getPosition(selectedAddress.state));
                    }
                    mEditTextZipCode.setText(selectedAddress.zipCode);
                    // Set from previous choices
                    countrySpinner.setSelection(countryAdapter.getPosition(selectedAddress.country));
                } else if(position == 0) {
                    // Clear the form
                    selectedAddress = new ProfileAddress();
                    mEditTextFirstName.getText().clear();
                    mEditTextLastName.getText().clear();
                    mEditTextContactNumber.getText().clear();
                    mEditTextAddressLine1.getText().clear();
                    mEditTextAddressLine2.getText().clear();
                    mEditTextCity.getText().clear();
                    mEditTextState.getText().clear();
                    stateSpinner.setSelection(0);
                    mEditTextZipCode.getText().clear();
                    // The country is reset to the presenter's shop country, not to the
                    // default-country string used in initStep1.
                    countrySpinner.setSelection(countryAdapter.getPosition(presenter.getShopCountryName()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Clears the pending flag and shows the spinner. stateSpinner must already be set, which
     * refreshStateSpinner does.
     */
    public final void showStates(List<String> states) {
        stateLoadPending = false;
        mStyledSpinnerState.setVisibility(View.VISIBLE);
        mEditTextState.setVisibility(View.GONE);

        // The list is copied into an array for the adapter, keeping the order of states.
        String[] array = new String[states.size()];
        for (int i = 0; i < states.size(); i++) {
            array[i] = states.get(i);
        }
        // Create an ArrayAdapter using the string array and a default spinner layout
        stateAdapter = new ArrayAdapter<>(CheckoutActivity.this,
                R.layout.rennetor_layout_spinner_item,
                array);
        // Specify the layout to use when the list of choices appears
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        stateSpinner.setAdapter(stateAdapter);

        // Set from previous choices if selectedAddress.state is in the states list
        if(selectedAddress != null) {
            // The saved state is re-selected only when it exists in the new list; otherwise the
            // spinner stays at position 0.
            if(states.contains(selectedAddress.state)) {
                stateSpinner.setSelection(stateAdapter.getPosition(selectedAddress.state));
            }
        }
    }

    /**
     * Used when a country has no state list, so the state is typed freely.
     */
    public final void showStateEditText() {
        stateLoadPending = false;
        mStyledSpinnerState.setVisibility(View.GONE);
        mEditTextState.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the states the repository already holds. The spinner appears only when that list is
     * non-empty and the selected country equals the shop country; otherwise the text field is
     * shown.
     */
    public final void refreshStateSpinner() {
        stateLoadPending = false;
        // Fetch the state list
        final List<String> stateData = presenter.host.getDataRepository().getStates();
        // The spinner reference is set here, before showStates uses it.
        stateSpinner = mStyledSpinnerState.getSpinner();

        if(!stateData.isEmpty() && countrySpinner.getSelectedItem().toString().equals(presenter.getShopCountryName())) {
            showStates(stateData);
        }
        else {
            showStateEditText();
        }
    }

    /**
     * All amounts are strings from orderSummary and are formatted with its currency code.
     */
    public final void updateOrderBreakdown() {
        // Update order breakdown
        formatBreakdownAmount(mTextViewStep4SubTotal, orderSummary.amountProducts);
        formatBreakdownAmount(mTextViewStep4ShippingFee, orderSummary.amountDelivery);
        // Discount rows disappear when the amount is zero. A coupon that removes its discount
        // therefore hides the row again on refresh.
        setDiscountRow(mTextViewStep4CartDiscountLabel, mTextViewStep4CartDiscount, orderSummary.amountCartDiscount);
        setDiscountRow(mTextViewStep4ShippingDiscountLabel, mTextViewStep4ShippingDiscount, orderSummary.amountDeliveryDiscount);

        // The tax row shows only when the order has a tax object, labelled inclusive or exclusive
        // by its flag.
        if (orderSummary.tax != null) {
            mTextViewStep4TaxLabel.setVisibility(View.VISIBLE);
            mTextViewStep4Tax.setVisibility(View.VISIBLE);

            if(orderSummary.tax.inclusive) {
                mTextViewStep4TaxLabel.setText(getString(R.string.rennetor_string_breakdown_text_tax_label_inclusive));
            } else {
                mTextViewStep4TaxLabel.setText(getString(R.string.rennetor_string_breakdown_text_tax_label_exclusive));
            }

            formatBreakdownAmount(mTextViewStep4Tax, orderSummary.amountTax);
        }
        else {
            mTextViewStep4TaxLabel.setVisibility(View.GONE);
            mTextViewStep4Tax.setVisibility(View.GONE);
        }

        formatBreakdownAmount(mTextViewStep4GrandTotal, orderSummary.amountTotal);
    }

    /**
     * Applies orderSummary's currency to a raw amount string.
     */
    private void formatBreakdownAmount(final TextView textView, final String amount) {
        textView.setText(CurrencyFormatter.formatWithCurrency(orderSummary.currencyCode, amount));
    }
    /**
     * Utility method mainly for setting up coupon code discounts in the order breakdown
     * @param labelTextView The textView for the discount label
     * @param discountTextView The textView for the discount amount
     * @param amount The amount to be formatted
     */
    private void setDiscountRow(final TextView labelTextView, final TextView discountTextView, final String amount) {
        // Hide the rows if there is no discount applied
        if(new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0) {
            // compareTo ignores scale, so "0.00" and "0" both hide the row, where equals would
            // treat them as different.
            labelTextView.setVisibility(View.GONE);
            discountTextView.setVisibility(View.GONE);
        } else { // show the discount row
            // Non-zero discounts show with a leading minus sign in front of the formatted amount.
            labelTextView.setVisibility(View.VISIBLE);
            discountTextView.setVisibility(View.VISIBLE);
            discountTextView.setText(
                    "- " + CurrencyFormatter.formatWithCurrency(orderSummary.currencyCode, amount)
            );
        }
    }

    /**
     * Rebuilds the payment radio buttons from scratch. The channel spinner and channel list are
     * reset first, so a previous option's channels are not reused.
     */
    public final void showPaymentOptions(List<PaymentOption> options) {
        mLayoutStep3Loading.setVisibility(View.GONE);
        mContentStep3.setVisibility(View.VISIBLE);

        if(options.size() > 0) {
            paymentOptions = options;
            dragonPayChannelSpinner = null;
            dragonPayChannels = null;
            mRadioGroupStep3PaymentMethods.setVisibility(View.VISIBLE);
            mRadioGroupStep3PaymentMethods.removeAllViews();
            for(PaymentOption option:options) {
                Logger.debug("##DEV paymentOption: " + option.name + " | id: " + option.id);

                // Add the RadioButton to the RadioGroup
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(this, null);
                // The margins are in pixels, passed straight to the layout params.
                layoutParams.setMargins(0, 0, 0, 15);

                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rennetor_layout_radiobutton, null);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setText(option.name);
                // The hint holds the option id, while the text shows its name.
                radioButton.setHint(option.id);
                mRadioGroupStep3PaymentMethods.addView(radioButton);

                // Check for DragonPay payment channels.
                if(option.name.toLowerCase().contains("dragon") &&
                   option.name.toLowerCase().contains("pay")) {
                    // The spinner is appended right after this radio button, because the radio
                    // button was just added and setupDragonPayChannels appends too.
                    setupDragonPayChannels(option.paymentChannels, radioButton);
                }

            }
            mTextViewStep3Error.setVisibility(View.GONE);
            mButtonStep3Continue.setEnabled(true);

        } else {
            // An empty list hides the group and shows an error. paymentOptions keeps whatever it
            // held before.
            mRadioGroupStep3PaymentMethods.setVisibility(View.GONE);

            showStep3Error(getString(R.string.rennetor_string_spiel_payment_unavailable));
            showStep3Content();
        }
    }

    /**
     * Runs only for a non-empty channel list; each call resets the selection to the hint entry.
     */
    private void setupDragonPayChannels(List<PaymentChannel> channels, RadioButton parentRadioButton) {
        if(channels != null && !channels.isEmpty()) {
            dragonPayChannels = channels;
            selectedDragonPayChannelIndex = 0;
            dragonPayChannelView = (StyledSpinner) LayoutInflater.from(this).inflate(R.layout.rennetor_layout_spinner_dragonpay_channel, null);

            RadioGroup.LayoutParams spinnerLayoutParams = new RadioGroup.LayoutParams(this, null);
            // The left margin indents the spinner under its radio button; the values are pixels.
            spinnerLayoutParams.setMargins(80, 0, 20, 30);
            dragonPayChannelView.setLayoutParams(spinnerLayoutParams);

            dragonPayChannelSpinner = dragonPayChannelView.getSpinner();

            // Extract payment channel names so that we can display them
            String[] channelNames = new String[channels.size() + 1];  // The first index is the "Select Channel pseudo" choice
            // index zero is the "Select Channel" hint choice, we start with index 1
            channelNames[0] = getString(R.string.rennetor_string_select_channel);
            // Fills entries 1 to n from channels 0 to n - 1, keeping the hint at index 0.
            for(int index = 1;index <= channels.size();index++) {
                channelNames[index] = channels.get(index - 1).channelName;
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this,
                    R.layout.rennetor_layout_spinner_item, channelNames);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Set the ArrayAdapter to the Spinner
            dragonPayChannelSpinner.setAdapter(adapter);
            // Set the item selected listener
            dragonPayChannelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    hideKeyboard();
                    // The raw position is stored, hint included; readers subtract one to reach a
                    // channel.
                    selectedDragonPayChannelIndex = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing when nothing is selected
                }
            });

            // Add spinner below the radio button
            mRadioGroupStep3PaymentMethods.addView(dragonPayChannelView);
            // Hidden until its radio button is checked. Checking another option unchecks this one
            // and hides the spinner again.
            dragonPayChannelView.setVisibility(View.GONE); // Hide this by default, unless the parentRadioButton is checked.

            // Hide the spinner if the parentRadioButton is unchecked
            parentRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        dragonPayChannelView.setVisibility(View.VISIBLE);
                    }
                    else {
                        dragonPayChannelView.setVisibility(View.GONE);
                    }
                }
            });
        }
        else {
            Logger.debug("##DEV there are no DragonPay payment channels for this option.");
        }
    }

    /**
     * Reverses the swap done in onClickCheckout.
     */
    public final void showCheckoutButton() {
        mButtonStep4Checkout.setVisibility(View.VISIBLE);
        mLayoutStep4LoadingButton.setVisibility(View.GONE);
    }

    /**
     * Undoes the disabling done in onClickApplyCouponCode.
     */
    public final void enableCheckoutButton() {
        mButtonStep4Checkout.setEnabled(true);
        mButtonStep4Checkout.setClickable(true);
    }

    public final void showCouponButton() {
        mButtonStep4CouponSubmit.setVisibility(View.VISIBLE);
        mLayoutStep4CouponLoadingProgressbar.setVisibility(View.GONE);
    }

    /**
     * Restores both the enabled state and the accent colour that onClickCheckout greyed out.
     */
    public final void enableCouponButton() {
        mButtonStep4CouponSubmit.setEnabled(true);
        mButtonStep4CouponSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.rennetor_color_accent));
    }

    /**
     * An option with COD enabled skips online payment and goes straight to the thank-you screen.
     * Otherwise the option name picks PayPal or the browser-based gateway.
     */
    public final void launchPayment(final Cart cart, final String orderId, final String orderNumber) {
        if(selectedPaymentOption.codStatus.isEnabled()) {
            AnalyticsLogger.logCheckout("Successful", cart.items, cart.deliveryMethodName, selectedPaymentOption.name);
            showThankYouScreen(dataManager.getUser().firstName, orderNumber);
        }
        else {
            if(selectedPaymentOption.name.toLowerCase().contains("paypal")) {
                Logger.info("Checking Out... GrandTotal: " + cart.amountTotal + " | Order ID: " + orderId + " | Order Number: " + orderNumber);
                // Uses the cart passed in for amount and currency. onActivityResult handles
                // results that carry PayPalHelper.REQUEST_CODE.
                PayPalHelper.startPayment(this, this, cart.amountTotal, cart.currencyCode, orderId, orderNumber);
            }
            else if(selectedPaymentOption.name.toLowerCase().contains("dragon") &&
                    selectedPaymentOption.name.toLowerCase().contains("pay")) {

                // Create the order request data to pass along to Dragonpay
                final DragonPayRequest dragonPayRequest = new DragonPayRequest();

                // Set merchant Id
                dragonPayRequest.merchantId = AppConstants.DRAGONPAY_MERCHANT_ID;
                // Transaction Id (the orderNumber)
                dragonPayRequest.txnId = orderNumber;
                // Order total with two decimal places
                dragonPayRequest.amount = CurrencyFormatter.toTwoDecimalPlaces(orderSummary.amountTotal);
                // Currency code
                dragonPayRequest.ccy = orderSummary.currencyCode;
                // Transaction description
                dragonPayRequest.description = getString(R.string.rennetor_string_default_payment_title);
                // Logged in user's email
                dragonPayRequest.email = dataManager.getUser().email;
                // Digest of the request fields and the merchant password
                dragonPayRequest.signature = EncodingUtils.sha1Hex(dragonPayRequest.merchantId + ":" +
                        dragonPayRequest.txnId + ":" +
                        dragonPayRequest.amount + ":" +
                        dragonPayRequest.ccy + ":" +
                        dragonPayRequest.description + ":" +
                        dragonPayRequest.email + ":" +
                        AppConstants.DRAGONPAY_PASSWORD);

                // param1 carries the encoded order id and param2 the raw one.
                dragonPayRequest.param1 = EncodingUtils.encodeOrderId(orderId);
                dragonPayRequest.param2 = orderId;

                // if a payment channel has been selected
                if(dragonPayChannels != null && !dragonPayChannels.isEmpty() && selectedDragonPayChannelIndex != 0) {
                    // The selected spinner position is shifted by one past the hint. Without a
                    // selected channel, a fixed procId is used instead.
                    dragonPayRequest.procId = dragonPayChannels.get(selectedDragonPayChannelIndex - 1).channelId;
                }
                else { // Default payment channel
                    dragonPayRequest.procId = 7;
                }

                // Logged as successful when the browser is launched, before any payment is
                // confirmed.
                AnalyticsLogger.logCheckout("Successful", orderSummary.items, orderSummary.deliveryMethodName, "Dragonpay");
                // Launch Dragonpay with the URL
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The request's toString output is appended to the gateway path, so its format
                // decides the URL.
                final Uri payUri = Uri.parse("https://gw.dragonpay.ph/Pay.aspx/" + dragonPayRequest.toString());
                intent.setData(payUri);
                startActivity(intent);
                // The activity finishes right after launching the browser, so no result comes back
                // here.
                finish();
            }
        }
    }

    /////////////////////////////////////////////////////////
    // CheckoutView
    /////////////////////////////////////////////////////////
    public final void showToast(String toastText) {
        // The system toast is independent of the in-layout banner that the coupon methods use.
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
    }


    /**
     * Any pending hide is cancelled before a new one is posted. Two messages one second apart both
     * stay up for the full delay counted from the second.
     */
    private void scheduleToastHide() {
        handler.removeCallbacks(hideToastRunnable);
        mTextViewToast.setVisibility(View.VISIBLE);
        handler.postDelayed(hideToastRunnable, getResources().getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
    }

    public final void resetCouponField() {
        // The presenter's flag is set before the field and buttons are restored.
        presenter.usePendingCheckoutData = true;

        mEditTextStep4CouponCode.setText("");
        mEditTextStep4CouponCode.setEnabled(true);
        mEditTextStep4CouponCode.requestFocus();
        // The field is enabled again, so the next tap on this button applies a code.
        mButtonStep4CouponSubmit.setText("APPLY");

        enableCouponButton();
        showCouponButton();
        enableCheckoutButton();
        refreshCartItems();
    }

    /**
     * Red banner, then the coupon and checkout buttons are re-enabled so the user can retry or
     * continue.
     */
    public final void showCouponError(final String errorMessage) {
        mTextViewToast.setText(errorMessage);
        mTextViewToast.setBackgroundColor(ContextCompat.getColor(this, R.color.rennetor_color_red));
        scheduleToastHide();
        enableCouponButton();
        showCouponButton();
        enableCheckoutButton();
    }

    /**
     * Green banner. The field is disabled and the button relabelled RESET, so the next tap sends
     * the removal request. The cart list is redrawn afterwards.
     */
    public final void showCouponSuccess() {
        mTextViewToast.setText(getString(R.string.rennetor_spiel_coupon_code_success));
        mTextViewToast.setBackgroundColor(ContextCompat.getColor(this, R.color.rennetor_color_green));
        scheduleToastHide();
        enableCouponButton();
        showCouponButton();
        mButtonStep4CouponSubmit.setText("RESET");
        mEditTextStep4CouponCode.setEnabled(false);

        enableCheckoutButton();
        refreshCartItems();
    }

    /**
     * Shows the banner with the connection message; no buttons are changed.
     */
    public final void showNoInternetToast() {
        mTextViewToast.setText(getString(R.string.rennetor_string_spiel_no_internet_connection));
        mTextViewToast.setBackgroundColor(ContextCompat.getColor(this, R.color.rennetor_color_black_transparent_secondary));
        scheduleToastHide();
    }
}
