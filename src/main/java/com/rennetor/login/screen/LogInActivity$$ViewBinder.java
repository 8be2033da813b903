/*
 * Binds LogInActivity's root layout and its sign-in, register and forgot-password views from the
 * content view, and clears those references on unbind. The activity keeps these references so it
 * can move the three form views in and out of the root layout.
 */
package com.rennetor.login.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

/**
 * Looks up the root layout and the three form views by id. findRequiredView throws if one is
 * missing, so every id must exist in rennetor_activity_log_in.
 */
public class LogInActivity$$ViewBinder<T extends LogInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts each found view to its field's type, so each id must point to a view of that
   * type, such as a LinearLayout for the root.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_activity_login_root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.rennetor_activity_login_root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_log_in_form_customview_layout, "field 'mViewLogInFormSignIn'");
    target.mViewLogInFormSignIn = finder.castView(view, R.id.rennetor_log_in_form_customview_layout, "field 'mViewLogInFormSignIn'");
    view = finder.findRequiredView(source, R.id.rennetor_log_in_form_register_customview_layout, "field 'mViewLogInFormRegister'");
    target.mViewLogInFormRegister = finder.castView(view, R.id.rennetor_log_in_form_register_customview_layout, "field 'mViewLogInFormRegister'");
    view = finder.findRequiredView(source, R.id.rennetor_login_forgot_password_customview_layout, "field 'mViewForgotPassword'");
    target.mViewForgotPassword = finder.castView(view, R.id.rennetor_login_forgot_password_customview_layout, "field 'mViewForgotPassword'");
  }

  /**
   * Nothing else is undone here, because bind sets no listeners.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mViewLogInFormSignIn = null;
    target.mViewLogInFormRegister = null;
    target.mViewForgotPassword = null;
  }
}
