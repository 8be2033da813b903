/*
 * Form for changing the user's password: it validates three inputs locally, marks faulty fields
 * with an error background, and sends a change request through the presenter's dispatcher when all
 * checks pass. The presenter is created in every constructor and is registered for request results
 * only while the view is attached to a window. Each attach clears the inputs, hides the message
 * and restores the submit button. A submit swaps the button for a progress layout;
 * showValidationMessage puts the button back, and setElementBorders applies the error styling for
 * a given state code.
 */
package com.rennetor.myaccount.screen;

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
import com.rennetor.data.model.api.request.ChangePasswordRequest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

public class ChangePasswordView extends BaseRelativeLayout {

    @Bind(R.id.rennetor_view_profile_change_password_validation_message)
    TextView mTextViewValidationMessage;

    @Bind(R.id.rennetor_view_profile_change_password_edittext_current)
    EditText mEditTextPasswordCurrent;

    @Bind(R.id.rennetor_view_profile_change_password_edittext_new)
    EditText mEditTextPasswordNew;

    @Bind(R.id.rennetor_view_profile_change_password_edittext_confirm)
    EditText mEditTextPasswordConfirm;

    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressbar;

    @Bind(R.id.rennetor_view_profile_change_password_button_submit)
    Button mButtonSubmit;

    /**
     * Built with this view and host; its dispatcher both sends the change request and holds this
     * presenter as a request listener.
     */
    private ChangePasswordResponseListener presenter;

    public ChangePasswordView(Context context) {
        super(context);
        initPresenter();
    }

    public ChangePasswordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPresenter();
    }

    public ChangePasswordView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPresenter();
    }

    private void initPresenter() {
        // Runs in every constructor, so the presenter exists before onAttachedToWindow registers
        // it.
        presenter = new ChangePasswordResponseListener(this, host);
    }

    @Override
    protected final void setupView() {
        // Starts the form empty, with no message shown and the submit button visible.
        resetFields();
    }

    @Override
    protected final void setupListeners() {}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so a detached form receives no request
        // results.
        presenter.dispatcher.addRequestListener(presenter);
        // Clearing on every attach drops passwords typed on an earlier visit to this screen.
        resetFields();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dispatcher.removeRequestListener(presenter);
    }

    /**
     * Returns the form to its initial look: no message, empty inputs, button visible, progress
     * hidden and normal backgrounds.
     */
    private void resetFields() {
        mTextViewValidationMessage.setVisibility(GONE);
        mEditTextPasswordCurrent.setText("");
        mEditTextPasswordNew.setText("");
        mEditTextPasswordConfirm.setText("");
        showSubmitButton();
        resetBackgrounds();
    }

    /**
     * All three inputs get the normal background; setElementBorders calls this first so only the
     * fields it picks keep the error style.
     */
    private void resetBackgrounds() {
        mEditTextPasswordCurrent.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextPasswordNew.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextPasswordConfirm.setBackground(ContextCompat.getDrawable(context,
                R.drawable.rennetor_selector_edittext_style_black_noradius));
    }

    @OnClick(R.id.rennetor_view_profile_change_password_button_submit)
    public void onChangePasswordSubmitClick() {
        // The old message and error styling are cleared and the button replaced by the progress
        // layout before checking, so each submit starts from a neutral form.
        mTextViewValidationMessage.setVisibility(GONE);
        mButtonSubmit.setVisibility(GONE);
        mLayoutSubmitProgressbar.setVisibility(VISIBLE);
        host.hideKeyboard();
        resetBackgrounds();
        String currentPassword = mEditTextPasswordCurrent.getText().toString();
        String newPassword = mEditTextPasswordNew.getText().toString();
        String confirmPassword = mEditTextPasswordConfirm.getText().toString();
        // Validate the form; only a complete and matching form is sent as a request
        if (TextUtils.isEmpty(currentPassword.trim()) || TextUtils.isEmpty(newPassword.trim())
                || TextUtils.isEmpty(confirmPassword.trim())) {
            mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            showValidationMessage();
            // State 0 marks whichever inputs are blank after trimming, e.g. "   " in the new
            // password field counts as empty and gets the error background.
            setElementBorders(0);
        } else if (!TextUtils.equals(newPassword, confirmPassword)) {
            // The comparison uses the raw text, so "abc" and "abc " differ.
            mTextViewValidationMessage.setText(R.string.rennetor_string_change_password_spiel_mismatch);
            showValidationMessage();
            // State 2 flags both the new and the confirm field, since either may hold the
            // mismatch.
            setElementBorders(2);
        } else {
            // Reached only when all three are non-blank and new equals confirm exactly, so
            // newPassword also fills the confirmation; the progress layout stays in place of the
            // button after sending.
            ChangePasswordRequest request = new ChangePasswordRequest();
            request.userId = presenter.dispatcher.getDataRepository().getUserId();
            request.currentPassword = currentPassword;
            request.newPassword = newPassword;
            request.newPasswordConfirmation = newPassword;
            request.shopId = "30711";
            // The request goes out tagged 902; results come back to the presenter registered in
            // onAttachedToWindow.
            presenter.dispatcher.sendRequest(new RequestEvent(902, request));
        }
    }

    /**
     * Shows whatever text the message view already holds and brings the submit button back so the
     * user can try again.
     */
    final void showValidationMessage() {
        mTextViewValidationMessage.setVisibility(VISIBLE);
        showSubmitButton();
    }

    private void showSubmitButton() {
        mButtonSubmit.setVisibility(VISIBLE);
        mLayoutSubmitProgressbar.setVisibility(GONE);
    }

    /**
     * State 0 flags the blank inputs, 1 flags only the current-password input, and 2 flags new and
     * confirm; any other value leaves all three normal after the reset.
     */
    public void setElementBorders(int state) {
        resetBackgrounds();

        switch (state) {
            case 0:
                if (TextUtils.isEmpty(mEditTextPasswordCurrent.getText().toString().trim())) {
                    mEditTextPasswordCurrent.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_error_no_radius));
                }
                if (TextUtils.isEmpty(mEditTextPasswordNew.getText().toString().trim())) {
                    mEditTextPasswordNew.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_error_no_radius));
                }
                if (TextUtils.isEmpty(mEditTextPasswordConfirm.getText().toString().trim())) {
                    mEditTextPasswordConfirm.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_error_no_radius));
                }
                break;
            case 1:
                mEditTextPasswordCurrent.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
                break;
            case 2:
                mEditTextPasswordNew.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
                mEditTextPasswordConfirm.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
                break;
        }
    }

}
