/*
 * Connects a MyAccountEditView to its layout. bind looks up each of seven views by resource id in
 * the given source, casts it into the matching field of the target, and wires the birth-date
 * touch, the save click and the gender click to the target's handlers. unbind clears those fields
 * again. bind must run before the target uses any of these fields, since the view code
 * dereferences them without checks. Every lookup is required, so a layout without one of these ids
 * fails during bind, with the quoted field or method name in the message.
 */
package com.rennetor.myaccount.screen;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.common.view.StyledSpinner;
import com.rennetor.shoptv.R;

public class MyAccountEditView$$ViewBinder<T extends com.rennetor.myaccount.screen.MyAccountEditView>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One variable is reused for every lookup, so the listener added right after a cast
        // attaches to the view just found.
        View view;
        view = finder.findRequiredView(
                source, R.id.rennetor_view_edit_account_validation_message,
                "field 'mTextViewValidationMessage'");
        target.mTextViewValidationMessage = finder.castView(view,
                        R.id.rennetor_view_edit_account_validation_message,
                "field 'mTextViewValidationMessage'");

        view = finder.findRequiredView(
                source, R.id.rennetor_view_edit_account_first_name,
                "field 'mEditTextFirstName'");
        target.mEditTextFirstName = finder.castView(view,
                R.id.rennetor_view_edit_account_first_name,
                "field 'mEditTextFirstName'");

        view = finder.findRequiredView(
                source, R.id.rennetor_view_edit_account_last_name,
                "field 'mEditTextLastName'");
        target.mEditTextLastName = finder.castView(view,
                R.id.rennetor_view_edit_account_last_name,
                "field 'mEditTextLastName'");

        view = finder.findRequiredView(
                source, R.id.rennetor_view_edit_account_birthdate,
                "field 'mEditTextBirthDate' and method 'onTouchBirthdate'");
        target.mEditTextBirthDate = finder.castView(view,
                 R.id.rennetor_view_edit_account_birthdate,
                "field 'mEditTextBirthDate'");
        // The listener returns whatever onTouchBirthdate returns. That method returns false, so
        // the touch is not consumed and the EditText still handles the event itself. It fires for
        // each MotionEvent, not only once per tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent motionEvent) {
                return target.onTouchBirthdate();
            }
        });

        view = finder.findRequiredView(
                source, R.id.rennetor_view_add_shipping_address_save_button,
                "field 'mButtonSave' and method 'onClickSaveButton'");
        target.mButtonSave = finder.castView(view,
                R.id.rennetor_view_add_shipping_address_save_button,
                "field 'mButtonSave'");
        // DebouncingOnClickListener drops any click that arrives before the re-enable task it
        // posts on the main thread has run. A quick double tap on save therefore calls
        // onClickSaveButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSaveButton();
            }
        });

        view = finder.findRequiredView(
                source, R.id.rennetor_submit_button_progressbar_layout,
                "field 'mLayoutSubmitProgressbar'");
        target.mLayoutSubmitProgressbar = finder.castView(view,
                R.id.rennetor_submit_button_progressbar_layout,
                "field 'mLayoutSubmitProgressbar'");

        view = finder.findRequiredView(
                source, R.id.rennetor_view_edit_account_styledspinner_gender,
                "field 'mStyledSpinner' and method 'onClickGenderLayout'");
        target.mStyledSpinner = finder.castView(view,
                R.id.rennetor_view_edit_account_styledspinner_gender,
                "field 'mStyledSpinner'");
        // Clicks land on the styled wrapper, not on its inner spinner, so they are forwarded to
        // onClickGenderLayout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickGenderLayout();
            }
        });
    }

    /**
     * Only the fields are cleared here. The touch and click listeners stay on their views and
     * still refer to the target.
     */
    @Override public void unbind(T target) {
        target.mTextViewValidationMessage = null;
        target.mEditTextFirstName = null;
        target.mEditTextLastName = null;
        target.mEditTextBirthDate = null;
        target.mButtonSave = null;
        target.mLayoutSubmitProgressbar = null;
        target.mStyledSpinner = null;
    }
}
