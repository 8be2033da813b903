/*
 * Shows the sign-in form and checks its input before it asks the presenter's request manager to
 * log in. The presenter is a request listener only while this view is attached to a window. A
 * submit click hides old messages and swaps the button for a progress layout. It then sends a
 * login request, or marks the bad fields and brings the button back. The register and
 * forgot-password links post screen codes through LogInResponseHandler.postEvent.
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
import com.rennetor.common.config.AppConstants;
import com.rennetor.common.util.EmailValidator;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.shoptv.R;

public class LogInView extends BaseRelativeLayout {

    @Bind(R.id.rennetor_view_login_edittext_email)
    EditText mEditTextEmail;
    @Bind(R.id.rennetor_view_login_edittext_password)
    EditText mEditTextPassword;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressBar;
    @Bind(R.id.rennetor_view_login_textview_error_message)
    TextView mTextViewErrorMessage;
    @Bind(R.id.rennetor_activity_main_textview_no_internet_message)
    TextView mTextViewNoInternetMessage;
    @Bind(R.id.rennetor_view_login_form_button_submit)
    Button mButtonSubmit;

    private LogInResponseHandler presenter;

    /**
     * Package-visible flag; this class sets it on each submit click and never clears it.
     */
    boolean submitting;

    public LogInView(Context context) {
        super(context);
        initPresenter();
    }

    public LogInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public LogInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LogInResponseHandler(this, host);
    }

    @Override
    protected final void setupView() {
        mEditTextEmail.setText("");
        mEditTextPassword.setText("");
        // INVISIBLE rather than GONE keeps the message's space, so the form does not shift when an
        // error appears.
        mTextViewErrorMessage.setVisibility(INVISIBLE);
        // Prefills test credentials in debug builds only
        if ("release".equals("debug")) {
            mEditTextEmail.setText(AppConstants.DEBUG_EMAIL);
            mEditTextPassword.setText(AppConstants.DEBUG_PASSWORD);
        }
    }

    @Override
    protected final void setupListeners() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.requestManager.addRequestListener(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.requestManager.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.rennetor_view_login_form_button_submit)
    public void onSubmitClick() {
        submitting = true;
        boolean shouldSubmit = true;
        // Both borders are reset first, so a field marked on an earlier attempt loses its error
        // border once it is corrected.
        mEditTextEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextPassword.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));

        mTextViewNoInternetMessage.setVisibility(GONE);
        mTextViewErrorMessage.setVisibility(INVISIBLE);
        mButtonSubmit.setVisibility(GONE);
        mLayoutSubmitProgressBar.setVisibility(VISIBLE);
        host.hideKeyboard();
        String email = mEditTextEmail.getText().toString();
        String password = mEditTextPassword.getText().toString();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password.trim())) {
            if (!EmailValidator.isValidEmail(email)) {
                mEditTextEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_error_no_radius));
                showLoginError();
                shouldSubmit = false;
            }
        } else {
            // Highlight every field left empty
            EditText[] fields = {mEditTextEmail, mEditTextPassword};
            // Each field is tested after trimming, so every empty or whitespace-only field gets
            // the error border.
            for (int i = 0; i < 2; i++) {
                EditText field = fields[i];
                if (TextUtils.isEmpty(field.getText().toString().trim())) {
                    field.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_error_no_radius));
                }
            }
            showLoginError();
            shouldSubmit = false;
        }
        // Only the path that sends a request leaves the progress layout showing; both error paths
        // restored the button through showLoginError.
        if (shouldSubmit)
        {
            // The email and password are sent as typed, without trimming.
            presenter.requestManager.sendRequest(RequestEventFactory.loginEvent(email, password));
        }
    }

    @OnClick(R.id.rennetor_view_login_textview_register)
    public void onRegisterClick() {
        LogInResponseHandler.postEvent(102);
    }

    @OnClick(R.id.rennetor_view_login_textview_forgot_password)
    public void onForgotPasswordClick() {
        LogInResponseHandler.postEvent(103);
    }

    private void showLoginError() {
        mTextViewErrorMessage.setText(R.string.rennetor_string_error_login);
        mTextViewErrorMessage.setVisibility(VISIBLE);
        // The button has to come back here because onSubmitClick hid it before validating.
        showSubmitButton();
    }

    /**
     * Package-private so other code in this package can restore the button after a login response;
     * once it runs, only the button shows.
     */
    final void showSubmitButton() {
        mButtonSubmit.setVisibility(VISIBLE);
        mLayoutSubmitProgressBar.setVisibility(GONE);
    }

}
