/*
 * Fills LogInView's six view fields from the views inside the bound source and attaches click
 * handlers for submit, register and forgot password. The register and forgot-password text views
 * are looked up only to attach listeners, so they have no field and unbind leaves them alone.
 * Every lookup is required, so a layout that lacks one of these ids fails when bind runs, not on
 * first use.
 */
package com.rennetor.login.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class LogInView$$ViewBinder<T extends LogInView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_textview_no_internet_message, "field 'mTextViewNoInternetMessage'");
    target.mTextViewNoInternetMessage = finder.castView(view, R.id.rennetor_activity_main_textview_no_internet_message, "field 'mTextViewNoInternetMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_view_login_textview_error_message, "field 'mTextViewErrorMessage'");
    target.mTextViewErrorMessage = finder.castView(view, R.id.rennetor_view_login_textview_error_message, "field 'mTextViewErrorMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_view_login_edittext_email, "field 'mEditTextEmail'");
    target.mEditTextEmail = finder.castView(view, R.id.rennetor_view_login_edittext_email, "field 'mEditTextEmail'");
    view = finder.findRequiredView(source, R.id.rennetor_view_login_edittext_password, "field 'mEditTextPassword'");
    target.mEditTextPassword = finder.castView(view, R.id.rennetor_view_login_edittext_password, "field 'mEditTextPassword'");
    // The submit button is looked up once and used both for the field and for the listener that
    // calls onSubmitClick.
    view = finder.findRequiredView(source, R.id.rennetor_view_login_form_button_submit, "field 'mButtonSubmit' and method 'onSubmitClick'");
    target.mButtonSubmit = finder.castView(view, R.id.rennetor_view_login_form_button_submit, "field 'mButtonSubmit'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
    // starts one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // ForgotPasswordView uses the same progress layout id; the search covers only this view's
    // source, so each view finds its own layout.
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
    target.mLayoutSubmitProgressBar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
    view = finder.findRequiredView(source, R.id.rennetor_view_login_textview_register, "method 'onRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_login_textview_forgot_password, "method 'onForgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTextViewNoInternetMessage = null;
    target.mTextViewErrorMessage = null;
    target.mEditTextEmail = null;
    target.mEditTextPassword = null;
    target.mButtonSubmit = null;
    target.mLayoutSubmitProgressBar = null;
  }
}
