/*
 * Connects a RegisterView to its layout through ButterKnife. bind looks up each required view by
 * id under source, casts it and stores it in the matching field of the target. It also attaches
 * click listeners that forward to the target's submit, privacy-policy and terms handlers. unbind
 * clears the stored view fields again, while the click listeners stay on the views.
 */
package com.rennetor.login.screen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class RegisterView$$ViewBinder<T extends RegisterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field from its description string when no
    // view with that id exists. castView fails the same way when the view has the wrong type, so a
    // layout change breaks binding at once instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_edittext_first_name, "field 'mEditTextFirstName'");
    target.mEditTextFirstName = (EditText) finder.castView(view, R.id.rennetor_view_login_register_edittext_first_name, "field 'mEditTextFirstName'");
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_edittext_last_name, "field 'mEditTextLastName'");
    target.mEditTextLastName = (EditText) finder.castView(view, R.id.rennetor_view_login_register_edittext_last_name, "field 'mEditTextLastName'");
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_edittext_email, "field 'mEditTextEmail'");
    target.mEditTextEmail = (EditText) finder.castView(view, R.id.rennetor_view_login_register_edittext_email, "field 'mEditTextEmail'");
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_edittext_password, "field 'mEditTextPassword'");
    target.mEditTextPassword = (EditText) finder.castView(view, R.id.rennetor_view_login_register_edittext_password, "field 'mEditTextPassword'");
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_edittext_confirm_password, "field 'mEditTextConfirmPassword'");
    target.mEditTextConfirmPassword = (EditText) finder.castView(view, R.id.rennetor_view_login_register_edittext_confirm_password, "field 'mEditTextConfirmPassword'");
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_textview_validation_message, "field 'mTextViewValidationMessage'");
    target.mTextViewValidationMessage = (TextView) finder.castView(view, R.id.rennetor_view_login_register_textview_validation_message, "field 'mTextViewValidationMessage'");
    // The submit button is both stored and given a listener, so its description names both the
    // field and the method.
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_register_form_button_submit, "field 'mButtonSubmit' and method 'onSubmitButtonClick'");
    target.mButtonSubmit = (Button) finder.castView(view, R.id.rennetor_view_register_form_button_submit, "field 'mButtonSubmit'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the one
    // it just forwarded, which keeps one tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
    target.mLayoutSubmitProgressbar = (LinearLayout) finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
    // The privacy-policy and terms views are looked up only to receive listeners. No field keeps
    // them, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_textview_privacy_policy, "method 'onPrivacyPolicyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rennetor_view_login_register_textview_terms_and_conditions, "method 'onTermsAndConditionsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTermsAndConditionsClick();
      }
    });
  }

  /**
   * Nulls the fields so the target no longer holds the views. The target must not use them again
   * until bind runs anew.
   */
  @Override public void unbind(T target) {
    target.mEditTextFirstName = null;
    target.mEditTextLastName = null;
    target.mEditTextEmail = null;
    target.mEditTextPassword = null;
    target.mEditTextConfirmPassword = null;
    target.mTextViewValidationMessage = null;
    target.mButtonSubmit = null;
    target.mLayoutSubmitProgressbar = null;
  }
}
