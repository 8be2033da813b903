/*
 * Drives the registration form of a RegisterView. submitCredentials runs its checks in order (all
 * fields filled, email valid, passwords equal), stops at the first failing check and marks the
 * offending fields on the view. When all checks pass, it sends request 101 and keeps the email and
 * password. A 101 success then chains a log-in request built from those kept credentials plus a
 * shop-info request. A 102 success asks for user info, and a 103 success posts event 200 on the
 * event bus. Only a 101 failure is shown back on the view.
 */
package com.rennetor.login.screen;

import android.content.Context;
import android.text.TextUtils;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EmailValidator;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.api.request.RegisterRequest;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

/**
 * Validates the registration form of a {@link RegisterView}, sends the
 * registration request and hands the results back to the view.
 */
public final class RegisterPresenter implements ActivityContract.RequestListener {

    RegisterView view;
    ActivityContract requestManager;

    /**
     * Credentials of the last registration sent. They are read again only when the 101 success
     * arrives, to build the log-in request.
     */
    String pendingEmail;
    String pendingPassword;

    public RegisterPresenter(RegisterView view, ActivityContract requestManager) {
        this.view = view;
        this.requestManager = requestManager;
    }

    static void postEvent(int eventCode) {
        EventBusHelper.postEvent(new IntHolder(eventCode));
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            case 101:
                Logger.debug("Register: Registration Success! Now firing LogIn API");

                AnalyticsLogger.logSignUp("Native", "Successful", null);

                // Uses the credentials stored by submitCredentials, so a second successful submit
                // before this result replaces what gets logged in.
                requestManager.sendRequest(RequestEventFactory.loginEvent(pendingEmail, pendingPassword));
                requestManager.sendRequest(RequestEventFactory.shopInfoEvent());
                break;

            case 102:
                Logger.debug("Register: Login Success! Now firing Get_user_info API");

                requestManager.sendRequest(RequestEventFactory.getUserInfoEvent());
                break;

            case 103:
                Logger.debug("Register: GET_USER_INFO success! Now proceeding to MainActivity");

                // Start MainActivity
                postEvent(200);
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent event) {
        switch (event.eventCode) {
            case 101:
                AnalyticsLogger.logSignUp("Native", "Failed", event.message);
                view.mTextViewValidationMessage.setText(event.message);
                // showValidationMessage also restores the submit button that onSubmitButtonClick
                // hid.
                view.showValidationMessage();
        }
    }

    void submitCredentials(
            String firstName, String lastName, String email, String password, String passwordConfirm) {
        final Context context = view.context;
        boolean canProceed = false;

        String defaultCountryCode = context.getString(R.string.rennetor_string_default_country_code);

        // The passwords are trimmed only for this emptiness check. A password of spaces alone
        // counts as empty, while the untrimmed value is what gets compared and sent.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(password.trim()) || TextUtils.isEmpty(passwordConfirm.trim())) {
            // Show all fields error
            view.showAllFieldsError();
            // The border must be set after showAllFieldsError, because that call resets all
            // borders through showValidationMessage and would wipe the red ones.
            view.setElementErrorBorder(0);

        } else {
            canProceed = true;
        }

        if (canProceed) {
            canProceed = EmailValidator.isValidEmail(email);
            if (!canProceed) {
                view.showAllFieldsError();
                view.setElementErrorBorder(1);
            }

            if (canProceed) {
                // This is an exact comparison with no trimming: "abc" and "abc " count as a
                // mismatch.
                canProceed = password.equals(passwordConfirm);

                if (!canProceed) {
                    view.mTextViewValidationMessage.setText(R.string.rennetor_string_register_password_mismatch);
                    view.showValidationMessage();
                    view.setElementErrorBorder(2);
                }

                if (canProceed) {
                    Logger.debug("Register: Now firing USER Register API");
                    requestManager.sendRequest(
                            new RequestEvent(101, new RegisterRequest(
                                    email, password, firstName, lastName,
                                    "",
                                    "",
                                    "",
                                    "",
                                    defaultCountryCode,
                                    "",
                                    "",
                                    "30711"
                            )));
                    // Stored only once the request has been sent, so a failed validation never
                    // overwrites the credentials of an earlier submission.
                    pendingEmail = email;
                    pendingPassword = password;
                }
            }
        }

        if (!canProceed) {
            Logger.debug("submitCredentials() >> Cannot proceed with registration.");
        }
    }
}
