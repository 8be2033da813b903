/*
 * Connects the shipping address edit form's layout to the fields of a ShippingAddressEditView
 * through ButterKnife. bind looks up each required view by id in source, casts it to the field's
 * type and stores it on target. It also wires click handlers for the country selector and the save
 * button. unbind sets the same thirteen fields back to null. bind has to run before the view's
 * methods run, since all of them read these bound views.
 */
package com.rennetor.myaccount.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ShippingAddressEditView$$ViewBinder<T extends ShippingAddressEditView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted description when the id is
     * absent from source, and castView, which fails the same way when the view is not of the
     * field's type. The description strings only shape those error messages.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_first_name, "field 'mEditTextFirstName'");
        target.mEditTextFirstName = finder.castView(view, R.id.rennetor_view_edit_shipping_address_first_name, "field 'mEditTextFirstName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_last_name, "field 'mEditTextLastName'");
        target.mEditTextLastName = finder.castView(view, R.id.rennetor_view_edit_shipping_address_last_name, "field 'mEditTextLastName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_contact_number, "field 'mEditTextContactNumber'");
        target.mEditTextContactNumber = finder.castView(view, R.id.rennetor_view_edit_shipping_address_contact_number, "field 'mEditTextContactNumber'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_line_1, "field 'mEditTextAddressLine1'");
        target.mEditTextAddressLine1 = finder.castView(view, R.id.rennetor_view_edit_shipping_address_line_1, "field 'mEditTextAddressLine1'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_line_2, "field 'mEditTextAddressLine2'");
        target.mEditTextAddressLine2 = finder.castView(view, R.id.rennetor_view_edit_shipping_address_line_2, "field 'mEditTextAddressLine2'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_city, "field 'mEditTextCity'");
        target.mEditTextCity = finder.castView(view, R.id.rennetor_view_edit_shipping_address_city, "field 'mEditTextCity'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_state, "field 'mEditTextState'");
        target.mEditTextState = finder.castView(view, R.id.rennetor_view_edit_shipping_address_state, "field 'mEditTextState'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_zip, "field 'mEditTextZipCode'");
        target.mEditTextZipCode = finder.castView(view, R.id.rennetor_view_edit_shipping_address_zip, "field 'mEditTextZipCode'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_styledspinner_state, "field 'mStyledSpinnerState'");
        target.mStyledSpinnerState = finder.castView(view, R.id.rennetor_view_edit_shipping_address_styledspinner_state, "field 'mStyledSpinnerState'");
        // The description names both a field and a method because this one view is stored as
        // mStyledSpinnerCountry and is also the click target. The listener is set on the same view
        // object before view is reassigned below.
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_styledspinner_country, "field 'mStyledSpinnerCountry' and method 'onClickCountryLayout'");
        target.mStyledSpinnerCountry = finder.castView(view, R.id.rennetor_view_edit_shipping_address_styledspinner_country, "field 'mStyledSpinnerCountry'");
        // DebouncingOnClickListener ignores further clicks until the main thread has come around
        // after the previous one, so a quick double tap reaches onClickCountryLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickCountryLayout();
            }
        });
        // Same debouncing for save, so two taps in the same instant call onClickSubmitButton once.
        // That method also hides the button as its first step.
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_save_button, "field 'mButtonSave' and method 'onClickSubmitButton'");
        target.mButtonSave = finder.castView(view, R.id.rennetor_view_edit_shipping_address_save_button, "field 'mButtonSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickSubmitButton();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        target.mLayoutSubmitProgressBar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        view = finder.findRequiredView(source, R.id.rennetor_view_edit_shipping_address_textview_validation_message, "field 'mTextViewValidationMessage'");
        target.mTextViewValidationMessage = finder.castView(view, R.id.rennetor_view_edit_shipping_address_textview_validation_message, "field 'mTextViewValidationMessage'");
    }

    /**
     * Nulls the thirteen references that bind set, in the same order, so the target no longer
     * holds the views. The click listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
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
