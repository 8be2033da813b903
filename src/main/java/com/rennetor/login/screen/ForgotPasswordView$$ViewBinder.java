/*
 * Wires ForgotPasswordView's four view fields to the views with matching ids inside the bound
 * source and sends submit-button clicks to onForgotPasswordSubmit. bind has to run before the view
 * reads any of these fields, and unbind only clears the field references again.
 */
package com.rennetor.login.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ForgotPasswordView$$ViewBinder<T extends ForgotPasswordView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_login_forgot_password_edittext_email, "field 'mEditTextEmail'");
    target.mEditTextEmail = finder.castView(view, R.id.rennetor_view_login_forgot_password_edittext_email, "field 'mEditTextEmail'");
    view = finder.findRequiredView(source, R.id.rennetor_view_login_textview_operation_message, "field 'mTextViewOperationMessage'");
    target.mTextViewOperationMessage = finder.castView(view, R.id.rennetor_view_login_textview_operation_message, "field 'mTextViewOperationMessage'");
    // One lookup feeds both the mButtonSubmit field and its click listener, and the description
    // names both uses for the error report if the id is missing.
    view = finder.findRequiredView(source, R.id.rennetor_view_forgot_password_button_submit, "field 'mButtonSubmit' and method 'onForgotPasswordSubmit'");
    target.mButtonSubmit = finder.castView(view, R.id.rennetor_view_forgot_password_button_submit, "field 'mButtonSubmit'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // runs onForgotPasswordSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onForgotPasswordSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
    target.mLayoutSubmitProgressbar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressbar'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mEditTextEmail = null;
    target.mTextViewOperationMessage = null;
    target.mButtonSubmit = null;
    target.mLayoutSubmitProgressbar = null;
  }
}
