/*
 * Attaches the change-password form's views to ChangePasswordView: each required view is looked up
 * by id, cast to the field's declared type and stored, and the submit button gets a debouncing
 * click listener that calls onChangePasswordSubmitClick. unbind sets the same six fields back to
 * null once the view is done with. The validation message, three password inputs, progress layout
 * and submit button must all be present in the layout, because every lookup here is required and
 * none is optional.
 */
package com.rennetor.myaccount.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ChangePasswordView$$ViewBinder<T extends ChangePasswordView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, quoting the field name, when the layout lacks the id, and castView
    // throws when the view is not the field's type, so a mismatched layout fails at bind time
    // rather than on first use.
    view = finder.findRequiredView(source, R.id.rennetor_view_profile_change_password_validation_message, "field 'mTextViewValidationMessage'");
    target.mTextViewValidationMessage = finder.castView(view, R.id.rennetor_view_profile_change_password_validation_message, "field 'mTextViewValidationMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_view_profile_change_password_edittext_current, "field 'mEditTextPasswordCurrent'");
    target.mEditTextPasswordCurrent = finder.castView(view, R.id.rennetor_view_profile_change_password_edittext_current, "field 'mEditTextPasswordCurrent'");
    view = finder.findRequiredView(source, R.id.rennetor_view_profile_change_password_edittext_new, "field 'mEditTextPasswordNew'");
    target.mEditTextPasswordNew = finder.castView(view, R.id.rennetor_view_profile_change_password_edittext_new, "field 'mEditTextPasswordNew'");
    view = finder.findRequiredView(source, R.id.rennetor_view_profile_change_password_edittext_confirm, "field 'mEditTextPasswordConfirm'");
    target.mEditTextPasswordConfirm = finder.castView(view, R.id.rennetor_view_profile_change_password_edittext_confirm, "field 'mEditTextPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
    target.mLayoutSubmitProgressbar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
    // The submit button is looked up once and serves both as a field and as the click target,
    // which is why its description names both.
    view = finder.findRequiredView(source, R.id.rennetor_view_profile_change_password_button_submit, "field 'mButtonSubmit' and method 'onChangePasswordSubmitClick'");
    target.mButtonSubmit = finder.castView(view, R.id.rennetor_view_profile_change_password_button_submit, "field 'mButtonSubmit'");
    // Debouncing ignores a second tap while the first is being handled, so one tap runs a single
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onChangePasswordSubmitClick();
      }
    });
  }

  /**
   * Every bound field is nulled; the submit button's click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.mTextViewValidationMessage = null;
    target.mEditTextPasswordCurrent = null;
    target.mEditTextPasswordNew = null;
    target.mEditTextPasswordConfirm = null;
    target.mLayoutSubmitProgressbar = null;
    target.mButtonSubmit = null;
  }
}
