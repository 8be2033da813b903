/*
 * Connects the widget fields of ShippingAddressAddView to the views in its layout, and attaches
 * click handlers to three of those views. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. For the two spinner wrappers and the save button it also
 * attaches a listener that calls the matching target method. unbind sets the same thirteen fields
 * back to null, so bind must run before the target reads any of them.
 */
package com.rennetor.myaccount.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

/**
 * The type bound lets one binder serve ShippingAddressAddView and any subclass, since target is
 * only used through fields and methods that class declares.
 */
public class ShippingAddressAddView$$ViewBinder<T extends ShippingAddressAddView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each cast and listener registration must follow
        // the lookup it belongs to; moving a call past the next lookup would attach it to the
        // wrong view.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source, and
        // the quoted description names the field in that failure. castView likewise reports a view
        // whose type does not fit the field.
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_first_name, "field 'mEditTextFirstName'");
        target.mEditTextFirstName = finder.castView(view, R.id.rennetor_view_add_shipping_address_first_name, "field 'mEditTextFirstName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_last_name, "field 'mEditTextLastName'");
        target.mEditTextLastName = finder.castView(view, R.id.rennetor_view_add_shipping_address_last_name, "field 'mEditTextLastName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_contact_number, "field 'mEditTextContactNumber'");
        target.mEditTextContactNumber = finder.castView(view, R.id.rennetor_view_add_shipping_address_contact_number, "field 'mEditTextContactNumber'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_line_1, "field 'mEditTextAddressLine1'");
        target.mEditTextAddressLine1 = finder.castView(view, R.id.rennetor_view_add_shipping_address_line_1, "field 'mEditTextAddressLine1'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_line_2, "field 'mEditTextAddressLine2'");
        target.mEditTextAddressLine2 = finder.castView(view, R.id.rennetor_view_add_shipping_address_line_2, "field 'mEditTextAddressLine2'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_city, "field 'mEditTextCity'");
        target.mEditTextCity = finder.castView(view, R.id.rennetor_view_add_shipping_address_city, "field 'mEditTextCity'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_state, "field 'mEditTextState'");
        target.mEditTextState = finder.castView(view, R.id.rennetor_view_add_shipping_address_state, "field 'mEditTextState'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_zip, "field 'mEditTextZipCode'");
        target.mEditTextZipCode = finder.castView(view, R.id.rennetor_view_add_shipping_address_zip, "field 'mEditTextZipCode'");
        // The description names both the field and the handler method because this view also
        // receives the click listener set just below.
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_styledspinner_state, "field 'mStyledSpinnerState' and method 'onClickStateLayout'");
        target.mStyledSpinnerState = finder.castView(view, R.id.rennetor_view_add_shipping_address_styledspinner_state, "field 'mStyledSpinnerState'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // processed on the main thread, so a fast double tap reaches onClickStateLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                // target is a final parameter, so the anonymous listener can capture it and keeps
                // a reference to it after bind returns.
                target.onClickStateLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_styledspinner_country, "field 'mStyledSpinnerCountry' and method 'onClickCountryLayout'");
        target.mStyledSpinnerCountry = finder.castView(view, R.id.rennetor_view_add_shipping_address_styledspinner_country, "field 'mStyledSpinnerCountry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickCountryLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_save_button, "field 'mButtonSave' and method 'onClickSubmitButton'");
        target.mButtonSave = finder.castView(view, R.id.rennetor_view_add_shipping_address_save_button, "field 'mButtonSave'");
        // Debouncing matters most here: each accepted tap on the save button can send a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickSubmitButton();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        target.mLayoutSubmitProgressBar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        view = finder.findRequiredView(source, R.id.rennetor_view_add_shipping_address_textview_validation_message, "field 'mTextViewValidationMessage'");
        target.mTextViewValidationMessage = finder.castView(view, R.id.rennetor_view_add_shipping_address_textview_validation_message, "field 'mTextViewValidationMessage'");
    }

    /**
     * Drops the target's references to the bound views by clearing each field that bind assigned,
     * in the same order. Code that reads these fields after this point sees null.
     */
    @Override
    public void unbind(T target) {
        target.mEditTextFirstName = null;
        target.mEditTextLastName = null;
        target.mEditTextContactNumber = null;
        target.mEditTextAddressLine1 = null;
        target.mEditTextAddressLine2 = null;
        target.mEditTextCity = null;
        target.mEditTextState = null;
        target.mEditTextZipCode = null;
        target.mStyledSpinnerState = null;
        target.mStyledSpinnerCountry = null;
        target.mButtonSave = null;
        target.mLayoutSubmitProgressBar = null;
        target.mTextViewValidationMessage = null;
    }
}
