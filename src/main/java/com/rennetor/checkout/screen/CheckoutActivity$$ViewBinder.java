/*
 * Binds the views of the checkout layout to the package-private fields of a CheckoutActivity and
 * wires the click handlers, replacing manual findViewById calls. bind walks a fixed list of view
 * ids. For each id it looks the view up in source, casts it to the field's declared type and
 * stores it on target. For headers and buttons it also attaches a click listener that forwards to
 * the matching onClick method. unbind later nulls every field that bind set, so both methods must
 * list the same fields whenever a binding is added or removed.
 */
package com.rennetor.checkout.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

/**
 * Generic over T so that a subclass of CheckoutActivity can use this binder and still have its
 * fields filled; every field and method it touches must stay non-private in CheckoutActivity for
 * this package-level access to compile.
 */
public class CheckoutActivity$$ViewBinder<T extends com.rennetor.checkout.screen.CheckoutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the bindings strictly top to bottom. The first id that cannot be found or cast aborts the
   * call, which leaves target with only the earlier fields set. target is final because the
   * anonymous click listeners below capture it and call back into it long after bind returns.
   * source is whatever the Finder searches, passed through untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After each findRequiredView it holds the view whose listener, if
    // any, is attached next.
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // absent from source. The text after it therefore names the field, so a layout change that
    // drops this id reports which field broke.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_textview_toast, "field 'mTextViewToast'");
    // castView casts the found view to the type of mTextViewToast, inferred from the assignment. A
    // mismatch between the layout element and the field type fails here with the same description.
    target.mTextViewToast = finder.castView(view, R.id.rennetor_activity_checkout_textview_toast, "field 'mTextViewToast'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_content, "field 'mContentStep1'");
    target.mContentStep1 = finder.castView(view, R.id.rennetor_activity_checkout_step1_content, "field 'mContentStep1'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_content, "field 'mContentStep2'");
    target.mContentStep2 = finder.castView(view, R.id.rennetor_activity_checkout_step2_content, "field 'mContentStep2'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_content, "field 'mContentStep3'");
    target.mContentStep3 = finder.castView(view, R.id.rennetor_activity_checkout_step3_content, "field 'mContentStep3'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_content, "field 'mContentStep4'");
    target.mContentStep4 = finder.castView(view, R.id.rennetor_activity_checkout_step4_content, "field 'mContentStep4'");
    // The lookup description names both the field and the handler, because the one view backs
    // both. A missing header reports both uses, while the cast below names only the field.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_header, "field 'mHeaderStep1' and method 'onClickHeaderStep1'");
    target.mHeaderStep1 = finder.castView(view, R.id.rennetor_activity_checkout_step1_header, "field 'mHeaderStep1'");
    // All DebouncingOnClickListener instances share one enabled flag that is reset by a runnable
    // posted to the view. A second tap on any bound view before that runnable runs is dropped, so
    // double taps on continue or checkout call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Forwards to the activity's handler. The clicked view v is ignored, so the handler takes
        // no arguments and learns nothing about which view fired.
        target.onClickHeaderStep1();
      }
    });
    // Same field-plus-listener pattern as step 1, forwarding to onClickHeaderStep2. The other two
    // headers repeat it for steps 3 and 4.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_header, "field 'mHeaderStep2' and method 'onClickHeaderStep2'");
    target.mHeaderStep2 = finder.castView(view, R.id.rennetor_activity_checkout_step2_header, "field 'mHeaderStep2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderStep2();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_header, "field 'mHeaderStep3' and method 'onClickHeaderStep3'");
    target.mHeaderStep3 = finder.castView(view, R.id.rennetor_activity_checkout_step3_header, "field 'mHeaderStep3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderStep3();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_header, "field 'mHeaderStep4' and method 'onClickHeaderStep4'");
    target.mHeaderStep4 = finder.castView(view, R.id.rennetor_activity_checkout_step4_header, "field 'mHeaderStep4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderStep4();
      }
    });
    // From here the bindings cover step 1's body: loading overlay, error text, the address-book,
    // country and state pickers, and the text inputs. None of these get a listener here; the
    // activity attaches spinner listeners itself at run time.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_layout_loading, "field 'mLayoutStep1Loading'");
    target.mLayoutStep1Loading = finder.castView(view, R.id.rennetor_activity_checkout_step1_layout_loading, "field 'mLayoutStep1Loading'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_textview_error, "field 'mTextViewStep1Error'");
    target.mTextViewStep1Error = finder.castView(view, R.id.rennetor_activity_checkout_step1_textview_error, "field 'mTextViewStep1Error'");
    // Bound as the wrapper type named by the field. The activity reaches the inner spinner through
    // getSpinner() when it installs adapters.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_styledspinner_addressbook, "field 'mStyledSpinnerAddressBook'");
    target.mStyledSpinnerAddressBook = finder.castView(view, R.id.rennetor_activity_checkout_step1_styledspinner_addressbook, "field 'mStyledSpinnerAddressBook'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_styledspinner_country, "field 'mStyledSpinnerCountry'");
    target.mStyledSpinnerCountry = finder.castView(view, R.id.rennetor_activity_checkout_step1_styledspinner_country, "field 'mStyledSpinnerCountry'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_firstname, "field 'mEditTextFirstName'");
    target.mEditTextFirstName = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_firstname, "field 'mEditTextFirstName'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_lastname, "field 'mEditTextLastName'");
    target.mEditTextLastName = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_lastname, "field 'mEditTextLastName'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_contactnumber, "field 'mEditTextContactNumber'");
    target.mEditTextContactNumber = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_contactnumber, "field 'mEditTextContactNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_address_line_1, "field 'mEditTextAddressLine1'");
    target.mEditTextAddressLine1 = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_address_line_1, "field 'mEditTextAddressLine1'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_address_line_2, "field 'mEditTextAddressLine2'");
    target.mEditTextAddressLine2 = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_address_line_2, "field 'mEditTextAddressLine2'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_city, "field 'mEditTextCity'");
    target.mEditTextCity = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_city, "field 'mEditTextCity'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_state, "field 'mEditTextState'");
    target.mEditTextState = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_state, "field 'mEditTextState'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_styledspinner_state, "field 'mStyledSpinnerState'");
    target.mStyledSpinnerState = finder.castView(view, R.id.rennetor_activity_checkout_step1_styledspinner_state, "field 'mStyledSpinnerState'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_edittext_zipcode, "field 'mEditTextZipCode'");
    target.mEditTextZipCode = finder.castView(view, R.id.rennetor_activity_checkout_step1_edittext_zipcode, "field 'mEditTextZipCode'");
    // Continue buttons for steps 1 to 3 each get a debounced listener. Their loading-button
    // layouts are bound right after them so the activity can swap one for the other.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_button_continue, "field 'mButtonStep1Continue' and method 'onClickContinueStep1'");
    target.mButtonStep1Continue = finder.castView(view, R.id.rennetor_activity_checkout_step1_button_continue, "field 'mButtonStep1Continue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickContinueStep1();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step1_layout_loadingbutton, "field 'mLayoutStep1LoadingButton'");
    target.mLayoutStep1LoadingButton = finder.castView(view, R.id.rennetor_activity_checkout_step1_layout_loadingbutton, "field 'mLayoutStep1LoadingButton'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_layout_loading, "field 'mLayoutStep2Loading'");
    target.mLayoutStep2Loading = finder.castView(view, R.id.rennetor_activity_checkout_step2_layout_loading, "field 'mLayoutStep2Loading'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_textview_error, "field 'mTextViewStep2Error'");
    target.mTextViewStep2Error = finder.castView(view, R.id.rennetor_activity_checkout_step2_textview_error, "field 'mTextViewStep2Error'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_radiogroup, "field 'mRadioGroupDeliveryOptions'");
    target.mRadioGroupDeliveryOptions = finder.castView(view, R.id.rennetor_activity_checkout_step2_radiogroup, "field 'mRadioGroupDeliveryOptions'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_button_continue, "field 'mButtonStep2Continue' and method 'onClickContinueStep2'");
    target.mButtonStep2Continue = finder.castView(view, R.id.rennetor_activity_checkout_step2_button_continue, "field 'mButtonStep2Continue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickContinueStep2();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step2_layout_loadingbutton, "field 'mLayoutStep2LoadingButton'");
    target.mLayoutStep2LoadingButton = finder.castView(view, R.id.rennetor_activity_checkout_step2_layout_loadingbutton, "field 'mLayoutStep2LoadingButton'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_layout_loading, "field 'mLayoutStep3Loading'");
    target.mLayoutStep3Loading = finder.castView(view, R.id.rennetor_activity_checkout_step3_layout_loading, "field 'mLayoutStep3Loading'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_textview_error, "field 'mTextViewStep3Error'");
    target.mTextViewStep3Error = finder.castView(view, R.id.rennetor_activity_checkout_step3_textview_error, "field 'mTextViewStep3Error'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_radiogroup, "field 'mRadioGroupStep3PaymentMethods'");
    target.mRadioGroupStep3PaymentMethods = finder.castView(view, R.id.rennetor_activity_checkout_step3_radiogroup, "field 'mRadioGroupStep3PaymentMethods'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_button_continue, "field 'mButtonStep3Continue' and method 'onClickContinueStep3'");
    target.mButtonStep3Continue = finder.castView(view, R.id.rennetor_activity_checkout_step3_button_continue, "field 'mButtonStep3Continue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickContinueStep3();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step3_layout_loadingbutton, "field 'mLayoutStep3LoadingButton'");
    target.mLayoutStep3LoadingButton = finder.castView(view, R.id.rennetor_activity_checkout_step3_layout_loadingbutton, "field 'mLayoutStep3LoadingButton'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_edittext_couponcode, "field 'mEditTextStep4CouponCode'");
    target.mEditTextStep4CouponCode = finder.castView(view, R.id.rennetor_activity_checkout_step4_edittext_couponcode, "field 'mEditTextStep4CouponCode'");
    // The coupon button gets one listener. The activity decides inside onClickApplyCouponCode
    // whether a tap applies or removes a coupon, based on whether the coupon field is enabled.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_button_applycouponcode, "field 'mButtonStep4CouponSubmit' and method 'onClickApplyCouponCode'");
    target.mButtonStep4CouponSubmit = finder.castView(view, R.id.rennetor_activity_checkout_step4_button_applycouponcode, "field 'mButtonStep4CouponSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickApplyCouponCode();
      }
    });
    // This id does not carry the checkout-activity prefix, yet it is found because lookup searches
    // all of source. The id must therefore be unique within the whole inflated hierarchy.
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutStep4CouponLoadingProgressbar'");
    target.mLayoutStep4CouponLoadingProgressbar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutStep4CouponLoadingProgressbar'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_cart_items_layout, "field 'mLayoutStep4CartItems'");
    target.mLayoutStep4CartItems = finder.castView(view, R.id.rennetor_activity_checkout_step4_cart_items_layout, "field 'mLayoutStep4CartItems'");
    // The order-breakdown ids also come from outside the checkout prefix. The same whole-hierarchy
    // lookup applies, and the discount and tax labels are bound separately so the activity can
    // hide a label with its value.
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_subtotal, "field 'mTextViewStep4SubTotal'");
    target.mTextViewStep4SubTotal = finder.castView(view, R.id.rennetor_order_breakdown_textview_subtotal, "field 'mTextViewStep4SubTotal'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_label_cart_discount, "field 'mTextViewStep4CartDiscountLabel'");
    target.mTextViewStep4CartDiscountLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_label_cart_discount, "field 'mTextViewStep4CartDiscountLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_cart_discount, "field 'mTextViewStep4CartDiscount'");
    target.mTextViewStep4CartDiscount = finder.castView(view, R.id.rennetor_order_breakdown_textview_cart_discount, "field 'mTextViewStep4CartDiscount'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_shipping_fee, "field 'mTextViewStep4ShippingFee'");
    target.mTextViewStep4ShippingFee = finder.castView(view, R.id.rennetor_order_breakdown_textview_shipping_fee, "field 'mTextViewStep4ShippingFee'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_label_shipping_discount, "field 'mTextViewStep4ShippingDiscountLabel'");
    target.mTextViewStep4ShippingDiscountLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_label_shipping_discount, "field 'mTextViewStep4ShippingDiscountLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_shipping_discount, "field 'mTextViewStep4ShippingDiscount'");
    target.mTextViewStep4ShippingDiscount = finder.castView(view, R.id.rennetor_order_breakdown_textview_shipping_discount, "field 'mTextViewStep4ShippingDiscount'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_tax_label, "field 'mTextViewStep4TaxLabel'");
    target.mTextViewStep4TaxLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_tax_label, "field 'mTextViewStep4TaxLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_tax_value, "field 'mTextViewStep4Tax'");
    target.mTextViewStep4Tax = finder.castView(view, R.id.rennetor_order_breakdown_textview_tax_value, "field 'mTextViewStep4Tax'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewStep4GrandTotal'");
    target.mTextViewStep4GrandTotal = finder.castView(view, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewStep4GrandTotal'");
    // The checkout button is the last view with a listener. Its loading layout, bound next, is
    // what onClickCheckout shows while the checkout request is pending.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_button_checkout, "field 'mButtonStep4Checkout' and method 'onClickCheckout'");
    target.mButtonStep4Checkout = finder.castView(view, R.id.rennetor_activity_checkout_step4_button_checkout, "field 'mButtonStep4Checkout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCheckout();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_step4_layout_loadingbutton, "field 'mLayoutStep4LoadingButton'");
    target.mLayoutStep4LoadingButton = finder.castView(view, R.id.rennetor_activity_checkout_step4_layout_loadingbutton, "field 'mLayoutStep4LoadingButton'");
  }

  /**
   * Releases the activity's references to its views by nulling each field set in bind. Listeners
   * attached in bind stay on the views themselves; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    // Fields are nulled in the same order they were bound. After this, any activity code that
    // reads a view field would see null.
    target.mTextViewToast = null;
    target.mContentStep1 = null;
    target.mContentStep2 = null;
    target.mContentStep3 = null;
    target.mContentStep4 = null;
    target.mHeaderStep1 = null;
    target.mHeaderStep2 = null;
    target.mHeaderStep3 = null;
    target.mHeaderStep4 = null;
    target.mLayoutStep1Loading = null;
    target.mTextViewStep1Error = null;
    target.mStyledSpinnerAddressBook = null;
    target.mStyledSpinnerCountry = null;
    target.mEditTextFirstName = null;
    target.mEditTextLastName = null;
    target.mEditTextContactNumber = null;
    target.mEditTextAddressLine1 = null;
    target.mEditTextAddressLine2 = null;
    target.mEditTextCity = null;
    target.mEditTextState = null;
    target.mStyledSpinnerState = null;
    target.mEditTextZipCode = null;
    target.mButtonStep1Continue = null;
    target.mLayoutStep1LoadingButton = null;
    target.mLayoutStep2Loading = null;
    target.mTextViewStep2Error = null;
    target.mRadioGroupDeliveryOptions = null;
    target.mButtonStep2Continue = null;
    target.mLayoutStep2LoadingButton = null;
    target.mLayoutStep3Loading = null;
    target.mTextViewStep3Error = null;
    target.mRadioGroupStep3PaymentMethods = null;
    target.mButtonStep3Continue = null;
    target.mLayoutStep3LoadingButton = null;
    target.mEditTextStep4CouponCode = null;
    target.mButtonStep4CouponSubmit = null;
    target.mLayoutStep4CouponLoadingProgressbar = null;
    target.mLayoutStep4CartItems = null;
    target.mTextViewStep4SubTotal = null;
    target.mTextViewStep4CartDiscountLabel = null;
    target.mTextViewStep4CartDiscount = null;
    target.mTextViewStep4ShippingFee = null;
    target.mTextViewStep4ShippingDiscountLabel = null;
    target.mTextViewStep4ShippingDiscount = null;
    target.mTextViewStep4TaxLabel = null;
    target.mTextViewStep4Tax = null;
    target.mTextViewStep4GrandTotal = null;
    target.mButtonStep4Checkout = null;
    target.mLayoutStep4LoadingButton = null;
  }
}
