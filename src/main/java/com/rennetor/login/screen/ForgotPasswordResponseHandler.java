/*
 * Turns request results with event code 105 into feedback on a ForgotPasswordView. A success shows
 * a fixed success string in green, and a failure shows the event's own message in red. Both
 * outcomes make the message visible and bring back the submit button. Results with any other code
 * leave the view untouched.
 */
package com.rennetor.login.screen;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

/**
 * Receives request results for the forgot-password view and shows them on it.
 */
public final class ForgotPasswordResponseHandler implements ActivityContract.RequestListener {

    ForgotPasswordView view;
    ActivityContract requestManager;

    public ForgotPasswordResponseHandler(ForgotPasswordView view, ActivityContract requestManager) {
        this.view = view;
        this.requestManager = requestManager;
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            // Reset password
            case 105:
                // The success text is a fixed string resource, so it does not depend on anything
                // the event carries.
                view.mTextViewOperationMessage.setText(R.string.rennetor_string_forgot_password_success_message);
                view.mTextViewOperationMessage.setVisibility(View.VISIBLE);
                view.mTextViewOperationMessage.setTextColor(ContextCompat.getColor(
                        view.context, R.color.rennetor_color_green));
                // Restoring the submit button lets the user send the form again after either
                // outcome.
                view.showSubmitButton();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent event) {
        switch (event.eventCode) {
            // Reset password
            case 105:
                // The failure is logged before the message is set. The text shown is event.message
                // exactly as received, so its wording and language are whatever the failure event
                // holds.
                Logger.error("UNsuccessful password reset!");

                view.mTextViewOperationMessage.setText(event.message);
                view.mTextViewOperationMessage.setVisibility(View.VISIBLE);
                view.mTextViewOperationMessage.setTextColor(ContextCompat.getColor(
                        view.context, R.color.rennetor_color_red));
                view.showSubmitButton();
                break;

            default:
                break;
        }
    }
}
