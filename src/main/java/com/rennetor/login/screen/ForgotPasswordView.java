/*
 * Shows the forgot-password form: an email field, a status message, and a submit button that swaps
 * places with a progress layout while a request is pending. ButterKnife fills the view fields in
 * onFinishInflate. Each attach to a window resets the form and registers the presenter as a
 * request listener, and detaching unregisters it. A submit click checks the email locally, then
 * either sends a reset request through the presenter's request manager or shows an inline error.
 */
package com.rennetor.login.screen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.common.util.EmailValidator;
import com.rennetor.data.model.api.request.PasswordResetRequest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

public class ForgotPasswordView extends BaseRelativeLayout {

    @Bind(R.id.rennetor_view_login_forgot_password_edittext_email)
    EditText mEditTextEmail;
    @Bind(R.id.rennetor_view_login_textview_operation_message)
    TextView mTextViewOperationMessage;
    @Bind(R.id.rennetor_view_forgot_password_button_submit)
    Button mButtonSubmit;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressbar;

    /**
     * Created in every constructor, so it exists before onAttachedToWindow registers it; it gets
     * request results only while this view is attached.
     */
    private ForgotPasswordResponseHandler presenter;

    public ForgotPasswordView(Context context) {
        super(context);
        initPresenter();
    }

    public ForgotPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ForgotPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ForgotPasswordResponseHandler(this, host);
    }

    @Override
    protected final void setupView() {

    }

    @Override
    protected final void setupListeners() {

    }

    /**
     * Package-private so other code in this package can bring the button back after a request; the
     * button and the progress layout are switched together so only one shows.
     */
    final void showSubmitButton() {
        mButtonSubmit.setVisibility(VISIBLE);
        mLayoutSubmitProgressbar.setVisibility(GONE);
    }

    private void resetEmailBackground() {
        mEditTextEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs each time the view is added back to the window, for example when LogInActivity
        // swaps screens, so a returning user sees an empty field, no message and the normal
        // border.
        super.onAttachedToWindow();
        presenter.requestManager.addRequestListener(presenter);
        mEditTextEmail.setText("");
        mTextViewOperationMessage.setVisibility(GONE);
        resetEmailBackground();
        showSubmitButton();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here means a response that arrives after the view has left the screen is
        // not delivered to this presenter.
        presenter.requestManager.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.rennetor_view_forgot_password_button_submit)
    public void onForgotPasswordSubmit() {
        // The old result is cleared and the progress layout shown before validation, so the
        // invalid branch has to restore the button itself.
        mTextViewOperationMessage.setVisibility(GONE);
        mButtonSubmit.setVisibility(GONE);
        mLayoutSubmitProgressbar.setVisibility(VISIBLE);
        resetEmailBackground();
        host.hideKeyboard();
        String email = mEditTextEmail.getText().toString();
        if (EmailValidator.isValidEmail(email)) {
            PasswordResetRequest request = new PasswordResetRequest();
            request.email = email;
            request.shopId = "30711";
            // 105 is the password reset request type
            presenter.requestManager.sendRequest(new RequestEvent(105, request));
        } else {
            // An invalid address sends no request: the field gets the error border, the message
            // turns red, and the button returns for a retry.
            mEditTextEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_error_no_radius));
            mTextViewOperationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            mTextViewOperationMessage.setVisibility(VISIBLE);
            mTextViewOperationMessage.setTextColor(ContextCompat.getColor(context, R.color.rennetor_color_red));
            showSubmitButton();
        }
    }

}
