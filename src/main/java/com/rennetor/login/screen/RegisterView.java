/*
 * A registration form with five text fields, a validation message, and a submit button that swaps
 * with a progress bar while a request is pending. It owns a RegisterPresenter, which does the
 * validation and requests. The presenter is registered as a request listener only while the view
 * is attached to a window. The presenter reports back through showAllFieldsError,
 * showValidationMessage and setElementErrorBorder. For its link clicks, the view reuses the
 * presenter's static postEvent.
 */
package com.rennetor.login.screen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.shoptv.R;

public class RegisterView extends BaseRelativeLayout {

    /**
     * These fields are filled by the view binder and set to null again on unbind, so they are
     * valid only while bound.
     */
    @Bind(R.id.rennetor_view_login_register_edittext_first_name) EditText mEditTextFirstName;
    @Bind(R.id.rennetor_view_login_register_edittext_last_name) EditText mEditTextLastName;
    @Bind(R.id.rennetor_view_login_register_edittext_email) EditText mEditTextEmail;
    @Bind(R.id.rennetor_view_login_register_edittext_password) EditText mEditTextPassword;
    @Bind(R.id.rennetor_view_login_register_edittext_confirm_password) EditText mEditTextConfirmPassword;
    @Bind(R.id.rennetor_view_login_register_textview_validation_message) TextView mTextViewValidationMessage;
    @Bind(R.id.rennetor_view_register_form_button_submit) Button mButtonSubmit;
    @Bind(R.id.rennetor_submit_button_progressbar_layout) LinearLayout mLayoutSubmitProgressbar;

    private RegisterPresenter mPresenter;

    public RegisterView(Context context) {
        super(context);
        initPresenter();
    }

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public RegisterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        // Passes the host from the base class as the request manager. The attach and detach hooks
        // later reach it through mPresenter.requestManager.
        mPresenter = new RegisterPresenter(this, host);
    }

    @Override
    protected void setupListeners() {
        // Do nothing
    }

    @Override
    protected void setupView() {
        // Returns the form to its empty state: message hidden, submit button shown, all fields
        // cleared and borders normal.
        mTextViewValidationMessage.setVisibility(GONE);

        showSubmitButton();

        mEditTextEmail.setText("");
        mEditTextConfirmPassword.setText("");
        mEditTextPassword.setText("");
        mEditTextFirstName.setText("");
        mEditTextLastName.setText("");

        resetEditTextBorders();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and removal in onDetachedFromWindow keep the pair balanced, so a
        // detached form receives no request results.
        mPresenter.requestManager.addRequestListener(mPresenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.requestManager.removeRequestListener(mPresenter);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.rennetor_view_login_register_textview_privacy_policy)
    public void onPrivacyPolicyClick() {
        // Posts code 104 on the event bus through the presenter's static helper, just as the terms
        // link posts 105.
        RegisterPresenter.postEvent(104);
    }

    @OnClick(R.id.rennetor_view_login_register_textview_terms_and_conditions)
    public void onTermsAndConditionsClick() {
        RegisterPresenter.postEvent(105);
    }

    @OnClick(R.id.rennetor_view_register_form_button_submit)
    public void onSubmitButtonClick() {
        // Hides the old message and swaps the button for the progress bar before validation. Every
        // validation failure in the presenter restores the button through showValidationMessage.
        mTextViewValidationMessage.setVisibility(GONE);
        mButtonSubmit.setVisibility(INVISIBLE);
        mLayoutSubmitProgressbar.setVisibility(VISIBLE);

        host.hideKeyboard();
        resetEditTextBorders();

        // Names and email are trimmed here, but passwords are passed as typed, so leading or
        // trailing spaces stay part of the password.
        mPresenter.submitCredentials(
                mEditTextFirstName.getText().toString().trim(),
                mEditTextLastName.getText().toString().trim(),
                mEditTextEmail.getText().toString().trim(),
                mEditTextPassword.getText().toString(),
                mEditTextConfirmPassword.getText().toString());
    }

    /**
     * Sets all five fields back to the normal black border.
     */
    private void resetEditTextBorders() {
        mEditTextEmail.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));

        mEditTextPassword.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));

        mEditTextConfirmPassword.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));

        mEditTextFirstName.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));

        mEditTextLastName.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));
    }

    private void showSubmitButton() {
        mButtonSubmit.setVisibility(VISIBLE);
        mLayoutSubmitProgressbar.setVisibility(INVISIBLE);
    }

    /**
     * Element codes work as follows: 0 marks every field that is empty after trimming, 1 marks the
     * email field, and 2 or 3 mark both password fields. Any other code changes nothing.
     */
    public void setElementErrorBorder(int elementCode) {
        switch (elementCode) {
            // Empty fields
            case 0:
                final EditText[] ets = {
                        mEditTextEmail,
                        mEditTextPassword,
                        mEditTextConfirmPassword,
                        mEditTextFirstName,
                        mEditTextLastName};

                for (EditText et : ets) {
                    // For example, a last name of only spaces gets the error border, matching the
                    // presenter, which receives it trimmed to empty.
                    if (TextUtils.isEmpty(et.getText().toString().trim())) {
                        et.setBackground(ContextCompat.getDrawable(context,
                                R.drawable.rennetor_selector_edittext_style_error_no_radius));
                    }
                }
                break;

            // Email field
            case 1:
                mEditTextEmail.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
                break;

            // Password fields
            case 2:
            case 3:
                mEditTextPassword.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));

                mEditTextConfirmPassword.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
        }
    }

    public void showAllFieldsError() {
        mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
        showValidationMessage();
    }

    final void showValidationMessage() {
        // Borders are reset before the message is shown, so callers must set error borders after
        // this call, not before.
        resetEditTextBorders();
        mTextViewValidationMessage.setVisibility(VISIBLE);
        showSubmitButton();
    }
}
