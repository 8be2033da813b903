/*
 * Reacts to request results for a LogInView. A success with code 102 records a native log-in in
 * analytics and chains two follow-up requests through the shared request manager. A success with
 * code 103 posts event 200 on the event bus. Failures of either code put an error message on the
 * view and bring back the submit button.
 */
package com.rennetor.login.screen;

import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

/**
 * Receives request results for the log-in view and shows them on it.
 */
public final class LogInResponseHandler implements ActivityContract.RequestListener {

    LogInView view;
    ActivityContract requestManager;

    public LogInResponseHandler(LogInView view, ActivityContract requestManager) {
        this.view = view;
        this.requestManager = requestManager;
    }

    /**
     * Posts the code, wrapped in an IntHolder, on the shared event bus.
     */
    static void postEvent(int eventCode) {
        EventBusHelper.postEvent(new IntHolder(eventCode));
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {

            case 102:
                AnalyticsLogger.logLogin("Native", true);
                requestManager.sendRequest(RequestEventFactory.getUserInfoEvent());
                requestManager.sendRequest(RequestEventFactory.shopInfoEvent());
                break;

            case 103:
                postEvent(200);
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent event) {
        switch (event.eventCode) {
            case 102:
                // A 102 failure that arrives while the view is not submitting is dropped, with no
                // analytics and no message.
                if (!view.submitting) {
                    return;
                }

                AnalyticsLogger.logLogin("Native", false);

            // Case 102 has no break, so after logging the failed log-in it falls through to here
            // and shows the message just as a 103 failure does.
            case 103:
                final String spiel = event.message;

                // Both sides are lower-cased before comparing. A message containing the resource
                // text in any letter case is replaced by the resource itself; any other message is
                // shown as received.
                if (spiel.toLowerCase().contains(view.context.getString(R.string.rennetor_string_error_login).toLowerCase())) {
                    view.mTextViewErrorMessage.setText(R.string.rennetor_string_error_login);
                } else {
                    view.mTextViewErrorMessage.setText(spiel);
                }

                view.mTextViewErrorMessage.setVisibility(View.VISIBLE);
                view.showSubmitButton();
        }
    }
}
